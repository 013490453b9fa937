/*
 * Adds, in the PRE_PROTOCOL phase of each outgoing SOAP call, a wsse:Security header and a
 * WS-Addressing MessageID. The Security header holds the identity token that the
 * IdentityTokenService gives for the sealContext. It is built by DGWSInterceptor.securityHeader.
 */
package dk.lansabex.nsp.maternity.facade.common.cxf;

import dk.lansabex.nsp.maternity.facade.common.seal.IdentityTokenService;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.DOMUtils;
import org.apache.cxf.phase.Phase;
import org.w3c.dom.Element;

/**
 * Puts the IDWS headers on every outgoing request: a wsse:Security header holding the identity
 * token and a new wsa:MessageID.
 */
public class IDWSInterceptor extends AbstractSoapInterceptor {
    static final String WSA_NS = "http://www.w3.org/2005/08/addressing";

    private final SealContext sealContext;
    private final IdentityTokenService identityTokenService;

    public IDWSInterceptor(SealContext sealContext, IdentityTokenService identityTokenService) {
        super(Phase.PRE_PROTOCOL);
        this.sealContext = sealContext;
        this.identityTokenService = identityTokenService;
    }

    @Override
    public void handleMessage(SoapMessage message) {
        // The token is asked for on every message and copied into the header.
        message.getHeaders().add(DGWSInterceptor.securityHeader(identityTokenService.getIdentityToken(sealContext)));

        Element messageId = DOMUtils.createDocument().createElementNS(WSA_NS, "wsa:MessageID");
        // The id is "urn:uuid:" followed by the 36-character UUID text, new for each message,
        // unlike the DGWS MessageID, which is the bare UUID.
        messageId.setTextContent("urn:uuid:" + UUID.randomUUID());
        message.getHeaders().add(new Header(new QName(WSA_NS, "MessageID"), messageId));
    }
}
