/*
 * Declares the Afiliacion calls. Each takes one request or bean object and returns void, so a
 * caller gets nothing back from the call itself and must learn the outcome through whatever
 * channel an implementation provides.
 */
package com.selrorio.procesosmctarjetero.presenter;

import com.selrorio.procesosmctarjetero.model.beans.AfiliacionAlta;
import com.selrorio.procesosmctarjetero.model.beans.AfiliacionUsuario;
import com.selrorio.procesosmctarjetero.model.dto.AfiliacionCodigoRequest;
import com.selrorio.procesosmctarjetero.model.dto.DesafiliarRequest;

/** @noinspection ALL*/
public interface AfiliacionPresenter {

    void AfiliacionUsuario(AfiliacionUsuario afiliacionUsuario);
    void afiliacionAlta(AfiliacionAlta afiliacionAlta);
    void desafiliar(DesafiliarRequest request);
    /**
     * Asks the server to send the activation code again.
     */
    void enviarCodigo(AfiliacionCodigoRequest request);
}
