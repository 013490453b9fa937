/*
 * Holds the two strings that place a created note or observation on an activity: the pregnancy,
 * and the activity within it, bound by JAXB field access in that order.
 */
package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Places a document on an activity of a pregnancy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "activityReferenceType", propOrder = {"pregnancy", "activity"})
public class ActivityReferenceType {

    // A field left null is written with no element at all.
    protected String pregnancy;
    protected String activity;

    public String getPregnancy() {
        return pregnancy;
    }

    public void setPregnancy(String value) {
        this.pregnancy = value;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String value) {
        this.activity = value;
    }
}
