/*
 * Declares the operations for reading, creating and updating maternity card, care plan, resume and
 * observation documents, all held as DOM elements. Lookups that can match several documents return
 * a CDADocumentsResponse, which bundles the documents with the references and errors from the same
 * reply. Single-document lookups return one Element. Writes return nothing, except care plan
 * creation, which returns a string identifier.
 */
package dk.lansabex.nsp.maternity.data.client;

import dk.jalrovel.maternity._2020._11.ErrorType;
import dk.jalrovel.maternity._2020._11.ReferenceType;

import java.util.List;

import org.w3c.dom.Element;

public interface MaternityFolderClient {

    CDADocumentsResponse callGetAllMaternityCards();

    CDADocumentsResponse callGetMaternityCardsByEpisodeOfCare(String episodeOfCareId);

    Element callGetSpecificMaternityCardDocument(String documentId);

    void callPutMaternityCard(Element clinicalDocument);

    void callCreateMaternityCard(Element newClinicalDocument);

    String callCreateCarePlan(Element newClinicalDocument, String pregnancyCourseId, String templateName);

    CDADocumentsResponse callGetCarePlansByEpisodeOfCare(String pregnancyCourseId);

    void callPutCarePlan(Element clinicalDocument);

    Element callGetSpecificMaternityCarePlanDocument(String documentId);

    void callCreateResume(Element clinicalDocument, String episodeOfCareId, String activityId);

    Element callGetResume(String documentUniqueId);

    void callUpdateResume(Element clinicalDocument, String documentUniqueId);

    void callCreateObservation(Element clinicalDocument, String episodeOfCareId, String activityId);

    Element callGetObservation(String documentUniqueId);

    void callUpdateObservation(Element clinicalDocument, String documentUniqueId);

    /**
     * Holds the three lists exactly as the constructor receives them, without copying. Each getter
     * hands back the same list object, so a change made by a caller or by the producer shows
     * through every getter.
     */
    class CDADocumentsResponse {
        private final List<Element> cdaDocuments;
        private final List<ReferenceType> references;
        private final List<ErrorType> errors;

        public CDADocumentsResponse(List<Element> cdaDocuments, List<ReferenceType> references, List<ErrorType> errors) {
            this.cdaDocuments = cdaDocuments;
            this.references = references;
            this.errors = errors;
        }

        public List<Element> getCdaDocuments() {
            return cdaDocuments;
        }

        public List<ReferenceType> getReferences() {
            return references;
        }

        public List<ErrorType> getErrors() {
            return errors;
        }
    }
}
