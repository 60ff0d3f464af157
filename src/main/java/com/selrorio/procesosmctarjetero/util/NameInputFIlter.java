package com.selrorio.procesosmctarjetero.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Restricts name input to letters, Spanish accented letters, spaces, apostrophes, hyphens and
 * dots.
 */
public class NameInputFIlter implements InputFilter{
    private Pattern mPattern ;

    public NameInputFIlter(){
        mPattern = Pattern.compile("^[a-zA-Z\\\\ñ\\\\Ñ\\\\á\\\\é\\\\í\\\\ó\\\\ú\\\\Á\\\\É\\\\Í\\\\Ó\\\\Ú\\\\ü\\\\ \\\\'\\-\\\\.]+$");
    }
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        String txt = charSequence.toString();
        // Every char of the inserted text is checked. If one fails, the whole insertion is
        // dropped.
        if(txt.length()>0){
            String newString = txt.substring(start, end);
            Matcher matcher = mPattern.matcher(newString);
            if(!matcher.matches()){
                return "";
            }
        }

        // null keeps the input unchanged
        return null;
    }
}
