package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Marks a Create as a new maternity card. It has no content of its own.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createMaternitycardType")
public class CreateMaternitycardType {
}
