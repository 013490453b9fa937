package dk.lansabex.nsp.maternity.facade.common.seal;

/**
 * What the token services need to know of the calling system to issue its tokens.
 */
public class SealContext {
    private final String systemName;

    public SealContext(String systemName) {
        this.systemName = systemName;
    }

    public String getSystemName() {
        return systemName;
    }
}
