package dk.lansabex.nsp.maternity.data.util;

import dk.lansabex.nsp.maternity.data.model.ClientException;

import org.apache.log4j.Logger;

public final class ExceptionHandling {

    private ExceptionHandling() {
    }

    /**
     * Logs the failure with the message on the given logger and returns the ClientException for
     * the caller to throw, with the failure as its cause.
     */
    public static ClientException wrapException(Logger logger, Exception e, String message) {
        logger.error(message, e);
        return new ClientException(message, e);
    }
}
