package dk.lansabex.nsp.maternity.cfg;

import java.time.Instant;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

/**
 * Writes one SLA line for each call to the service that returned.
 */
public class SlaLogger {
    private static final Logger LOGGER = Logger.getLogger(SlaLogger.class);
    private final String name;

    public SlaLogger(String name) {
        this.name = name;
    }

    /**
     * @param request          the request being served, or null outside a request
     * @param startTimeNano    System.nanoTime() when the call started, for its duration
     * @param startTimeMillis  System.currentTimeMillis() when the call started
     * @param detail           added to the line where it is not null
     */
    public void addSlaLog(HttpServletRequest request, long startTimeNano, long startTimeMillis, String detail) {
        long durationMillis = (System.nanoTime() - startTimeNano) / 1_000_000;
        String served = request == null ? "-" : request.getMethod() + " " + request.getRequestURI();
        LOGGER.info(name + " start=" + Instant.ofEpochMilli(startTimeMillis) + " durationMs=" + durationMillis
                + " request=" + served + (detail == null ? "" : " detail=" + detail));
    }
}
