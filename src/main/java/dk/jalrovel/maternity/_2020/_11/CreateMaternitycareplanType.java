package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for createMaternitycareplanType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createMaternitycareplanType", propOrder = {
		"pregnancy",
		"templateName"
})
public class CreateMaternitycareplanType {

	// FIELD access binds these fields directly, and propOrder fixes their XML order as pregnancy,
	// then templateName. Either field is null when its element is absent.
	protected String pregnancy;
	protected String templateName;

	/**
	 * Gets the value of the pregnancy property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getPregnancy() {
		return pregnancy;
	}

	/**
	 * Sets the value of the pregnancy property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setPregnancy(String value) {
		this.pregnancy = value;
	}

	/**
	 * Gets the value of the templateName property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * Sets the value of the templateName property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setTemplateName(String value) {
		this.templateName = value;
	}

}
