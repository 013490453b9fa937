/*
 * STAND-IN for the STS, the sign-in service that issues the health professional's DGWS ID card
 * and the citizen's IDWS identity token. It issues plain, unsigned SAML 2.0 assertions built from
 * the seal context and the request being served.
 */
package dk.lansabex.nsp.maternity.stubs;

import dk.lansabex.nsp.maternity.facade.common.seal.IDCardService;
import dk.lansabex.nsp.maternity.facade.common.seal.IdentityTokenService;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;
import dk.lansabex.nsp.maternity.facade.common.util.Headers;

import java.time.Instant;
import java.util.UUID;

import org.apache.cxf.helpers.DOMUtils;
import org.w3c.dom.Element;

public class StsStub implements IDCardService, IdentityTokenService {
    private static final String SAML_NS = "urn:oasis:names:tc:SAML:2.0:assertion";

    /** An ID card for the calling system, on behalf of the caller's SOR. */
    @Override
    public Element getIdCard(SealContext sealContext) {
        return assertion(sealContext.getSystemName(), "CareProviderSOR", Headers.getSor());
    }

    /** An identity token for the patient of the request being served. */
    @Override
    public Element getIdentityToken(SealContext sealContext) {
        return assertion(Headers.getPatientIdentifier(), "SystemName", sealContext.getSystemName());
    }

    private static Element assertion(String subject, String attributeName, String attributeValue) {
        Element assertion = DOMUtils.createDocument().createElementNS(SAML_NS, "saml:Assertion");
        assertion.setAttribute("ID", "_" + UUID.randomUUID());
        assertion.setAttribute("Version", "2.0");
        assertion.setAttribute("IssueInstant", Instant.now().toString());
        add(assertion, "Issuer").setTextContent("stand-in STS");
        add(add(assertion, "Subject"), "NameID").setTextContent(subject);
        Element attribute = add(add(assertion, "AttributeStatement"), "Attribute");
        attribute.setAttribute("Name", attributeName);
        add(attribute, "AttributeValue").setTextContent(attributeValue);
        return assertion;
    }

    private static Element add(Element parent, String name) {
        return (Element) parent.appendChild(parent.getOwnerDocument().createElementNS(SAML_NS, "saml:" + name));
    }
}
