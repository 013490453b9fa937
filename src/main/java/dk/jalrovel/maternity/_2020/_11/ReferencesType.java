package dk.jalrovel.maternity._2020._11;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The references that came back with a Get.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "referencesType", propOrder = {"reference"})
public class ReferencesType {

    protected List<ReferenceType> reference;

    // Created on first call and returned live; fill it by adding to it.
    public List<ReferenceType> getReference() {
        if (reference == null) {
            reference = new ArrayList<>();
        }
        return this.reference;
    }
}
