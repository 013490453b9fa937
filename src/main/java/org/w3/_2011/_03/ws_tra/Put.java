/*
 * Models a Put request that stores one piece of arbitrary XML content under Representation.
 * callContext is required, and an optional documentIdentifier string is included. The child
 * elements are written in the order representation, callContext, documentIdentifier.
 */
package org.w3._2011._03.ws_tra;

import dk.jalrovel.maternity._2020._11.CallContextType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"representation", "callContext", "documentIdentifier"})
@XmlRootElement(name = "Put")
public class Put {

    @XmlElement(name = "Representation", required = true)
    protected Representation representation;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/", required = true)
    protected CallContextType callContext;
    // documentIdentifier is optional. When it is null, no element is written for it.
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected String documentIdentifier;

    public Representation getRepresentation() {
        return representation;
    }

    public void setRepresentation(Representation value) {
        this.representation = value;
    }

    public CallContextType getCallContext() {
        return callContext;
    }

    public void setCallContext(CallContextType value) {
        this.callContext = value;
    }

    public String getDocumentIdentifier() {
        return documentIdentifier;
    }

    public void setDocumentIdentifier(String value) {
        this.documentIdentifier = value;
    }

    // Unlike the GetResponse variant, this Representation holds a single element rather than a
    // list.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Representation {

        // Being a single Object, this field captures one child element. Lax handling applies as in
        // GetResponse: known names become bound objects, and unknown ones stay as DOM elements.
        @XmlAnyElement(lax = true)
        protected Object any;

        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }
    }
}
