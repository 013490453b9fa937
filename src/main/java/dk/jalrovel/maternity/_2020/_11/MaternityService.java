/*
 * JAX-WS client-side service for the maternity service. A static initializer parses a fixed WSDL
 * file URL once, when the class loads. The no-argument and features-only constructors use that
 * location, and the other constructors take a location from the caller. getMaternityPort returns a
 * MaternityPortType proxy bound to the MaternityPort endpoint named in the WSDL.
 */
package dk.jalrovel.maternity._2020._11;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "MaternityService",
		wsdlLocation = "file:/data/jenkins/workspace/Graviditet/GM_libraries_pushrelease/localcode/apis/maternity-data/maternity-data-client/src/main/resources/wsdl/maternity_service_2020_11.wsdl",
		targetNamespace = "http://jalrovel.dk/maternity/2020/11/")
public class MaternityService extends Service {

	private final static URL MATERNITYSERVICE_WSDL_LOCATION;

	private final static QName MATERNITYSERVICE_QNAME = new QName("http://jalrovel.dk/maternity/2020/11/", "MaternityService");
	/**
	 * Holds the URL parse failure so it is raised only when a constructor needs the built-in
	 * location, instead of failing class initialization.
	 */
	private final static WebServiceException MATERNITYSERVICE_EXCEPTION;

	static {
		URL url = null;
		WebServiceException e = null;
		try {
			// The URL constructor only checks syntax and does not open the file, so a missing WSDL
			// file shows up later, when the Service reads it.
			url = new URL("file:/data/jenkins/workspace/Graviditet/GM_libraries_pushrelease/localcode/apis/maternity-data/maternity-data-client/src/main/resources/wsdl/maternity_service_2020_11.wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		// Exactly one of the two fields ends up non-null: the URL on success, or the exception on
		// failure.
		MATERNITYSERVICE_WSDL_LOCATION = url;
		MATERNITYSERVICE_EXCEPTION = e;
	}

	public MaternityService() {
		super(__getWsdlLocation(), MATERNITYSERVICE_QNAME);
	}

	public MaternityService(WebServiceFeature... features) {
		super(__getWsdlLocation(), MATERNITYSERVICE_QNAME, features);
	}

	/**
	 * Uses the caller's WSDL location, so the stored parse failure is never raised on this path.
	 */
	public MaternityService(URL wsdlLocation) {
		super(wsdlLocation, MATERNITYSERVICE_QNAME);
	}

	public MaternityService(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, MATERNITYSERVICE_QNAME, features);
	}

	/**
	 * The given service name replaces MATERNITYSERVICE_QNAME and is looked up in the supplied
	 * WSDL.
	 */
	public MaternityService(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public MaternityService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 * Called inside the super(...) argument, because no statement can run before super. Throwing
	 * here makes construction fail with the stored URL error.
	 */
	private static URL __getWsdlLocation() {
		if (MATERNITYSERVICE_EXCEPTION != null) {
			throw MATERNITYSERVICE_EXCEPTION;
		}
		return MATERNITYSERVICE_WSDL_LOCATION;
	}

	/**
	 * @return returns MaternityPortType
	 */
	@WebEndpoint(name = "MaternityPort")
	public MaternityPortType getMaternityPort() {
		// The port QName must match a port of the service in the WSDL, and the returned proxy is
		// typed to MaternityPortType.
		return super.getPort(new QName("http://jalrovel.dk/maternity/2020/11/", "MaternityPort"), MaternityPortType.class);
	}

	/**
	 * @return returns MaternityPortType
	 */
	@WebEndpoint(name = "MaternityPort")
	public MaternityPortType getMaternityPort(WebServiceFeature... features) {
		return super.getPort(new QName("http://jalrovel.dk/maternity/2020/11/", "MaternityPort"), MaternityPortType.class, features);
	}

}
