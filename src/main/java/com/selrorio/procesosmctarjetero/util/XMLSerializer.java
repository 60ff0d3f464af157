/*
 * Writes an object to an XML string with a Simple XML Persister. It returns an empty string both
 * for a null object and when writing throws, so callers cannot tell the two apart.
 */
package com.selrorio.procesosmctarjetero.util;

import java.io.StringWriter;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class XMLSerializer {

    public String serializarAXml(Object object){

        Serializer serializer = new Persister();
        StringWriter sw = new StringWriter();
        String xml = "";
        if(object != null) {
            try {
                serializer.write(object, sw);
                xml = sw.toString();
            } catch (Exception e) {
                xml = "";
                e.printStackTrace();
            }
        }
        return xml;
    }
}
