package dk.lansabex.nsp.maternity.facade.common.util;

import dk.lansabex.nsp.maternity.facade.common.jaxrs.RequestContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Headers of the request being served. Outside a request, or where the header is absent, the
 * value is null.
 */
public final class Headers {
    public static final String PATIENT_IDENTIFIER = "X-Patient-Identifier";
    public static final String SOR = "X-SOR";

    private Headers() {
    }

    public static String getPatientIdentifier() {
        return getHeader(PATIENT_IDENTIFIER);
    }

    public static String getSor() {
        return getHeader(SOR);
    }

    private static String getHeader(String name) {
        HttpServletRequest request = RequestContext.getServletRequest();
        return request == null ? null : request.getHeader(name);
    }
}
