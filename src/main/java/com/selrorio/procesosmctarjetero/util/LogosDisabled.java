/*
 * Resolves a two-letter card type code to its _off logo drawable, with a placeholder for anything
 * not in the table. LogosTarjeta holds the same ten codes mapped to _on drawables, so a code added
 * to only one of them gets the placeholder in the other.
 */
package com.selrorio.procesosmctarjetero.util;

import com.selrorio.procesosmctarjetero.R;

import java.util.HashMap;
import java.util.Map;

public class LogosDisabled {

    public final static String MASTERCARD = "MC";
    public final static String AMERICAN_EXPRESS = "AE";
    public final static String OH = "T0";
    public final static String CENCOSUD = "TM";
    public final static String RIPLEY = "RP";
    public final static String CMR = "BF";
    public final static String DINERS = "DN";
    public final static String DISCOVER = "DV";
    public final static String JCB = "JB";
    public final static String VS = "VS";

    /**
     * Keys are the constants above and are matched after trimming but with case kept, so "mc"
     * misses. The JB code maps to jc_off.
     */
    public final Map<String, Integer> logosMap = new HashMap<String, Integer>(){{

        put(MASTERCARD, R.drawable.mc_off);
        put(AMERICAN_EXPRESS, R.drawable.ae_off);
        put(OH, R.drawable.t0_off);
        put(CENCOSUD, R.drawable.tm_off);
        put(RIPLEY, R.drawable.rp_off);
        put(CMR, R.drawable.bf_off);
        put(DINERS, R.drawable.dn_off);
        put(DISCOVER, R.drawable.dv_off);
        put(JCB, R.drawable.jc_off);
        put(VS, R.drawable.vs_off);

    }};

    /**
     * The key lookup uses the trimmed code, so a padded code like "MC " finds its logo; a null or
     * unknown code gets the placeholder.
     */
    public Integer obtenerLogo(String codigoTipoTarjeta){
        if(codigoTipoTarjeta != null && logosMap.containsKey(codigoTipoTarjeta.trim()))
            return logosMap.get(codigoTipoTarjeta.trim());
        else
            return R.drawable.not_found_card_placeholder;
    }
}
