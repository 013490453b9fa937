/*
 * Wraps one document's unique id as a JAXB type; CreateResponse returns it for a created document,
 * and the selector types list it to pick documents by id.
 */
package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The unique id of one document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentIdType", propOrder = {"documentUniqueId"})
public class DocumentIdType {

    protected String documentUniqueId;

    public String getDocumentUniqueId() {
        return documentUniqueId;
    }

    public void setDocumentUniqueId(String value) {
        this.documentUniqueId = value;
    }
}
