/*
 * Adds, in the PRE_PROTOCOL phase of each outgoing SOAP call, a wsse:Security header and a
 * medcom:Header. The Security header holds the ID card that the IDCardService gives for the
 * sealContext. The medcom:Header has a Linking element whose MessageID is a random UUID. Each
 * header is built in a fresh DOM document. The static securityHeader is shared with
 * IDWSInterceptor, so both flows wrap their token the same way.
 */
package dk.lansabex.nsp.maternity.facade.common.cxf;

import dk.lansabex.nsp.maternity.facade.common.seal.IDCardService;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;

import java.util.UUID;

import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.DOMUtils;
import org.apache.cxf.phase.Phase;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Puts the DGWS headers on every outgoing request: a wsse:Security header holding the ID card and
 * a medcom:Header with a new MessageID.
 */
public class DGWSInterceptor extends AbstractSoapInterceptor {
    static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    static final String MEDCOM_NS = "http://www.medcom.dk/dgws/2006/04/dgws-1.0.xsd";

    private final SealContext sealContext;
    private final IDCardService idCardService;

    public DGWSInterceptor(SealContext sealContext, IDCardService idCardService) {
        super(Phase.PRE_PROTOCOL);
        this.sealContext = sealContext;
        this.idCardService = idCardService;
    }

    @Override
    public void handleMessage(SoapMessage message) {
        // The ID card is asked for anew on every message, so whether it is fresh or reused is up
        // to the IDCardService.
        message.getHeaders().add(securityHeader(idCardService.getIdCard(sealContext)));

        Document document = DOMUtils.createDocument();
        Element header = document.createElementNS(MEDCOM_NS, "medcom:Header");
        Element linking = (Element) header.appendChild(document.createElementNS(MEDCOM_NS, "medcom:Linking"));
        // The MessageID is the bare UUID text, with no urn:uuid: prefix, and it is new for every
        // message.
        linking.appendChild(document.createElementNS(MEDCOM_NS, "medcom:MessageID")).setTextContent(UUID.randomUUID().toString());
        message.getHeaders().add(new Header(new QName(MEDCOM_NS, "Header"), header));
    }

    /**
     * A wsse:Security header holding a copy of the given token.
     */
    static Header securityHeader(Element token) {
        Document document = DOMUtils.createDocument();
        Element security = document.createElementNS(WSSE_NS, "wsse:Security");
        // importNode takes a deep copy into the new document; appending the token element itself
        // would fail with a DOM error, since it belongs to another document.
        security.appendChild(document.importNode(token, true));
        return new Header(new QName(WSSE_NS, "Security"), security);
    }
}
