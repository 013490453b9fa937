/*
 * Reads maternity documents from the SOAP service for the patient whose identifier is in the
 * current request headers. Each read builds a Get holding a call context and one selector
 * (maternity card, care plan, note or observation). It then calls getMaternity202011, logs the
 * timing through slaLogger, and keeps only the ClinicalDocument elements from the response body.
 * Every write operation throws a 405 ProblemDetailsException without contacting the service.
 */
package dk.lansabex.nsp.maternity.data.client;

import dk.lansabex.nsp.maternity.cfg.SlaLogger;
import dk.lansabex.nsp.maternity.data.model.ClientException;
import dk.lansabex.nsp.maternity.data.util.ExceptionHandling;
import dk.lansabex.nsp.maternity.facade.common.cxf.CacheOutputInterceptor;
import dk.lansabex.nsp.maternity.facade.common.cxf.IDWSInterceptor;
import dk.lansabex.nsp.maternity.facade.common.exception.ProblemDetailsException;
import dk.lansabex.nsp.maternity.facade.common.jaxrs.RequestContext;
import dk.lansabex.nsp.maternity.facade.common.model.ProblemDetails;
import dk.lansabex.nsp.maternity.facade.common.seal.IdentityTokenService;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;
import dk.lansabex.nsp.maternity.facade.common.util.Headers;
import dk.jalrovel.maternity._2020._11.CallContextType;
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

import javax.ws.rs.core.Response;

import org.apache.cxf.endpoint.Client;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.log4j.Logger;
import org.w3._2011._03.ws_tra.Get;
import org.w3._2011._03.ws_tra.GetResponse;
import org.w3c.dom.Element;

public class MaternityFolderIDWSClient implements MaternityFolderClient {
	public static final String UTF_8 = "UTF-8";

	private final MaternityPortType maternityPortType;
	private final Logger LOGGER = Logger.getLogger(MaternityFolderIDWSClient.class);
	private final SlaLogger slaLogger = new SlaLogger(MaternityFolderIDWSClient.class.getSimpleName());

	/**
	 * The interceptors are added to the CXF client behind the given proxy, so building a second
	 * instance on the same proxy would add them twice. Every later call through the proxy passes
	 * through both.
	 */
	public MaternityFolderIDWSClient(MaternityPortType maternityPortType, IdentityTokenService identityTokenService, SealContext sealContext) {
		LOGGER.debug("Creating MaternityFolderIDWSClient");
		Client client = ClientProxy.getClient(maternityPortType);
		client.getOutInterceptors().add(new CacheOutputInterceptor());
		client.getOutInterceptors().add(new IDWSInterceptor(sealContext, identityTokenService));
		this.maternityPortType = maternityPortType;
	}

	@Override
	public CDADocumentsResponse callGetAllMaternityCards() throws ClientException {
		MaternitycardType maternitycardType = new MaternitycardType();
		// An empty All selector asks for every card rather than filtering by pregnancy or
		// document.
		maternitycardType.setAll(new MaternitycardType.All());

		return getMaternityCardDocuments(maternitycardType);
	}

	@Override
	public CDADocumentsResponse callGetMaternityCardsByEpisodeOfCare(String episodeOfCareId) {
		MaternitycardType maternitycardType = new MaternitycardType();
		// The episode-of-care id is sent as a pregnancy filter. There is no null check, so a null
		// id is added as is.
		maternitycardType.getPregnancy().add(episodeOfCareId);

		return getMaternityCardDocuments(maternitycardType);
	}

	@Override
	public Element callGetSpecificMaternityCardDocument(String documentId) {
		MaternitycardType maternitycardType = new MaternitycardType();
		DocumentIdType documentIdType = new DocumentIdType();
		documentIdType.setDocumentUniqueId(documentId);
		maternitycardType.getDocument().add(documentIdType);

		// Only the documents are used here; the references and errors from the response are
		// dropped.
		List<Element> clinicalDocuments = getMaternityCardDocuments(maternitycardType).getCdaDocuments();

		// Exactly one match is required. Both zero and several matches throw the same "No document
		// found" error, unlike the care-plan lookup below, which takes the first.
		if (clinicalDocuments.size() == 1) {
			return clinicalDocuments.get(0);
		} else {
			throw new IllegalArgumentException("No document found for documentId " + documentId);
		}
	}

	@Override
	public CDADocumentsResponse callGetCarePlansByEpisodeOfCare(String episodeOfCareId) {
		MaternitycareplanType maternitycareplanType = new MaternitycareplanType();
		maternitycareplanType.getPregnancy().add(episodeOfCareId);

		return getMaternityCareplanDocuments(maternitycareplanType);
	}

	/**
	 * Same flow as getMaternityCardDocuments, with a care-plan selector instead of a card
	 * selector.
	 */
	private CDADocumentsResponse getMaternityCareplanDocuments(MaternitycareplanType maternitycareplanType) {
		Get request = new Get();
		CallContextType callContextType = getCallContext();
		request.setCallContext(callContextType);
		request.setMaternitycareplan(maternitycareplanType);

		try {
			LOGGER.debug("Retrieving Data from GMS");
			// nanoTime measures elapsed time and currentTimeMillis gives the wall-clock start;
			// both go to slaLogger. If the call throws, addSlaLog is skipped, so failed calls are
			// not timed here.
			long startNs = System.nanoTime();
			final long startTime = System.currentTimeMillis();
			GetResponse getResponse = maternityPortType.getMaternity202011(request);
			slaLogger.addSlaLog(RequestContext.getServletRequest(), startNs, startTime, null);
			LOGGER.debug("retrieved Data from GMS");
			return getCdaDocumentsResponse(getResponse);
		} catch (Exception e) {
			// Catching Exception also covers failures in getCdaDocumentsResponse. This method
			// declares no checked exceptions, so what wrapException returns must be unchecked.
			throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
		}
	}

	@Override
	public Element callGetSpecificMaternityCarePlanDocument(String documentId) {
		MaternitycareplanType maternitycareplanType = new MaternitycareplanType();
		DocumentIdType documentIdType = new DocumentIdType();
		documentIdType.setDocumentUniqueId(documentId);
		maternitycareplanType.getDocument().add(documentIdType);

		List<Element> maternityCareplanDocuments = getMaternityCareplanDocuments(maternitycareplanType).getCdaDocuments();
		// An empty result throws, while several results return the first one without complaint.
		if (maternityCareplanDocuments.isEmpty()) {
			throw new IllegalArgumentException("No CarePlan found for documentId " + documentId);
		}
		return maternityCareplanDocuments.get(0);
	}

	@Override
	public Element callGetResume(String documentUniqueId) {
		// Builds a Get with a note selector and returns the first ClinicalDocument. References and
		// errors are not read.
		Get request = new Get();
		CallContextType callContextType = getCallContext();
		request.setCallContext(callContextType);

		NoteType noteType = new NoteType();

		DocumentIdType documentIdType = new DocumentIdType();
		documentIdType.setDocumentUniqueId(documentUniqueId);
		noteType.getDocument().add(documentIdType);

		request.setNote(noteType);

		try {
			LOGGER.debug("Retrieving Data from GMS");
			long startNs = System.nanoTime();
			final long startTime = System.currentTimeMillis();
			GetResponse getResponse = maternityPortType.getMaternity202011(request);
			slaLogger.addSlaLog(RequestContext.getServletRequest(), startNs, startTime, null);

			List<Element> clinicalDocuments = getCDAElements(getResponse);

			if (clinicalDocuments.isEmpty()) {
				// This ClientException is thrown inside the try, so the catch below passes it
				// through wrapException, and the caller sees the wrapped form.
				throw new ClientException("Document not found");
			} else {
				return clinicalDocuments.get(0);
			}
		} catch (Exception e) {
			throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
		}
	}

	@Override
	public Element callGetObservation(String documentUniqueId) {
		// Same flow as callGetResume, but the selector is an observation document.
		Get request = new Get();
		CallContextType callContextType = getCallContext();
		request.setCallContext(callContextType);

		ObservationType observationType = new ObservationType();

		DocumentIdType documentIdType = new DocumentIdType();
		documentIdType.setDocumentUniqueId(documentUniqueId);
		observationType.getDocument().add(documentIdType);

		request.setObservation(observationType);

		try {
			LOGGER.debug("Retrieving Data from GMS");
			long startNs = System.nanoTime();
			final long startTime = System.currentTimeMillis();
			GetResponse getResponse = maternityPortType.getMaternity202011(request);
			slaLogger.addSlaLog(RequestContext.getServletRequest(), startNs, startTime, null);

			List<Element> clinicalDocuments = getCDAElements(getResponse);

			if (clinicalDocuments.isEmpty()) {
				throw new ClientException("Document not found");
			} else {
				return clinicalDocuments.get(0);
			}
		} catch (Exception e) {
			throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
		}
	}


	private CallContextType getCallContext() {
		// The patient identifier comes from the current request's headers and is sent in the call
		// context of every Get.
		String cpr = Headers.getPatientIdentifier();

		CallContextType callContextType = new CallContextType();
		callContextType.setPatientId(cpr);
		return callContextType;
	}

	private CDADocumentsResponse getCdaDocumentsResponse(GetResponse getResponse) {
		List<Element> clinicalDocuments = getCDAElements(getResponse);

		// Missing references or errors containers become empty lists, so CDADocumentsResponse
		// never receives null for either.
		List<ReferenceType> references = getResponse.getReferences() == null ? Collections.emptyList() : getResponse.getReferences().getReference();
		List<ErrorType> errors = getResponse.getErrors() == null ? Collections.emptyList() : getResponse.getErrors().getError();

		return new CDADocumentsResponse(clinicalDocuments, references, errors);
	}

	private List<Element> getCDAElements(GetResponse getResponse) {
		List<Object> any = getResponse.getRepresentation().getAny();

		ArrayList<Element> clinicalDocuments = new ArrayList<>();
		for (Object o : any) {
			// The tag name must equal "ClinicalDocument" exactly. getTagName returns the qualified
			// name, so an element named "cda:ClinicalDocument" is skipped. Non-Element content is
			// dropped as well.
			if (o instanceof Element && ((Element) o).getTagName().equals("ClinicalDocument")) {
				clinicalDocuments.add((Element) o);
			}
		}
		return clinicalDocuments;
	}

	/**
	 * Shared by the maternity-card reads. It builds the Get, calls the service, logs the timing
	 * and converts the response.
	 */
	private CDADocumentsResponse getMaternityCardDocuments(MaternitycardType maternitycardType) {
		Get request = new Get();
		CallContextType callContextType = getCallContext();
		request.setCallContext(callContextType);
		request.setMaternitycard(maternitycardType);

		try {
			LOGGER.debug("Retrieving Data from GMS");
			long startNs = System.nanoTime();
			final long startTime = System.currentTimeMillis();
			GetResponse getResponse = maternityPortType.getMaternity202011(request);
			slaLogger.addSlaLog(RequestContext.getServletRequest(), startNs, startTime, null);
			LOGGER.debug("Retrieved Data from GMS");
			return getCdaDocumentsResponse(getResponse);
		} catch (Exception e) {
			throw ExceptionHandling.wrapException(LOGGER, e, "Could not retrieve documents");
		}
	}

	@Override
	public void callPutMaternityCard(Element clinicalDocument) {
		// Write operations are not supported for citizens; this one throws without calling the
		// service.
		throw createProblemDetailsSkeleton("Update MaternityCard");
	}

	@Override
	public void callCreateMaternityCard(Element newClinicalDocument) {
		throw createProblemDetailsSkeleton("Create MaternityCard");
	}

	@Override
	public String callCreateCarePlan(Element newClinicalDocument, String pregnancyCourseId, String templateName) {
		throw createProblemDetailsSkeleton("Create Careplan");
	}

	@Override
	public void callPutCarePlan(Element clinicalDocument) {
		throw createProblemDetailsSkeleton("Update CarePlan");
	}

	@Override
	public void callCreateResume(Element clinicalDocument, String episodeOfCareId, String activityId) {
		throw createProblemDetailsSkeleton("Create Resume");
	}

	@Override
	public void callUpdateResume(Element clinicalDocument, String documentUniqueId) {
		throw createProblemDetailsSkeleton("Update Resume");
	}

	@Override
	public void callCreateObservation(Element clinicalDocument, String episodeOfCareId, String activityId) {
		throw createProblemDetailsSkeleton("Create Observation");
	}

	@Override
	public void callUpdateObservation(Element clinicalDocument, String documentUniqueId) {
		throw createProblemDetailsSkeleton("Update Observation");
	}

	/**
	 * Returns the exception rather than throwing it, so each caller can write "throw". The
	 * operation name is inserted into the detail text, and the status is 405.
	 */
	private ProblemDetailsException createProblemDetailsSkeleton(String operation) {
		ProblemDetails problemDetails = new ProblemDetails().title("Method not allowed for citizen")
				.detail("The operation \"" + operation + "\" is not allowed for a citizen.How did we get here?")
				.status(Response.Status.METHOD_NOT_ALLOWED.getStatusCode());
		return new ProblemDetailsException(problemDetails);
	}
}
