/*
 * EXAMPLE of a back end that calls the library: a CXF JAX-RS service on localhost that calls the
 * two clients inside its requests, with the patient id and the caller's SOR taken from the
 * request headers named in Headers.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=dk.lansabex.nsp.maternity.example.MaternityBackendExample
 * (the stand-in service from -Dgms.address, by default http://localhost:8090/maternity; this back
 * end at -Dbackend.address, by default http://localhost:8080/).
 */
package dk.lansabex.nsp.maternity.example;

import dk.jalrovel.maternity._2020._11.MaternityService;
import dk.lansabex.nsp.maternity.data.client.MaternityFolderClient;
import dk.lansabex.nsp.maternity.data.client.MaternityFolderClient.CDADocumentsResponse;
import dk.lansabex.nsp.maternity.data.client.MaternityFolderDGWSClient;
import dk.lansabex.nsp.maternity.data.client.MaternityFolderIDWSClient;
import dk.lansabex.nsp.maternity.facade.common.seal.SealContext;
import dk.lansabex.nsp.maternity.stubs.StsStub;

import java.io.StringReader;
import java.net.URL;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;
import org.apache.cxf.staxutils.StaxUtils;

@Path("/")
@Produces("application/xml")
public class MaternityBackendExample {
    public final MaternityFolderClient professional;
    public final MaternityFolderClient citizen;

    /**
     * Each client gets a port of its own from the service's WSDL, as each adds its interceptors
     * to its port. The stand-in STS issues the tokens.
     */
    public MaternityBackendExample(URL wsdl, SealContext sealContext) {
        StsStub sts = new StsStub();
        professional = new MaternityFolderDGWSClient(new MaternityService(wsdl).getMaternityPort(), sts, sealContext);
        citizen = new MaternityFolderIDWSClient(new MaternityService(wsdl).getMaternityPort(), sts, sealContext);
    }

    @POST
    @Path("professional/maternitycards")
    public void createMaternityCard(String clinicalDocument) throws Exception {
        professional.callCreateMaternityCard(StaxUtils.read(new StringReader(clinicalDocument)).getDocumentElement());
    }

    @GET
    @Path("professional/maternitycards")
    public String professionalMaternityCards() {
        return toXml(professional.callGetAllMaternityCards());
    }

    @GET
    @Path("citizen/maternitycards")
    public String citizenMaternityCards() {
        return toXml(citizen.callGetAllMaternityCards());
    }

    private static String toXml(CDADocumentsResponse response) {
        StringBuilder xml = new StringBuilder("<documents>");
        response.getCdaDocuments().forEach(document -> xml.append(StaxUtils.toString(document)));
        return xml.append("</documents>").toString();
    }

    public static void main(String[] args) throws Exception {
        URL wsdl = new URL(System.getProperty("gms.address", "http://localhost:8090/maternity") + "?wsdl");
        JAXRSServerFactoryBean server = new JAXRSServerFactoryBean();
        server.setAddress(System.getProperty("backend.address", "http://localhost:8080/"));
        server.setServiceBean(new MaternityBackendExample(wsdl, new SealContext("maternity-backend-example")));
        server.create();
        System.out.println("Example back end: " + server.getAddress());
        Thread.currentThread().join();
    }
}
