package dk.lansabex.nsp.maternity.facade.common.jaxrs;

import java.lang.ref.WeakReference;

import javax.servlet.http.HttpServletRequest;

import org.apache.cxf.message.Message;
import org.apache.cxf.phase.PhaseInterceptorChain;
import org.apache.cxf.transport.http.AbstractHTTPDestination;

public final class RequestContext {

    private RequestContext() {
    }

    /**
     * The request that the back end is serving on this thread, or null outside a request. Inside
     * an outgoing call, such as in its interceptors, CXF's current message is that call's, and the
     * served one is found through the messages before it.
     */
    @SuppressWarnings("unchecked")
    public static HttpServletRequest getServletRequest() {
        Message message = PhaseInterceptorChain.getCurrentMessage();
        while (message != null) {
            Object request = message.get(AbstractHTTPDestination.HTTP_REQUEST);
            if (request != null) {
                return (HttpServletRequest) request;
            }
            WeakReference<Message> previous = (WeakReference<Message>) message.get(PhaseInterceptorChain.PREVIOUS_MESSAGE);
            message = previous == null ? null : previous.get();
        }
        return null;
    }
}
