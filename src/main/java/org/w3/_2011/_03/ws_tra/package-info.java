/**
 * The ws-tra messages of the maternity service. Elements are qualified in the ws-tra namespace
 * unless a field names another.
 */
@XmlSchema(namespace = "http://www.w3.org/2011/03/ws-tra", elementFormDefault = XmlNsForm.QUALIFIED)
package org.w3._2011._03.ws_tra;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
