/*
 * Immutable value holding one session id, with equality, hash and string form based only on that
 * id.
 */
package app.sessions;

import utils.StringUtils2;

public final class SessionDetails
{
    public final String sessionId;
    
    public SessionDetails(final String sessionId) {
        // The id passes a not-null check before being stored, so hashCode can call
        // sessionId.hashCode() without a null case.
        StringUtils2.checkParameterNotNull(sessionId, "sessionId");
        this.sessionId = sessionId;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionDetails)) {
            return false;
        }
        final SessionDetails sessionDetails = (SessionDetails)o;
        return StringUtils2.areEqual(this.sessionId, sessionDetails.sessionId);
    }
    
    @Override
    public final int hashCode() {
        return this.sessionId.hashCode();
    }
    
    @Override
    public final String toString() {
        return "SessionDetails(sessionId=" + this.sessionId + ')';
    }
}
