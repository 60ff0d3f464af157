/*
 * Declares a single void call that takes a Login bean.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.beans.Login;

/** @noinspection ALL*/
public interface LoginPresenter {

    void login(Login login);
}
