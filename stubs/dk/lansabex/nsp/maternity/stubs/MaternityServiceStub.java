/*
 * STAND-IN for the maternity service (GMS), a SOAP server that cannot be had here. It keeps the
 * documents in memory, per patient and kind, and refuses a request without a wsse:Security header
 * holding an assertion. It checks no signature and no rights.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=dk.lansabex.nsp.maternity.stubs.MaternityServiceStub
 * (address from -Dgms.address, by default http://localhost:8090/maternity; WSDL at address?wsdl).
 */
package dk.lansabex.nsp.maternity.stubs;

import dk.jalrovel.maternity._2020._11.CallContextType;
import dk.jalrovel.maternity._2020._11.DocumentIdType;
import dk.jalrovel.maternity._2020._11.MaternityPortType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.MessageContext;

import org.apache.cxf.headers.Header;
import org.apache.cxf.helpers.CastUtils;
import org.apache.cxf.helpers.DOMUtils;
import org.w3._2011._03.ws_tra.Create;
import org.w3._2011._03.ws_tra.CreateResponse;
import org.w3._2011._03.ws_tra.Delete;
import org.w3._2011._03.ws_tra.DeleteResponse;
import org.w3._2011._03.ws_tra.Get;
import org.w3._2011._03.ws_tra.GetResponse;
import org.w3._2011._03.ws_tra.Put;
import org.w3._2011._03.ws_tra.PutResponse;
import org.w3c.dom.Element;

@WebService(serviceName = "MaternityService", portName = "MaternityPort",
        targetNamespace = "http://jalrovel.dk/maternity/2020/11/",
        endpointInterface = "dk.jalrovel.maternity._2020._11.MaternityPortType")
public class MaternityServiceStub implements MaternityPortType {
    private static final QName SECURITY = new QName("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
    private static final String CARD = "maternitycard";
    private static final String CAREPLAN = "maternitycareplan";
    private static final String NOTE = "note";
    private static final String OBSERVATION = "observation";

    private static final class StoredDocument {
        String kind;
        String id;
        String pregnancy;
        Element document;
    }

    private final Map<String, List<StoredDocument>> documentsByPatient = new HashMap<>();

    /** The last request, its SOAP headers and its HTTP headers, as they arrived. */
    public volatile Object lastRequest;
    public volatile List<Header> lastHeaders;
    public volatile Map<String, List<String>> lastHttpHeaders;

    @Resource
    private WebServiceContext context;

    public static void main(String[] args) throws InterruptedException {
        String address = System.getProperty("gms.address", "http://localhost:8090/maternity");
        Endpoint.publish(address, new MaternityServiceStub());
        System.out.println("Stand-in maternity service: " + address + "?wsdl");
        Thread.currentThread().join();
    }

    @Override
    public synchronized GetResponse getMaternity202011(Get parameters) {
        List<StoredDocument> documents = signedIn(parameters, parameters.getCallContext());
        GetResponse response = new GetResponse();
        response.setRepresentation(new GetResponse.Representation());
        String kind;
        boolean all = false;
        List<String> pregnancies = new ArrayList<>();
        List<DocumentIdType> ids;
        if (parameters.getMaternitycard() != null) {
            kind = CARD;
            all = parameters.getMaternitycard().getAll() != null;
            pregnancies = parameters.getMaternitycard().getPregnancy();
            ids = parameters.getMaternitycard().getDocument();
        } else if (parameters.getMaternitycareplan() != null) {
            kind = CAREPLAN;
            all = parameters.getMaternitycareplan().getAll() != null;
            pregnancies = parameters.getMaternitycareplan().getPregnancy();
            ids = parameters.getMaternitycareplan().getDocument();
        } else if (parameters.getNote() != null) {
            kind = NOTE;
            ids = parameters.getNote().getDocument();
        } else if (parameters.getObservation() != null) {
            kind = OBSERVATION;
            ids = parameters.getObservation().getDocument();
        } else {
            throw new WebServiceException("Get names no kind of document");
        }
        for (StoredDocument stored : documents) {
            if (stored.kind.equals(kind) && (all || pregnancies.contains(stored.pregnancy)
                    || ids.stream().anyMatch(id -> stored.id.equals(id.getDocumentUniqueId())))) {
                response.getRepresentation().getAny().add(stored.document);
            }
        }
        return response;
    }

    @Override
    public synchronized PutResponse putMaternity202011(Put parameters) {
        List<StoredDocument> documents = signedIn(parameters, parameters.getCallContext());
        Element document = (Element) parameters.getRepresentation().getAny();
        String id = parameters.getDocumentIdentifier() != null ? parameters.getDocumentIdentifier() : idOf(document);
        StoredDocument stored = documents.stream().filter(d -> d.id.equals(id)).findFirst()
                .orElseThrow(() -> new WebServiceException("No document " + id));
        stored.document = document;
        return new PutResponse();
    }

    @Override
    public synchronized CreateResponse createMaternity202011(Create parameters) {
        List<StoredDocument> documents = signedIn(parameters, parameters.getCallContext());
        StoredDocument stored = new StoredDocument();
        stored.document = (Element) parameters.getRepresentation().getAny();
        stored.id = idOf(stored.document);
        if (parameters.getCreateMaternitycard() != null) {
            stored.kind = CARD;
            stored.pregnancy = stored.id;
        } else if (parameters.getCreateMaternitycareplan() != null) {
            stored.kind = CAREPLAN;
            stored.pregnancy = parameters.getCreateMaternitycareplan().getPregnancy();
        } else if (parameters.getCreateNote() != null) {
            stored.kind = NOTE;
            stored.pregnancy = parameters.getCreateNote().getActivityReference().getPregnancy();
        } else if (parameters.getCreateObservation() != null) {
            stored.kind = OBSERVATION;
            stored.pregnancy = parameters.getCreateObservation().getActivityReference().getPregnancy();
        } else {
            throw new WebServiceException("Create names no kind of document");
        }
        documents.add(stored);

        DocumentIdType documentId = new DocumentIdType();
        documentId.setDocumentUniqueId(stored.id);
        CreateResponse response = new CreateResponse();
        response.setResourceCreated(new CreateResponse.ResourceCreated());
        response.getResourceCreated().setDocument(documentId);
        return response;
    }

    @Override
    public DeleteResponse deleteMaternity202011(Delete parameters) {
        throw new WebServiceException("Delete is not offered");
    }

    /**
     * Records the request and refuses it unless a wsse:Security header holds an assertion.
     * Returns the documents of the call context's patient.
     */
    private List<StoredDocument> signedIn(Object request, CallContextType callContext) {
        MessageContext messageContext = context.getMessageContext();
        lastRequest = request;
        lastHeaders = CastUtils.cast((List<?>) messageContext.get(Header.HEADER_LIST));
        lastHttpHeaders = CastUtils.cast((Map<?, ?>) messageContext.get(MessageContext.HTTP_REQUEST_HEADERS));
        boolean signedIn = lastHeaders != null && lastHeaders.stream().filter(header -> SECURITY.equals(header.getName()))
                .map(header -> DOMUtils.getFirstElement((Element) header.getObject()))
                .anyMatch(token -> token != null && "Assertion".equals(token.getLocalName()));
        if (!signedIn) {
            throw new WebServiceException("No wsse:Security header holding an assertion");
        }
        return documentsByPatient.computeIfAbsent(callContext.getPatientId(), patient -> new ArrayList<>());
    }

    /**
     * The document's own id: the extension of its id element, else the root, lowercased; a new
     * UUID where it has none.
     */
    private static String idOf(Element document) {
        Element id = DOMUtils.getFirstChildWithName(document, document.getNamespaceURI(), "id");
        String value = id == null ? "" : id.hasAttribute("extension") ? id.getAttribute("extension") : id.getAttribute("root");
        return value.isEmpty() ? UUID.randomUUID().toString() : value.toLowerCase();
    }
}
