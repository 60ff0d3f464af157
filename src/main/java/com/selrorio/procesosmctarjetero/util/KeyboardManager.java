package com.selrorio.procesosmctarjetero.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of an activity. Screens call the instance method; MenuFragment calls
 * the static one.
 */
public class KeyboardManager {

    public void hideKeyboard(Activity activity) {
        ocultarTeclado(activity);
    }

    /**
     * Uses the focused view's window, or the activity's decor view when nothing has focus. A null
     * activity (a fragment that is no longer attached) is ignored.
     */
    public static void ocultarTeclado(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
