/*
 * Immutable value recording whether a remote config operation succeeded. equals, hashCode and
 * toString all derive from that single flag, so two results with the same flag are
 * interchangeable; toString prints, for example, RemoteConfigResult(isSuccessful=true).
 */
package app.platform;

public final class RemoteConfigResult
{
    private final boolean isSuccessful;
    
    public final boolean isSuccessful() {
        return this.isSuccessful;
    }
    
    public RemoteConfigResult(final boolean isSuccessful) {
        super();
        this.isSuccessful = isSuccessful;
    }
    
    @Override
    public String toString() {
        return "RemoteConfigResult(isSuccessful=" + this.isSuccessful + ')';
    }
    
    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isSuccessful);
    }
    
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoteConfigResult)) {
            return false;
        }
        final RemoteConfigResult remoteConfigResult = (RemoteConfigResult)other;
        return this.isSuccessful == remoteConfigResult.isSuccessful;
    }
}
