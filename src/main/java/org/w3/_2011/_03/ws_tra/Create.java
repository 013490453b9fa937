/*
 * Maps the Create request root element by direct field access, in the propOrder sequence.
 * Representation is in the ws-tra namespace; the call context and create markers are in the
 * maternity namespace. A caller puts the document element in the Representation, sets the call
 * context, and sets the marker that fits the document kind. The marker fields are independent, and
 * each stays null unless set.
 */
package org.w3._2011._03.ws_tra;

import dk.jalrovel.maternity._2020._11.CallContextType;
import dk.jalrovel.maternity._2020._11.CreateMaternitycardType;
import dk.jalrovel.maternity._2020._11.CreateMaternitycareplanType;
import dk.jalrovel.maternity._2020._11.CreateNoteType;
import dk.jalrovel.maternity._2020._11.CreateObservationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body of a Create call. One of the create children says what kind of document the
 * Representation holds and where it is placed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"representation", "callContext", "createMaternitycard", "createMaternitycareplan", "createNote", "createObservation"})
@XmlRootElement(name = "Create")
public class Create {

    // required = true marks the element as mandatory (minOccurs 1) in the schema JAXB derives.
    @XmlElement(name = "Representation", required = true)
    protected Representation representation;
    // The element name defaults to the field name, callContext, qualified in the maternity
    // namespace rather than the package's ws-tra one.
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/", required = true)
    protected CallContextType callContext;
    // Empty marker: its presence alone says that the Representation holds a new maternity card.
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected CreateMaternitycardType createMaternitycard;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected CreateMaternitycareplanType createMaternitycareplan;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected CreateNoteType createNote;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected CreateObservationType createObservation;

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

    public CreateMaternitycardType getCreateMaternitycard() {
        return createMaternitycard;
    }

    public void setCreateMaternitycard(CreateMaternitycardType value) {
        this.createMaternitycard = value;
    }

    public CreateMaternitycareplanType getCreateMaternitycareplan() {
        return createMaternitycareplan;
    }

    public void setCreateMaternitycareplan(CreateMaternitycareplanType value) {
        this.createMaternitycareplan = value;
    }

    public CreateNoteType getCreateNote() {
        return createNote;
    }

    public void setCreateNote(CreateNoteType value) {
        this.createNote = value;
    }

    public CreateObservationType getCreateObservation() {
        return createObservation;
    }

    public void setCreateObservation(CreateObservationType value) {
        this.createObservation = value;
    }

    // With lax binding, JAXB unmarshals a child it knows as a root element to that class, and any
    // other child to a DOM Element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"any"})
    public static class Representation {

        // Holds the single document to create, as in Put.
        @XmlAnyElement(lax = true)
        protected Object any;

        // Returns either a bound object or a DOM Element, so a reader must check the type.
        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }
    }
}
