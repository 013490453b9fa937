/*
 * Models a Get request message whose children are elements from the maternity namespace.
 * callContext is meant to be present. The card, care plan, note and observation elements are each
 * optional and independent, and any mix of them may be set. Fields are plain holders that JAXB
 * fills or reads directly.
 */
package org.w3._2011._03.ws_tra;

import dk.jalrovel.maternity._2020._11.CallContextType;
import dk.jalrovel.maternity._2020._11.MaternitycardType;
import dk.jalrovel.maternity._2020._11.MaternitycareplanType;
import dk.jalrovel.maternity._2020._11.NoteType;
import dk.jalrovel.maternity._2020._11.ObservationType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the protected fields rather than the getters. propOrder fixes the
 * order of the child elements when writing XML, so renaming a field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"callContext", "maternitycard", "maternitycareplan", "note", "observation"})
@XmlRootElement(name = "Get")
public class Get {

    // required = true marks callContext as mandatory in the XML mapping. The setter still accepts
    // null, so presence is up to the caller.
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/", required = true)
    protected CallContextType callContext;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected MaternitycardType maternitycard;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected MaternitycareplanType maternitycareplan;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected NoteType note;
    @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
    protected ObservationType observation;

    public CallContextType getCallContext() {
        return callContext;
    }

    public void setCallContext(CallContextType value) {
        this.callContext = value;
    }

    public MaternitycardType getMaternitycard() {
        return maternitycard;
    }

    public void setMaternitycard(MaternitycardType value) {
        this.maternitycard = value;
    }

    public MaternitycareplanType getMaternitycareplan() {
        return maternitycareplan;
    }

    public void setMaternitycareplan(MaternitycareplanType value) {
        this.maternitycareplan = value;
    }

    public NoteType getNote() {
        return note;
    }

    public void setNote(NoteType value) {
        this.note = value;
    }

    public ObservationType getObservation() {
        return observation;
    }

    public void setObservation(ObservationType value) {
        this.observation = value;
    }
}
