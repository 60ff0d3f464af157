/*
 * Declares a single void call that takes a Logon bean.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.beans.Logon;

/** @noinspection ALL*/
public interface LogonPresenter {

    void logon(Logon logon);
}
