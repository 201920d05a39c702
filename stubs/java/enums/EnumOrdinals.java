// Stand-in for the project's missing enums.EnumOrdinals: the when-mapping CryptoSession.encryptRsa switches on to pick the RSA key.
package enums;

public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    /**
     * Case number of an enum ordinal, when-mapping style (cases count from 1). encryptRsa asks for ordinal 1 and
     * gets case 2: the server's (SEV2) public key, the only key whose private half the server holds.
     */
    public static int ordinal(int ordinal) {
        return ordinal + 1;
    }
}
