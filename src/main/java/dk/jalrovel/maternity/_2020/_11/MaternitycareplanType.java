package dk.jalrovel.maternity._2020._11;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Selects maternitycareplan documents: all of them, those of the given pregnancies or those with the given
 * document ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "maternitycareplanType", propOrder = {"all", "pregnancy", "document"})
public class MaternitycareplanType {

    protected All all;
    protected List<String> pregnancy;
    protected List<DocumentIdType> document;

    public All getAll() {
        return all;
    }

    public void setAll(All value) {
        this.all = value;
    }

    // The lists are created on first call and returned live; fill them by adding to them.
    public List<String> getPregnancy() {
        if (pregnancy == null) {
            pregnancy = new ArrayList<>();
        }
        return this.pregnancy;
    }

    public List<DocumentIdType> getDocument() {
        if (document == null) {
            document = new ArrayList<>();
        }
        return this.document;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class All {
    }
}
