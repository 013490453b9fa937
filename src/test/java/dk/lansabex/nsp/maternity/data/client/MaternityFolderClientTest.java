/*
 * Tests the professional and citizen MaternityFolderClient instances built by
 * MaternityBackendExample against an in-memory maternity service published on a free localhost
 * port. Each client call is run through inRequest, which does three things in order. It stores the
 * call in the static task field. It POSTs the test's patient and SOR headers to a local JAX-RS
 * endpoint, whose RequestRunner runs the call on a server thread. It then rethrows, on the test
 * thread, any failure recorded there. Assertions read the returned CDA titles, or the last
 * request, SOAP headers and HTTP headers that the service kept from the most recent call.
 */
package dk.lansabex.nsp.maternity.data.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import dk.jalrovel.maternity._2020._11.CallContextType;
import dk.jalrovel.maternity._2020._11.MaternityPortType;
import dk.jalrovel.maternity._2020._11.MaternityService;
import dk.lansabex.nsp.maternity.cfg.SlaLogger;
import dk.lansabex.nsp.maternity.data.client.MaternityFolderClient.CDADocumentsResponse;
import dk.lansabex.nsp.maternity.data.model.ClientException;
import dk.lansabex.nsp.maternity.example.MaternityBackendExample;
import dk.lansabex.nsp.maternity.facade.common.exception.ProblemDetailsException;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;
import dk.lansabex.nsp.maternity.facade.common.util.Headers;
import dk.lansabex.nsp.maternity.stubs.MaternityServiceStub;
import dk.lansabex.nsp.maternity.stubs.StsStub;

import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceException;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.staxutils.StaxUtils;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.w3._2011._03.ws_tra.Create;
import org.w3._2011._03.ws_tra.Get;
import org.w3c.dom.Element;

/**
 * The operations of both clients, joined as the example back end joins them: ports from the stand-in
 * service's WSDL and the stand-in STS, with every call made inside a request to a CXF JAX-RS
 * service. Each test has a patient of its own.
 */
public class MaternityFolderClientTest {
    /**
     * Sent as the SOR header of every served request. Tests expect it back as the professional ID
     * card's AttributeValue and as callerSor in the call context.
     */
    private static final String SOR = "123456789";
    /**
     * One service instance serves all tests. It keeps documents per patient, so tests stay apart
     * through the per-test patient field. Its last* fields describe only the most recent call.
     */
    private static final MaternityServiceStub gms = new MaternityServiceStub();
    private static String gmsAddress;
    private static String backendAddress;
    private static MaternityFolderClient professional;
    private static MaternityFolderClient citizen;
    /**
     * The task, its result and its failure are shared between the test thread and the JAX-RS
     * thread that runs RequestRunner. inRequest relies on the HTTP send returning only after run()
     * has finished.
     */
    private static Callable<?> task;
    private static Object result;
    private static Exception failure;

    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own patient. The
     * service keys stored documents by that patient id.
     */
    private final String patient = UUID.randomUUID().toString();

    /** Runs the task of the test inside the request that it serves. */
    @Path("/")
    public static class RequestRunner {
        /**
         * There is no sub-path, so the POST that inRequest sends to backendAddress lands here.
         */
        @POST
        public void run() {
            try {
                result = task.call();
            } catch (Exception e) {
                failure = e;
            }
        }
    }

    /**
     * Lets void client calls go through inRequest, since such a lambda cannot be a Callable. Calls
     * that return a value resolve to the Callable overload.
     */
    private interface Action {
        void run() throws Exception;
    }

    /**
     * Runs once, before any test, because every test needs the published service, both clients and
     * the JAX-RS endpoint.
     */
    @BeforeClass
    public static void start() throws Exception {
        gmsAddress = "http://localhost:" + freePort() + "/maternity";
        // Must come before the example is built, because the example reads the WSDL from
        // gmsAddress?wsdl.
        Endpoint.publish(gmsAddress, gms);
        MaternityBackendExample example = new MaternityBackendExample(new URL(gmsAddress + "?wsdl"), new SealContext("test"));
        professional = example.professional;
        citizen = example.citizen;
        JAXRSServerFactoryBean backend = new JAXRSServerFactoryBean();
        backendAddress = "http://localhost:" + freePort() + "/run";
        backend.setAddress(backendAddress);
        // A single RequestRunner serves every request. That is why its state lives in static
        // fields.
        backend.setServiceBean(new RequestRunner());
        backend.create();
    }

    @Test
    public void createsAndListsMaternityCardsPerPatientAndPregnancy() throws Exception {
        // The service sets a card's pregnancy to the card's own id. So the by-episode lookup for
        // card-b below returns only B. Titles come back in insertion order, A then B.
        inRequest(() -> professional.callCreateMaternityCard(cda("card-a", "A")));
        inRequest(() -> professional.callCreateMaternityCard(cda("card-b", "B")));
        assertEquals(List.of("A", "B"), titles(inRequest(() -> professional.callGetAllMaternityCards())));
        assertEquals(List.of("B"), titles(inRequest(() -> professional.callGetMaternityCardsByEpisodeOfCare("card-b"))));
        // The citizen sees the professional's cards because both calls carry the same patient
        // header.
        assertEquals(List.of("A", "B"), titles(inRequest(() -> citizen.callGetAllMaternityCards())));
        assertEquals(List.of("A"), titles(inRequest(() -> citizen.callGetMaternityCardsByEpisodeOfCare("card-a"))));
    }

    @Test
    public void readsExactlyOneMaternityCardById() throws Exception {
        // Created as Card-C and read below as CARD-c and card-c, so the test expects id lookup to
        // ignore case.
        inRequest(() -> professional.callCreateMaternityCard(cda("Card-C", "C")));
        assertEquals("C", title(inRequest(() -> professional.callGetSpecificMaternityCardDocument("CARD-c"))));
        assertEquals("C", title(inRequest(() -> citizen.callGetSpecificMaternityCardDocument("card-c"))));
        // No match gives IllegalArgumentException, so a single-document read expects exactly one
        // hit.
        assertThrows(IllegalArgumentException.class, () -> inRequest(() -> professional.callGetSpecificMaternityCardDocument("none")));
        // The service does not refuse a second document with an id already in use. This leaves two
        // matches for card-c, which must also fail for both clients.
        inRequest(() -> professional.callCreateMaternityCard(cda("card-c", "C again")));
        assertThrows(IllegalArgumentException.class, () -> inRequest(() -> professional.callGetSpecificMaternityCardDocument("card-c")));
        assertThrows(IllegalArgumentException.class, () -> inRequest(() -> citizen.callGetSpecificMaternityCardDocument("card-c")));
    }

    @Test
    public void updatesMaternityCard() throws Exception {
        inRequest(() -> professional.callCreateMaternityCard(cda("card-d", "D")));
        // The Put replaces the stored element of card-d. The read that follows sees D2.
        inRequest(() -> professional.callPutMaternityCard(cda("card-d", "D2")));
        assertEquals("D2", title(inRequest(() -> professional.callGetSpecificMaternityCardDocument("card-d"))));
    }

    @Test
    public void createsListsReadsAndUpdatesCarePlans() throws Exception {
        // The returned id comes from the service's CreateResponse. The service takes it from the
        // document's id extension, lowercased: plan-a.
        assertEquals("plan-a", inRequest(() -> professional.callCreateCarePlan(cda("plan-a", "P"), "pregnancy-1", "template-1")));
        assertEquals("template-1", ((Create) gms.lastRequest).getCreateMaternitycareplan().getTemplateName());
        assertEquals(List.of("P"), titles(inRequest(() -> professional.callGetCarePlansByEpisodeOfCare("pregnancy-1"))));
        // No care plan has pregnancy-2, so the expected result is an empty list, not an exception.
        assertEquals(List.of(), titles(inRequest(() -> citizen.callGetCarePlansByEpisodeOfCare("pregnancy-2"))));
        // No id argument is passed, so the service finds the plan by the id inside the document,
        // plan-a.
        inRequest(() -> professional.callPutCarePlan(cda("plan-a", "P2")));
        assertEquals("P2", title(inRequest(() -> professional.callGetSpecificMaternityCarePlanDocument("plan-a"))));
        assertEquals("P2", title(inRequest(() -> citizen.callGetSpecificMaternityCarePlanDocument("plan-a"))));
        assertThrows(IllegalArgumentException.class, () -> inRequest(() -> citizen.callGetSpecificMaternityCarePlanDocument("none")));
    }

    @Test
    public void createsReadsAndUpdatesResumes() throws Exception {
        inRequest(() -> professional.callCreateResume(cda("note-a", "N"), "pregnancy-1", "activity-1"));
        assertEquals("activity-1", ((Create) gms.lastRequest).getCreateNote().getActivityReference().getActivity());
        // The document's own id is "other", but the update must land on note-a. So the explicit id
        // argument must take precedence over the document's id.
        inRequest(() -> professional.callUpdateResume(cda("other", "N2"), "note-a"));
        assertEquals("N2", title(inRequest(() -> professional.callGetResume("NOTE-a"))));
        assertEquals("N2", title(inRequest(() -> citizen.callGetResume("note-a"))));
        // Unlike the card and care-plan reads, a missing resume is expected as a ClientException.
        // Its cause carries the message checked below.
        ClientException e = assertThrows(ClientException.class, () -> inRequest(() -> citizen.callGetResume("none")));
        assertEquals("Document not found", e.getCause().getMessage());
    }

    @Test
    public void createsReadsAndUpdatesObservations() throws Exception {
        inRequest(() -> professional.callCreateObservation(cda("obs-a", "O"), "pregnancy-1", "activity-1"));
        // Checks that the pregnancy argument reached the activity reference of the Create request.
        assertEquals("pregnancy-1", ((Create) gms.lastRequest).getCreateObservation().getActivityReference().getPregnancy());
        inRequest(() -> professional.callUpdateObservation(cda("other", "O2"), "obs-a"));
        assertEquals("O2", title(inRequest(() -> professional.callGetObservation("OBS-a"))));
        assertEquals("O2", title(inRequest(() -> citizen.callGetObservation("obs-a"))));
        assertThrows(ClientException.class, () -> inRequest(() -> professional.callGetObservation("none")));
    }

    /**
     * Every write is run outside inRequest, so each refusal is expected without any request being
     * served.
     */
    @Test
    public void refusesEveryWriteOfACitizen() throws Exception {
        Element document = cda("card-x", "X");
        Map<String, ThrowingRunnable> writes = Map.of(
                "Update MaternityCard", () -> citizen.callPutMaternityCard(document),
                "Create MaternityCard", () -> citizen.callCreateMaternityCard(document),
                "Create Careplan", () -> citizen.callCreateCarePlan(document, "pregnancy-1", "template-1"),
                "Update CarePlan", () -> citizen.callPutCarePlan(document),
                "Create Resume", () -> citizen.callCreateResume(document, "pregnancy-1", "activity-1"),
                "Update Resume", () -> citizen.callUpdateResume(document, "card-x"),
                "Create Observation", () -> citizen.callCreateObservation(document, "pregnancy-1", "activity-1"),
                "Update Observation", () -> citizen.callUpdateObservation(document, "card-x"));
        writes.forEach((operation, write) -> {
            ProblemDetailsException e = assertThrows(ProblemDetailsException.class, write);
            // The cast unboxes the status, so assertEquals uses its numeric overload. Without it,
            // assertEquals(405, Integer) would be ambiguous between the long and Object overloads.
            assertEquals(405, (int) e.getProblemDetails().getStatus());
            // Passing the operation as the message names the write that failed. The detail must
            // quote that operation name.
            assertTrue(operation, e.getProblemDetails().getDetail().contains("\"" + operation + "\""));
        });
    }

    @Test
    public void everyRequestCarriesTheCallersToken() throws Exception {
        inRequest(() -> professional.callGetAllMaternityCards());
        // The first AttributeValue in the Security header must be the SOR, which is the attribute
        // the ID card is issued with.
        assertEquals(SOR, header("Security").getElementsByTagNameNS("*", "AttributeValue").item(0).getTextContent());
        String messageId = header("Header").getTextContent();
        inRequest(() -> professional.callGetAllMaternityCards());
        // The text of the header named Header must differ between two calls, so each request gets
        // a value of its own.
        assertNotEquals(messageId, header("Header").getTextContent());

        // A 10000-character id checks that large input is sent whole. The body's Content-Length
        // must exceed the id's length.
        String longId = "x".repeat(10000);
        inRequest(() -> citizen.callGetCarePlansByEpisodeOfCare(longId));
        // For the citizen, the token's subject NameID must be the patient of the served request.
        assertEquals(patient, header("Security").getElementsByTagNameNS("*", "NameID").item(0).getTextContent());
        assertNotNull(header("MessageID"));
        assertTrue(Integer.parseInt(gms.lastHttpHeaders.get("Content-Length").get(0)) > longId.length());
    }

    @Test
    public void portFromTheWsdlIsRefusedWithoutToken() throws Exception {
        // The port is built straight from the WSDL, without either client, so no token is added.
        // Its default address is the published gmsAddress.
        MaternityPortType port = new MaternityService(new URL(gmsAddress + "?wsdl")).getMaternityPort();
        assertEquals(gmsAddress, ((BindingProvider) port).getRequestContext().get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
        WebServiceException refused = assertThrows(WebServiceException.class, () -> port.getMaternity202011(new Get()));
        // The message checked is the one the service throws when no Security header holds an
        // assertion.
        assertTrue(refused.getMessage().contains("No wsse:Security header"));
    }

    @Test
    public void callContextCarriesTheServedRequestsPatientAndSor() throws Exception {
        inRequest(() -> professional.callGetAllMaternityCards());
        CallContextType callContext = ((Get) gms.lastRequest).getCallContext();
        // The professional call context must carry both the patient and the SOR. The citizen call
        // context carries the patient only, and callerSor is null.
        assertEquals(List.of(patient, SOR), List.of(callContext.getPatientId(), callContext.getCallerSor()));
        inRequest(() -> citizen.callGetAllMaternityCards());
        callContext = ((Get) gms.lastRequest).getCallContext();
        assertEquals(patient, callContext.getPatientId());
        assertNull(callContext.getCallerSor());
    }

    @Test
    public void writesOneSlaLinePerReturnedCall() throws Exception {
        List<String> lines = new ArrayList<>();
        // Collects the rendered message of every event logged through SlaLogger's log4j logger
        // while it is attached.
        AppenderSkeleton appender = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                lines.add(event.getRenderedMessage());
            }

            public void close() {
            }

            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getLogger(SlaLogger.class).addAppender(appender);
        inRequest(() -> professional.callGetAllMaternityCards());
        inRequest(() -> citizen.callGetAllMaternityCards());
        // This read fails after the service has answered, and it must still produce an SLA line,
        // so three lines are expected.
        assertThrows(ClientException.class, () -> inRequest(() -> professional.callGetResume("none")));
        // Removed before the assertions, so calls made by later tests are not collected into this
        // list.
        Logger.getLogger(SlaLogger.class).removeAppender(appender);
        assertEquals(3, lines.size());
        // The line must start with the DGWS client's name and end with the method and path of the
        // served request. That request is the POST to /run made by inRequest.
        assertTrue(lines.get(0), lines.get(0).startsWith("MaternityFolderDGWSClient ") && lines.get(0).endsWith(" request=POST /run"));
        assertTrue(lines.get(1), lines.get(1).startsWith("MaternityFolderIDWSClient "));
    }

    @Test
    public void serviceFailuresReachTheCallerAsClientException() throws Exception {
        // The service rejects a Put for an unknown id with "No document unknown". The client is
        // expected to wrap that as ClientException "Could not save documents", keeping the
        // service's message in the cause.
        ClientException fault = assertThrows(ClientException.class, () -> inRequest(() -> professional.callPutMaternityCard(cda("unknown", "X"))));
        assertEquals("Could not save documents", fault.getMessage());
        assertTrue(fault.getCause().getMessage().contains("No document unknown"));

        MaternityPortType port = new MaternityService(new URL(gmsAddress + "?wsdl")).getMaternityPort();
        ((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "http://localhost:" + freePort() + "/none");
        MaternityFolderClient unanswered = new MaternityFolderIDWSClient(port, new StsStub(), new SealContext("test"));
        assertThrows(ClientException.class, () -> inRequest(() -> unanswered.callGetAllMaternityCards()));
    }

    @SuppressWarnings("unchecked")
    private <T> T inRequest(Callable<T> call) throws Exception {
        // Clearing result and failure first means a value left by an earlier call cannot be taken
        // as this call's outcome.
        task = call;
        result = null;
        failure = null;
        // The response is discarded and its status is not checked. The outcome is read only from
        // result and failure, which RequestRunner has set by the time send returns.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backendAddress)).header(Headers.PATIENT_IDENTIFIER, patient)
                .header(Headers.SOR, SOR).POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.discarding());
        if (failure != null) {
            throw failure;
        }
        // Unchecked cast: T is whatever the Callable returned, or null when the call came through
        // the Action overload.
        return (T) result;
    }

    private void inRequest(Action action) throws Exception {
        inRequest(() -> {
            action.run();
            return null;
        });
    }

    /**
     * Returns the first SOAP header of the last call whose local name matches, ignoring the
     * namespace, or null if there is none.
     */
    private static Element header(String localName) {
        return gms.lastHeaders.stream().filter(header -> header.getName().getLocalPart().equals(localName))
                .map(header -> (Element) header.getObject()).findFirst().orElse(null);
    }

    private static Element cda(String id, String title) throws Exception {
        // The id element has both root and extension. The service uses the extension as the
        // document id, so the id argument decides which document is matched.
        return StaxUtils.read(new StringReader("<ClinicalDocument xmlns=\"urn:hl7-org:v3\"><id root=\"1.2.208\" extension=\""
                + id + "\"/><title>" + title + "</title></ClinicalDocument>")).getDocumentElement();
    }

    private static String title(Element document) {
        // Matches title in any namespace, because the CDA elements are in the urn:hl7-org:v3
        // namespace.
        return document.getElementsByTagNameNS("*", "title").item(0).getTextContent();
    }

    private static List<String> titles(CDADocumentsResponse response) {
        // Keeps the order of the response, so tests can compare against ordered lists such as A,
        // B.
        return response.getCdaDocuments().stream().map(MaternityFolderClientTest::title).collect(Collectors.toList());
    }

    private static int freePort() throws Exception {
        // Port 0 lets the operating system pick a free port. The socket is closed on return, so
        // the caller can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
