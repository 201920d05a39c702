package store;

import securestore.SecurePrefs;

/**
 * Per-association values kept in SecurePrefs. getValue(idSem) is the API access token of that
 * association ("" when none): PointsGraphRunnable skips the chart call of an association that has
 * no token yet.
 */
public final class SemStore {
    public final String getValue(String idSem) {
        return new SecurePrefs().getAccessToken(idSem);
    }
}
