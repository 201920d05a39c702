package account;

import android.net.Uri;

/**
 * A profile change carried in a parcel, as g_2 (type 16) rebuilds it: a value (field 2), a
 * picture address (field 3, also kept parsed as uri) and two flags (fields 4 and 5).
 */
public final class BeneficiaryValidator {
    public String value;
    public String uriString;
    public boolean firstFlag;
    public boolean secondFlag;
    public Uri uri;
}
