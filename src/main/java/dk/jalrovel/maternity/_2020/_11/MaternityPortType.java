/*
 * Declares the SOAP contract for the maternity service as four operations (Get, Put, Create and
 * Delete), each taking one ws-tra request element and returning the matching ws-tra response
 * element. A JAX-WS runtime builds a proxy from this interface, and
 * MaternityService.getMaternityPort hands that proxy out. Because the binding is BARE, each
 * parameter is the whole body part rather than being wrapped in an operation element.
 */
package dk.jalrovel.maternity._2020._11;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.w3._2011._03.ws_tra.Create;
import org.w3._2011._03.ws_tra.CreateResponse;
import org.w3._2011._03.ws_tra.Delete;
import org.w3._2011._03.ws_tra.DeleteResponse;
import org.w3._2011._03.ws_tra.Get;
import org.w3._2011._03.ws_tra.GetResponse;
import org.w3._2011._03.ws_tra.Put;
import org.w3._2011._03.ws_tra.PutResponse;

/**
 * XmlSeeAlso puts both object factories into the JAXB context, so classes reachable only through
 * those factories can still be marshalled in requests and responses.
 */
@WebService(
		name = "MaternityPortType",
		targetNamespace = "http://jalrovel.dk/maternity/2020/11/")
@XmlSeeAlso({org.w3._2011._03.ws_tra.ObjectFactory.class, ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface MaternityPortType {

	// The operation name and SOAPAction select this operation on the wire. The request and
	// response elements live in the ws-tra namespace, not in the service namespace. The client in
	// this document calls only this operation.
	@WebMethod(operationName = "GetMaternity_2020_11", action = "http://jalrovel.dk/maternity/2020/11#GetMaternity")
	@WebResult(name = "GetResponse", targetNamespace = "http://www.w3.org/2011/03/ws-tra", partName = "GetMaternityResponse")
	public GetResponse getMaternity202011(
			@WebParam(partName = "GetMaternityRequest", name = "Get", targetNamespace = "http://www.w3.org/2011/03/ws-tra")
					Get parameters
	);

	// Put follows the same pattern, with a Put body and a PutResponse result.
	@WebMethod(operationName = "PutMaternity_2020_11", action = "http://jalrovel.dk/maternity/2020/11#PutMaternity")
	@WebResult(name = "PutResponse", targetNamespace = "http://www.w3.org/2011/03/ws-tra", partName = "PutMaternityResponse")
	public PutResponse putMaternity202011(
			@WebParam(partName = "PutMaternityRequest", name = "Put", targetNamespace = "http://www.w3.org/2011/03/ws-tra")
					Put parameters
	);

	// Create follows the same pattern, with a Create body and a CreateResponse result.
	@WebMethod(operationName = "CreateMaternity_2020_11", action = "http://jalrovel.dk/maternity/2020/11#CreateMaternity")
	@WebResult(name = "CreateResponse", targetNamespace = "http://www.w3.org/2011/03/ws-tra", partName = "CreateMaternityResponse")
	public CreateResponse createMaternity202011(
			@WebParam(partName = "CreateMaternityRequest", name = "Create", targetNamespace = "http://www.w3.org/2011/03/ws-tra")
					Create parameters
	);

	// Delete follows the same pattern, with a Delete body and a DeleteResponse result.
	@WebMethod(operationName = "DeleteMaternity_2020_11", action = "http://jalrovel.dk/maternity/2020/11#DeleteMaternity")
	@WebResult(name = "DeleteResponse", targetNamespace = "http://www.w3.org/2011/03/ws-tra", partName = "DeleteMaternityResponse")
	public DeleteResponse deleteMaternity202011(
			@WebParam(partName = "DeleteMaternityRequest", name = "Delete", targetNamespace = "http://www.w3.org/2011/03/ws-tra")
					Delete parameters
	);
}
