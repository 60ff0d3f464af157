/*
 * Single callback that receives an Android Bitmap from its producer.
 */
package com.selrorio.procesosmctarjetero.view.views;

import android.graphics.Bitmap;

public interface BitmapView {
    void obtenerBitmap(Bitmap bitmap);
}
