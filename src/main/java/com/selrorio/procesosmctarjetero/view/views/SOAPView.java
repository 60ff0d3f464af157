/*
 * Receives a SOAP reply as one raw String, left unparsed here.
 */
package com.selrorio.procesosmctarjetero.view.views;

public interface SOAPView {
    void onSOAPResponse(String response);
}
