package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Who the call is made for: the patient and, for a health professional, the caller's SOR.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "callContextType", propOrder = {"patientId", "callerSor"})
public class CallContextType {

    protected String patientId;
    protected String callerSor;

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String value) {
        this.patientId = value;
    }

    public String getCallerSor() {
        return callerSor;
    }

    public void setCallerSor(String value) {
        this.callerSor = value;
    }
}
