package dk.lansabex.nsp.maternity.facade.common.seal;

import org.w3c.dom.Element;

/**
 * Gives the citizen's current IDWS identity token, as issued by the STS.
 */
public interface IdentityTokenService {

    /**
     * @return the identity token, a SAML 2.0 assertion, for the request being served
     */
    Element getIdentityToken(SealContext sealContext);
}
