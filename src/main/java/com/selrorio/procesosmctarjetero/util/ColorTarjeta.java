/*
 * Maps a numeric card colour code to the drawable used as the card background, falling back to the
 * default background for unknown codes.
 */
package com.selrorio.procesosmctarjetero.util;

import com.selrorio.procesosmctarjetero.R;

import java.util.HashMap;
import java.util.Map;

public class ColorTarjeta {

    public final static Integer COLOR_1 = 1;
    public final static Integer COLOR_2 = 2;
    public final static Integer COLOR_3 = 3;
    public final static Integer COLOR_4 = 4;
    public final static Integer COLOR_5 = 5;
    public final static Integer COLOR_6 = 6;
    public final static Integer COLOR_DEFAULT = 0;

    /**
     * Built per instance by the anonymous subclass's initializer, with keys 1 to 6 and 0.
     */
    public final Map<Integer, Integer> coloresMap = new HashMap<Integer,Integer>(){{
        put(COLOR_1, R.drawable.tarjeta_layout_color_1);
        put(COLOR_2, R.drawable.tarjeta_layout_color_2);
        put(COLOR_3, R.drawable.tarjeta_layout_color_3);
        put(COLOR_4, R.drawable.tarjeta_layout_color_4);
        put(COLOR_5, R.drawable.tarjeta_layout_color_5);
        put(COLOR_6, R.drawable.tarjeta_layout_color_6);
        put(COLOR_DEFAULT, R.drawable.tarjeta_layout_bg);
    }};

    /**
     * A null or unmatched code, such as 9, returns the drawable stored under COLOR_DEFAULT (0),
     * which is tarjeta_layout_bg.
     */
    public Integer obtenerColor(Integer color){

        if(coloresMap.containsKey(color)) return this.coloresMap.get(color);
        return this.coloresMap.get(COLOR_DEFAULT);

    }
}
