/*
 * Click callback that passes the chosen Tarjeta with its list position.
 */
package com.selrorio.procesosmctarjetero.view.views;

import com.selrorio.procesosmctarjetero.model.beans.Tarjeta;

public interface LogoTarjetaView {
    void onClick(Tarjeta tarjeta, int position);
}
