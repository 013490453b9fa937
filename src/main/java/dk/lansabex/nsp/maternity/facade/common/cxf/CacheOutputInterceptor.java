package dk.lansabex.nsp.maternity.facade.common.cxf;

import org.apache.cxf.interceptor.MessageSenderInterceptor;
import org.apache.cxf.message.Message;
import org.apache.cxf.phase.AbstractPhaseInterceptor;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;

/**
 * Has the outgoing message cached whole before it is sent, so that it goes with its
 * Content-Length rather than chunked, whatever its size. The HTTP conduit decides on chunking
 * when it opens its stream, so this runs just before that.
 */
public class CacheOutputInterceptor extends AbstractPhaseInterceptor<Message> {

    public CacheOutputInterceptor() {
        super(Phase.PREPARE_SEND);
        addBefore(MessageSenderInterceptor.class.getName());
    }

    @Override
    public void handleMessage(Message message) {
        HTTPClientPolicy policy = new HTTPClientPolicy();
        policy.setAllowChunking(false);
        message.put(HTTPClientPolicy.class, policy);
    }
}
