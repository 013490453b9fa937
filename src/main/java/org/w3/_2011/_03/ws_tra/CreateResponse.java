/*
 * JAXB root for the Create reply; its ResourceCreated child, in the ws-tra namespace, wraps a
 * document element in the maternity namespace that holds the created document's unique id.
 */
package org.w3._2011._03.ws_tra;

import dk.jalrovel.maternity._2020._11.DocumentIdType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response to a Create call. ResourceCreated holds the id of the created document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"resourceCreated"})
@XmlRootElement(name = "CreateResponse")
public class CreateResponse {

    @XmlElement(name = "ResourceCreated", required = true)
    protected ResourceCreated resourceCreated;

    public ResourceCreated getResourceCreated() {
        return resourceCreated;
    }

    public void setResourceCreated(ResourceCreated value) {
        this.resourceCreated = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"document"})
    public static class ResourceCreated {

        // Qualified in the maternity namespace even though its parent, ResourceCreated, is in
        // ws-tra.
        @XmlElement(namespace = "http://jalrovel.dk/maternity/2020/11/")
        protected DocumentIdType document;

        // Null when the reply has no document element; the id itself is read with
        // getDocument().getDocumentUniqueId().
        public DocumentIdType getDocument() {
            return document;
        }

        public void setDocument(DocumentIdType value) {
            this.document = value;
        }
    }
}
