package lambdas;

import com.galneto.lib.serveurapi.BeneficiaireAPI;

import java.util.Comparator;

/**
 * The list orders the workers pass to sortedWith, by mode. 18 (payees from the API, before they
 * are grouped by company): by company name, then by name.
 */
public final class ComparatorLambda implements Comparator<Object> {
    public final int mode;

    public ComparatorLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object first, Object second) {
        BeneficiaireAPI a = (BeneficiaireAPI) first;
        BeneficiaireAPI b = (BeneficiaireAPI) second;
        int bySociete = String.valueOf(a.NomSoc).compareTo(String.valueOf(b.NomSoc));
        return bySociete != 0 ? bySociete : String.valueOf(a.Nom).compareTo(String.valueOf(b.Nom));
    }
}
