package dk.lansabex.nsp.maternity.data.model;

/**
 * A call to the maternity service failed. Unchecked, so the clients throw it from methods with no
 * throws clause.
 */
public class ClientException extends RuntimeException {

    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
