package org.w3._2011._03.ws_tra;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the ws-tra messages. Each message is a root element of its own, so JAXB needs no
 * factory methods here.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }
}
