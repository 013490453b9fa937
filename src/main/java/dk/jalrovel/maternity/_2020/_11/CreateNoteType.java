/*
 * Carries only the activity reference for a Create that makes a note; Create holds it in its
 * createNote field, next to the Representation that holds the note itself.
 */
package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Marks a Create as a new note, placed on the referenced activity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createNoteType", propOrder = {"activityReference"})
public class CreateNoteType {

    protected ActivityReferenceType activityReference;

    public ActivityReferenceType getActivityReference() {
        return activityReference;
    }

    public void setActivityReference(ActivityReferenceType value) {
        this.activityReference = value;
    }
}
