package dk.lansabex.nsp.maternity.facade.common.seal;

import org.w3c.dom.Element;

/**
 * Gives the health professional's current DGWS ID card, as issued by the STS.
 */
public interface IDCardService {

    /**
     * @return the ID card, a SOSI saml:Assertion, for the request being served
     */
    Element getIdCard(SealContext sealContext);
}
