/*
 * Has the same shape as the note marker: one activity reference, set on Create's createObservation
 * field, says which pregnancy and activity the new observation in the Representation belongs to.
 */
package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Marks a Create as a new observation, placed on the referenced activity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createObservationType", propOrder = {"activityReference"})
public class CreateObservationType {

    protected ActivityReferenceType activityReference;

    public ActivityReferenceType getActivityReference() {
        return activityReference;
    }

    public void setActivityReference(ActivityReferenceType value) {
        this.activityReference = value;
    }
}
