/*
 * Declares JAXB bindings for the maternity XML namespace so that classes in this package can be
 * turned into XML and back. The no-argument methods hand out fresh, empty instances of the bound
 * types, including the nested All classes. The one-argument methods wrap a value in a JAXBElement
 * carrying one of the static QNames, so the value can be written as a named top-level element. The
 * class holds no state beyond those constant names, so its methods can be called in any order and
 * from any thread.
 */
package dk.jalrovel.maternity._2020._11;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _CallContext_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "callContext");
    private static final QName _Maternitycard_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "maternitycard");
    private static final QName _Maternitycareplan_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "maternitycareplan");
    private static final QName _Note_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "note");
    private static final QName _Observation_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "observation");
    private static final QName _References_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "references");
    private static final QName _Errors_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "errors");
    private static final QName _DocumentIdentifier_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "documentIdentifier");
    private static final QName _CreateMaternitycard_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "createMaternitycard");
    private static final QName _CreateMaternitycareplan_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "createMaternitycareplan");
    private static final QName _CreateNote_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "createNote");
    private static final QName _CreateObservation_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "createObservation");
    /**
     * This "document" name is bound to DocumentIdType, while the similarly named
     * "documentIdentifier" above is bound to a plain String.
     */
    private static final QName _Document_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "document");
    private static final QName _Pregnancy_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "pregnancy");
    private static final QName _ActivityReference_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "activityReference");
    private static final QName _TemplateName_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "templateName");

    /**
     * The class has no fields to set up. A public no-argument constructor lets reflection-based
     * tooling create the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Each create*Type method returns a new, unpopulated object on every call. Callers fill it
     * through its setters before wrapping or marshalling it.
     */
    public MaternitycareplanType createMaternitycareplanType() {
        return new MaternitycareplanType();
    }

    public MaternitycardType createMaternitycardType() {
        return new MaternitycardType();
    }

    public CallContextType createCallContextType() {
        return new CallContextType();
    }

    public NoteType createNoteType() {
        return new NoteType();
    }

    public ObservationType createObservationType() {
        return new ObservationType();
    }

    public ReferencesType createReferencesType() {
        return new ReferencesType();
    }

    public ErrorsType createErrorsType() {
        return new ErrorsType();
    }

    public CreateMaternitycardType createCreateMaternitycardType() {
        return new CreateMaternitycardType();
    }

    public CreateMaternitycareplanType createCreateMaternitycareplanType() {
        return new CreateMaternitycareplanType();
    }

    public CreateNoteType createCreateNoteType() {
        return new CreateNoteType();
    }

    public CreateObservationType createCreateObservationType() {
        return new CreateObservationType();
    }

    public DocumentIdType createDocumentIdType() {
        return new DocumentIdType();
    }

    public ActivityReferenceType createActivityReferenceType() {
        return new ActivityReferenceType();
    }

    public ReferenceType createReferenceType() {
        return new ReferenceType();
    }

    public ErrorType createErrorType() {
        return new ErrorType();
    }

    /**
     * All is nested inside MaternitycareplanType, so the factory method name joins the outer and
     * inner class names to stay unique next to createMaternitycareplanType.
     */
    public MaternitycareplanType.All createMaternitycareplanTypeAll() {
        return new MaternitycareplanType.All();
    }

    public MaternitycardType.All createMaternitycardTypeAll() {
        return new MaternitycardType.All();
    }

    /**
     * The JAXBElement gets a null scope, which marks the element as global rather than local to
     * one enclosing type. The value is stored without a null check. For example,
     * createCallContext(ctx) marshals as a callContext element in the maternity namespace whose
     * content is ctx.
     */
    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "callContext")
    public JAXBElement<CallContextType> createCallContext(CallContextType value) {
        return new JAXBElement<>(_CallContext_QNAME, CallContextType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "maternitycard")
    public JAXBElement<MaternitycardType> createMaternitycard(MaternitycardType value) {
        return new JAXBElement<>(_Maternitycard_QNAME, MaternitycardType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "maternitycareplan")
    public JAXBElement<MaternitycareplanType> createMaternitycareplan(MaternitycareplanType value) {
        return new JAXBElement<>(_Maternitycareplan_QNAME, MaternitycareplanType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "note")
    public JAXBElement<NoteType> createNote(NoteType value) {
        return new JAXBElement<>(_Note_QNAME, NoteType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "observation")
    public JAXBElement<ObservationType> createObservation(ObservationType value) {
        return new JAXBElement<>(_Observation_QNAME, ObservationType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "references")
    public JAXBElement<ReferencesType> createReferences(ReferencesType value) {
        return new JAXBElement<>(_References_QNAME, ReferencesType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "errors")
    public JAXBElement<ErrorsType> createErrors(ErrorsType value) {
        return new JAXBElement<>(_Errors_QNAME, ErrorsType.class, null, value);
    }

    /**
     * documentIdentifier, pregnancy and templateName hold bare strings, and no class annotates
     * them with an element name. Wrapping is the only way here to write such a value as its own
     * named element, as in createPregnancy("x") producing a pregnancy element with text x.
     */
    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "documentIdentifier")
    public JAXBElement<String> createDocumentIdentifier(String value) {
        return new JAXBElement<>(_DocumentIdentifier_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "createMaternitycard")
    public JAXBElement<CreateMaternitycardType> createCreateMaternitycard(CreateMaternitycardType value) {
        return new JAXBElement<>(_CreateMaternitycard_QNAME, CreateMaternitycardType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "createMaternitycareplan")
    public JAXBElement<CreateMaternitycareplanType> createCreateMaternitycareplan(CreateMaternitycareplanType value) {
        return new JAXBElement<>(_CreateMaternitycareplan_QNAME, CreateMaternitycareplanType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "createNote")
    public JAXBElement<CreateNoteType> createCreateNote(CreateNoteType value) {
        return new JAXBElement<>(_CreateNote_QNAME, CreateNoteType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "createObservation")
    public JAXBElement<CreateObservationType> createCreateObservation(CreateObservationType value) {
        return new JAXBElement<>(_CreateObservation_QNAME, CreateObservationType.class, null, value);
    }

    /**
     * The element name here is "document", but the method still wraps a DocumentIdType value.
     */
    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "document")
    public JAXBElement<DocumentIdType> createDocument(DocumentIdType value) {
        return new JAXBElement<>(_Document_QNAME, DocumentIdType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "pregnancy")
    public JAXBElement<String> createPregnancy(String value) {
        return new JAXBElement<>(_Pregnancy_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "activityReference")
    public JAXBElement<ActivityReferenceType> createActivityReference(ActivityReferenceType value) {
        return new JAXBElement<>(_ActivityReference_QNAME, ActivityReferenceType.class, null, value);
    }

    /**
     * The templateName element also has String content, so it follows the same wrapping pattern as
     * documentIdentifier and pregnancy.
     */
    @XmlElementDecl(namespace = "http://jalrovel.dk/maternity/2020/11/", name = "templateName")
    public JAXBElement<String> createTemplateName(String value) {
        return new JAXBElement<>(_TemplateName_QNAME, String.class, null, value);
    }
}
