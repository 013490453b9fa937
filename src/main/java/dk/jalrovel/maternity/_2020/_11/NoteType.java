package dk.jalrovel.maternity._2020._11;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Selects note documents by their document ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "noteType", propOrder = {"document"})
public class NoteType {

    protected List<DocumentIdType> document;

    // Created on first call and returned live; fill it by adding to it.
    public List<DocumentIdType> getDocument() {
        if (document == null) {
            document = new ArrayList<>();
        }
        return this.document;
    }
}
