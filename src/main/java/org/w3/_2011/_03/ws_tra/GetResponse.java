/*
 * Models the reply to a Get. It carries a mandatory Representation holding arbitrary XML content,
 * plus optional references and errors from the maternity namespace. JAXB fills the fields directly
 * and writes them in the propOrder sequence.
 */
package org.w3._2011._03.ws_tra;

import dk.jalrovel.maternity._2020._11.ErrorsType;
import dk.jalrovel.maternity._2020._11.ReferencesType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"representation", "references", "errors"})
@XmlRootElement(name = "GetResponse")
public class GetResponse {

    // The element is named "Representation" with a capital R. The explicit name keeps that
    // spelling separate from the lower-case field name.
    @XmlElement(name = "Representation", required = true)
    protected Representation representation;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected ReferencesType references;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected ErrorsType errors;

    public Representation getRepresentation() {
        return representation;
    }

    public void setRepresentation(Representation value) {
        this.representation = value;
    }

    public ReferencesType getReferences() {
        return references;
    }

    public void setReferences(ReferencesType value) {
        this.references = value;
    }

    public ErrorsType getErrors() {
        return errors;
    }

    public void setErrors(ErrorsType value) {
        this.errors = value;
    }

    // Representation has no fixed schema of its own. It collects whatever child elements the XML
    // contains.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Representation {

        // With lax = true, a child whose name the JAXBContext knows is read into its bound Java
        // object or JAXBElement. Any other child is kept as a DOM element instead of being
        // dropped.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        // The list is created on first access and returned live, and there is no setter. Callers
        // add or remove content directly on the returned list.
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<>();
            }
            return this.any;
        }
    }
}
