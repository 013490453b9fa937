/*
 * Implements the maternity folder operations by building request objects for one generated port
 * and calling its get, create or put operation. The constructor adds a DGWSInterceptor to the CXF
 * client behind the port, so every request sent through it passes that interceptor. Each request
 * carries a call context taken from the current request's patient identifier and SOR headers. Each
 * remote call is timed into the SLA logger. Any exception inside the call blocks goes to
 * ExceptionHandling.wrapException, and the returned exception is thrown. Get replies are reduced
 * to their ClinicalDocument elements, sometimes with the reply's references and errors.
 */
package dk.lansabex.nsp.maternity.data.client;

import dk.lansabex.nsp.maternity.cfg.SlaLogger;
import dk.lansabex.nsp.maternity.data.model.ClientException;
import dk.lansabex.nsp.maternity.data.util.ExceptionHandling;
import dk.lansabex.nsp.maternity.facade.common.cxf.DGWSInterceptor;
import dk.lansabex.nsp.maternity.facade.common.jaxrs.RequestContext;
import dk.lansabex.nsp.maternity.facade.common.seal.IDCardService;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;
import dk.lansabex.nsp.maternity.facade.common.util.Headers;
import dk.jalrovel.maternity._2020._11.ActivityReferenceType;
import dk.jalrovel.maternity._2020._11.CallContextType;
import dk.jalrovel.maternity._2020._11.CreateMaternitycardType;
import dk.jalrovel.maternity._2020._11.CreateMaternitycareplanType;
import dk.jalrovel.maternity._2020._11.CreateNoteType;
import dk.jalrovel.maternity._2020._11.CreateObservationType;
import dk.jalrovel.maternity._2020._11.DocumentIdType;
import dk.jalrovel.maternity._2020._11.ErrorType;
import dk.jalrovel.maternity._2020._11.MaternityPortType;
import dk.jalrovel.maternity._2020._11.MaternitycardType;
import dk.jalrovel.maternity._2020._11.MaternitycareplanType;
import dk.jalrovel.maternity._2020._11.NoteType;
import dk.jalrovel.maternity._2020._11.ObservationType;
import dk.jalrovel.maternity._2020._11.ReferenceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.log4j.Logger;
import org.w3._2011._03.ws_tra.Create;
import org.w3._2011._03.ws_tra.CreateResponse;
import org.w3._2011._03.ws_tra.Get;
import org.w3._2011._03.ws_tra.GetResponse;
import org.w3._2011._03.ws_tra.Put;
import org.w3c.dom.Element;

public class MaternityFolderDGWSClient implements MaternityFolderClient {
    private final Logger LOGGER = Logger.getLogger(MaternityFolderDGWSClient.class);
    /**
     * Port proxy used by every method of this instance; by the time it is stored, it already
     * carries the interceptor added in the constructor.
     */
    private final MaternityPortType maternityPortType;
    /**
     * SLA entries are written only after a remote call returns normally, so a failed call leaves
     * no entry here.
     */
    private final SlaLogger slaLogger = new SlaLogger("MaternityFolderDGWSClient");

    public MaternityFolderDGWSClient(MaternityPortType maternityPortType, IDCardService idCardService, SealContext sealContext) {
        LOGGER.debug("Creating MaternityFolderDGWSClient");

        //setup DGWS
        Client client = ClientProxy.getClient(maternityPortType);
        // Adding to the out chain of the client behind this proxy affects every later call made
        // through the same proxy object, including calls by other holders of it.
        client.getOutInterceptors().add(new DGWSInterceptor(sealContext, idCardService));

        this.maternityPortType = maternityPortType;
    }

    @Override
    /**
     * Retrieves all maternity card documents that the user has access to.
     */
    public CDADocumentsResponse callGetAllMaternityCards() throws ClientException {

        // An empty All marker selects every card, in contrast to the pregnancy and document
        // filters used by the other card lookups.
        MaternitycardType maternitycardType = new MaternitycardType();
        maternitycardType.setAll(new MaternitycardType.All());
        return getMaternityCardDocuments(maternitycardType);
    }


    @Override
    /**
     * Retrieves all maternity card documents that the user has access to, filtered by the specified pregnancy course id.
     */
    public CDADocumentsResponse callGetMaternityCardsByEpisodeOfCare(String episodeOfCareId) {
        // GMS
        MaternitycardType maternitycardType = new MaternitycardType();
        // The generated getter returns the filter list itself, so adding to it sets the pregnancy
        // filter; the id is added unchanged, null included.
        maternitycardType.getPregnancy().add(episodeOfCareId);
        return getMaternityCardDocuments(maternitycardType);
    }

    @Override
    /**
     * Retrieves specific maternity card document that the user has access to, filtered by documentId
     */
    public Element callGetSpecificMaternityCardDocument(String documentId) {
        // Lower-casing comes before the id is put into the request and the error text, so "ABC"
        // and "abc" query the same document; a null id fails here with a NullPointerException,
        // outside any wrapping.
        documentId = documentId.toLowerCase();
        // GMS
        MaternitycardType maternitycardType = new MaternitycardType();
        DocumentIdType documentIdType = new DocumentIdType();
        documentIdType.setDocumentUniqueId(documentId);
        maternitycardType.getDocument().add(documentIdType);
        List<Element> clinicalDocuments = getMaternityCardDocuments(maternitycardType).getCdaDocuments();
        // Exactly one match is required: no result and two or more results both raise the same
        // IllegalArgumentException, which is thrown outside any try and so is not wrapped.
        if (clinicalDocuments.size() != 1) {
            throw new IllegalArgumentException("No document found for documentId " + documentId);
        }
        return clinicalDocuments.get(0);
    }

    /**
     * Shared query path for maternity cards: sets the call context and the given filter on a Get,
     * calls the port once and converts the reply.
     */
    private CDADocumentsResponse getMaternityCardDocuments(MaternitycardType maternitycardType) {
        Get request = new Get();
        //Call context
        CallContextType callContextType = getCallContext();
        request.setCallContext(callContextType);

        request.setMaternitycard(maternitycardType);

        try {
            LOGGER.debug("Retrieving Data from GMS");

            // nanoTime marks the start for measuring duration and currentTimeMillis marks the
            // wall-clock start; both go to the SLA logger only after the call returns.
            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            GetResponse getResponse = maternityPortType.getMaternity202011(request);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);

            LOGGER.debug("Retrieved Data from GMS");
            return getCdaDocumentsResponse(getResponse);
        } catch (Exception e) {
            // Catches everything raised in the try block, including failures from the SLA logger
            // or from converting the reply, and throws whatever wrapException returns.
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
        }
    }

    /**
     * A missing references or errors container becomes an empty immutable list, so callers can
     * iterate without null checks; the documents come from getCDAElements.
     */
    private CDADocumentsResponse getCdaDocumentsResponse(GetResponse getResponse) {
        List<Element> clinicalDocuments = getCDAElements(getResponse);
        List<ReferenceType> references = getResponse.getReferences() == null ? Collections.emptyList() : getResponse.getReferences().getReference();
        List<ErrorType> errors = getResponse.getErrors() == null ? Collections.emptyList() : getResponse.getErrors().getError();
        return new CDADocumentsResponse(clinicalDocuments, references, errors);
    }

    @Override
    /**
     * Changes information in moeder kort document
     */
    public void callPutMaternityCard(Element clinicalDocument) {
        // reuse callPut method
        callPut(clinicalDocument, null);
    }

    @Override
    /**
     * Creates a new moeder kort document
     */
    public void callCreateMaternityCard(Element newClinicalDocument) {
        // GMS
        CallContextType callContextType = getCallContext();

        Create createRequest = new Create();
        createRequest.setCallContext(callContextType);

        Create.Representation representation = new Create.Representation();
        representation.setAny(newClinicalDocument);
        createRequest.setRepresentation(representation);

        // An empty CreateMaternitycardType marks this create as a card. Unlike a care plan create,
        // it sends no pregnancy id, and the reply is ignored.
        CreateMaternitycardType createMaternitycard = new CreateMaternitycardType();
        createRequest.setCreateMaternitycard(createMaternitycard);

        try {
            LOGGER.debug("Creating new document with GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            maternityPortType.createMaternity202011(createRequest);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not create documents");
        }
    }


    @Override
    /**
     * Create new careplan document
     */
    public String callCreateCarePlan(Element newClinicalDocument, String pregnancyCourseId, String templateName) {
        // GMS
        CallContextType callContextType = getCallContext();

        // create request
        Create createRequest = new Create();
        createRequest.setCallContext(callContextType);
        // add document
        Create.Representation representation = new Create.Representation();
        representation.setAny(newClinicalDocument);
        createRequest.setRepresentation(representation);

        // add pregnancy course id
        CreateMaternitycareplanType createMaternitycareplan = new CreateMaternitycareplanType();
        // The pregnancy course id and template name go into the request unchanged; no check is
        // made here for null or empty values.
        createMaternitycareplan.setPregnancy(pregnancyCourseId);
        createMaternitycareplan.setTemplateName(templateName);
        createRequest.setCreateMaternitycareplan(createMaternitycareplan);

        try {
            LOGGER.debug("Creating new Careplan Document with GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            CreateResponse createResponse = maternityPortType.createMaternity202011(createRequest);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);

            LOGGER.debug("Created new Careplan Document with GMS");
            // The new document's unique id is read through the resource-created and document parts
            // of the reply; if either is null, the NullPointerException is caught below and
            // wrapped like a call failure.
            return createResponse.getResourceCreated().getDocument().getDocumentUniqueId();
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not create documents");
        }
    }

    @Override
    /**
     * Retrieves all careplan documents
     */
    public CDADocumentsResponse callGetCarePlansByEpisodeOfCare(String pregnancyCourseId) {

        // GMS
        MaternitycareplanType maternitycareplanType = new MaternitycareplanType();
        // Same filtering as the card lookup by episode: the course id is appended to the live
        // pregnancy list of the care plan filter.
        maternitycareplanType.getPregnancy().add(pregnancyCourseId);

        return getMaternityCareplanDocuments(maternitycareplanType);
    }


    /**
     * Care plan counterpart of getMaternityCardDocuments, with the same timing, conversion and
     * wrapping; only the filter slot set on the Get differs.
     */
    private CDADocumentsResponse getMaternityCareplanDocuments(MaternitycareplanType maternitycareplanType) {

        // new GMS Get
        Get request = new Get();
        //Call context
        CallContextType callContextType = getCallContext();
        request.setCallContext(callContextType);
        // Careplan
        request.setMaternitycareplan(maternitycareplanType);

        try {
            LOGGER.debug("Retrieving Data from GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            GetResponse getResponse = maternityPortType.getMaternity202011(request);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);

            LOGGER.debug("retrieved Data from GMS");
            return getCdaDocumentsResponse(getResponse);
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
        }
    }

    @Override
    /**
     * Saves to an existing careplan clinical document
     */
    public void callPutCarePlan(Element clinicalDocument) {
        // Like the card save, this sends no document identifier.
        callPut(clinicalDocument, null);
    }

    /**
     * Update an existing resource in Gravid Moder Service.
     *
     * @param clinicalDocument Updated document
     * @param documentUniqueId (optional) If updating resource other than Maternitycard this is the resource's document unique id which should be provided.
     */
    private void callPut(Element clinicalDocument, String documentUniqueId) {
        // GMS
        // Request
        CallContextType callContextType = getCallContext();
        Put putRequest = new Put();
        putRequest.setCallContext(callContextType);

        // add document
        Put.Representation representation = new Put.Representation();
        representation.setAny(clinicalDocument);
        putRequest.setRepresentation(representation);

        // add documentIdentifier if PUTting other resource than Maternitycard
        if (documentUniqueId != null) {
            putRequest.setDocumentIdentifier(documentUniqueId);
        }

        try {
            LOGGER.debug("Saving document with GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            
            // The put reply is not read; success means only that no exception was raised.
            maternityPortType.putMaternity202011(putRequest);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not save documents");
        }
    }


    @Override
    /**
     * retrieve specific care plan document
     */
    public Element callGetSpecificMaternityCarePlanDocument(String documentId) {
        // Lower-cased before use, as in the card lookup, so ids match without regard to case.
        documentId = documentId.toLowerCase();
        // GMS
        MaternitycareplanType maternitycareplanType = new MaternitycareplanType();
        DocumentIdType documentIdType = new DocumentIdType();
        documentIdType.setDocumentUniqueId(documentId);
        maternitycareplanType.getDocument().add(documentIdType);
        List<Element> maternityCareplanDocuments = getMaternityCareplanDocuments(maternitycareplanType).getCdaDocuments();
        // Unlike the card lookup, several matches are accepted and the first is returned; only an
        // empty result raises IllegalArgumentException, unwrapped.
        if (maternityCareplanDocuments.isEmpty()) {
            throw new IllegalArgumentException("No CarePlan found for documentId " + documentId);
        } else {
            return maternityCareplanDocuments.get(0);
        }
    }

    @Override
    /**
     * Create a new Sygeplejefagligt resume document for a given Graviditetsforløb and Forløbelement.
     */
    public void callCreateResume(Element clinicalDocument, String episodeOfCareId, String activityId) {
        // prepare request
        Create createRequest = new Create();
        // The call context is built the same way as in every other request here.
        createRequest.setCallContext(getCallContext());

        // Set Document
        Create.Representation representation = new Create.Representation();
        representation.setAny(clinicalDocument);
        createRequest.setRepresentation(representation);

        // Set placement in data model
        CreateNoteType createNote = new CreateNoteType();
        // The activity reference places the new note under one pregnancy and one activity; setting
        // CreateNote rather than a card or care plan marker is what makes this a resume create.
        ActivityReferenceType activityReference = new ActivityReferenceType();
        activityReference.setPregnancy(episodeOfCareId);
        activityReference.setActivity(activityId);
        createNote.setActivityReference(activityReference);
        createRequest.setCreateNote(createNote);

        try {
            LOGGER.debug("Creating resume document with GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            maternityPortType.createMaternity202011(createRequest);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);

            LOGGER.debug("Created resume document with GMS");
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not create document");
        }

    }


    @Override
    /**
     * Retrieve existing resume document based on documentUniqueId
     */
    public Element callGetResume(String documentUniqueId) {
        // GMS
        documentUniqueId = documentUniqueId.toLowerCase();
        // The id was lower-cased above, so the note filter below always queries in lower case.
        Get request = new Get();
        //Call context
        CallContextType callContextType = getCallContext();
        request.setCallContext(callContextType);

        NoteType noteType = new NoteType();
        DocumentIdType documentIdType = new DocumentIdType();
        documentIdType.setDocumentUniqueId(documentUniqueId);
        noteType.getDocument().add(documentIdType);
        // Only the note filter is set, so the reply is expected to hold resume documents.
        request.setNote(noteType);

        try {
            LOGGER.debug("Retrieving Data from GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            
            GetResponse getResponse = maternityPortType.getMaternity202011(request);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);

            List<Element> clinicalDocuments = getCDAElements(getResponse);
            if (clinicalDocuments.isEmpty()) {
                // This ClientException is raised inside the try, so it is caught below and passed
                // to wrapException, just like a port failure.
                throw new ClientException("Document not found");
            } else {
                // If several documents come back, the first one is returned and the rest are
                // discarded.
                return clinicalDocuments.get(0);
            }
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
        }
    }

    @Override
    /**
     * Update existing resume document based on documentUniqueId
     */
    public void callUpdateResume(Element clinicalDocument, String documentUniqueId) {
        callPut(clinicalDocument, documentUniqueId);
    }

    @Override
    /**
     * Create a new observation document for a given Graviditetsforløb and Forløbelement.
     */
    public void callCreateObservation(Element clinicalDocument, String episodeOfCareId, String activityId) {

        Create createRequest = new Create();
        // Built in the same steps as the resume create; only the observation marker differs.
        createRequest.setCallContext(getCallContext());

        Create.Representation representation = new Create.Representation();
        representation.setAny(clinicalDocument);
        createRequest.setRepresentation(representation);

        CreateObservationType createObservation = new CreateObservationType();
        ActivityReferenceType activityReference = new ActivityReferenceType();
        activityReference.setPregnancy(episodeOfCareId);
        activityReference.setActivity(activityId);
        createObservation.setActivityReference(activityReference);
        // Setting CreateObservation instead of CreateNote is what makes this an observation create
        // for the same pregnancy and activity pairing.
        createRequest.setCreateObservation(createObservation);

        try {
            LOGGER.debug("Creating observation document with GMS");
            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            
            maternityPortType.createMaternity202011(createRequest);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);
            LOGGER.debug("Created observation document with GMS");
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not create document");
        }

    }

    @Override
    /**
     * Retrieve existing observation document based on documentUniqueId
     */
    public Element callGetObservation(String documentUniqueId) {
        // GMS
        documentUniqueId = documentUniqueId.toLowerCase();
        // Mirrors callGetResume, but uses the observation filter slot and the same lower-cased id.
        Get request = new Get();
        //Call context
        CallContextType callContextType = getCallContext();
        request.setCallContext(callContextType);

        ObservationType observationType = new ObservationType();
        DocumentIdType documentIdType = new DocumentIdType();
        documentIdType.setDocumentUniqueId(documentUniqueId);
        observationType.getDocument().add(documentIdType);
        request.setObservation(observationType);

        try {
            LOGGER.debug("Retrieving Data from GMS");

            long startTimeNano = System.nanoTime();
            long currentTimeStamp = System.currentTimeMillis();
            
            GetResponse getResponse = maternityPortType.getMaternity202011(request);
            slaLogger.addSlaLog(RequestContext.getServletRequest(), startTimeNano, currentTimeStamp, null);

            List<Element> clinicalDocuments = getCDAElements(getResponse);
            if (clinicalDocuments.isEmpty()) {
                // Caught by the enclosing catch and wrapped, so callers see the wrapped exception
                // rather than this ClientException.
                throw new ClientException("Document not found");
            } else {
                return clinicalDocuments.get(0);
            }
        } catch (Exception e) {
            throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
        }
    }

    @Override
    /**
     * Update existing observation document based on documentUniqueId
     */
    public void callUpdateObservation(Element clinicalDocument, String documentUniqueId) {
        // The identifier is forwarded, so callPut adds it to the request.
        callPut(clinicalDocument, documentUniqueId);
    }


    /**
     * Reads the patient identifier and caller SOR from Headers each time it is called, so every
     * request reflects the request being served at that moment; the values are stored as returned,
     * null included.
     */
    private CallContextType getCallContext() {
        // CPR and SOR
        String cpr = Headers.getPatientIdentifier();
        String sor = Headers.getSor();
        CallContextType callContextType = new CallContextType();
        callContextType.setCallerSor(sor);
        callContextType.setPatientId(cpr);
        return callContextType;
    }


    /**
     * Keeps only DOM elements whose qualified tag name is exactly ClinicalDocument, so a prefixed
     * name such as cda:ClinicalDocument or any other node is skipped. A reply with no
     * representation throws NullPointerException, which each caller's catch wraps. The result is a
     * new mutable list that keeps the reply's order.
     */
    private List<Element> getCDAElements(GetResponse getResponse) {
        // return list of Elements
        List<Object> any = getResponse.getRepresentation().getAny();
        ArrayList<Element> clinicalDocuments = new ArrayList<>();
        for (Object o : any) {
            if (o instanceof Element && ((Element) o).getTagName().equals("ClinicalDocument")) {
                clinicalDocuments.add((Element) o);
            }
        }
        return clinicalDocuments;
    }
}
