package com.selrorio.procesosmctarjetero.util;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Turns off the shift mode of a BottomNavigationView, so every item keeps its label and width.
 * Support library 27.0.2 has no public switch for it: the menu view's private mShiftingMode field
 * is cleared by reflection, and each item gets setShiftingMode(false) (gone from 28 on).
 */
public class BottomNavigationViewHelper {

    public static void disableShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = BottomNavigationMenuView.class.getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // Re-applies the checked state so the item redraws without shifting.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "No se encontro el campo mShiftingMode", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "No se pudo cambiar mShiftingMode", e);
        }
    }
}
