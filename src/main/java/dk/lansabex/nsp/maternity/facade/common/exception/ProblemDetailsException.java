/*
 * Unchecked exception that carries a ProblemDetails body and uses its detail text as the exception
 * message.
 */
package dk.lansabex.nsp.maternity.facade.common.exception;

import dk.lansabex.nsp.maternity.facade.common.model.ProblemDetails;

/**
 * Carries the problem details that the back end answers with.
 */
public class ProblemDetailsException extends RuntimeException {
    private final ProblemDetails problemDetails;

    public ProblemDetailsException(ProblemDetails problemDetails) {
        // A null problemDetails fails here with a NullPointerException.
        super(problemDetails.getDetail());
        this.problemDetails = problemDetails;
    }

    public ProblemDetails getProblemDetails() {
        return problemDetails;
    }
}
