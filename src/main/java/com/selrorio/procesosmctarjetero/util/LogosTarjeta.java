/*
 * Resolves a two-letter card type code to its _on logo drawable, or to a placeholder for a null or
 * unknown code. LogosDisabled keeps the same ten codes mapped to _off drawables, so a code added
 * to only one class gets the placeholder in the other.
 */
package com.selrorio.procesosmctarjetero.util;

import com.selrorio.procesosmctarjetero.R;

import java.util.HashMap;
import java.util.Map;

public class LogosTarjeta {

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
     * Lookups are case-sensitive, so "mc" misses and returns the placeholder. The JB code maps to
     * jc_on.
     */
    public final Map<String, Integer> logosMap = new HashMap<String, Integer>(){{

        put(MASTERCARD, R.drawable.mc_on);
        put(AMERICAN_EXPRESS, R.drawable.ae_on);
        put(OH, R.drawable.t0_on);
        put(CENCOSUD, R.drawable.tm_on);
        put(RIPLEY, R.drawable.rp_on);
        put(CMR, R.drawable.bf_on);
        put(DINERS, R.drawable.dn_on);
        put(DISCOVER, R.drawable.dv_on);
        put(JCB, R.drawable.jc_on);
        put(VS, R.drawable.vs_on);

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
