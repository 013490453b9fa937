/**
 * Types of the maternity service. Elements are qualified in the maternity namespace.
 */
@XmlSchema(namespace = "http://jalrovel.dk/maternity/2020/11/", elementFormDefault = XmlNsForm.QUALIFIED)
package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
