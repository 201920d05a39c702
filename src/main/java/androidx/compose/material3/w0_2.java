/*
 * Holds the payee details captured when it was built and, on each invoke with a composer, hands
 * them to FormUiHelpers.showDemandeForm to draw the Sepamail verification form. All the fields are
 * final, but the company name is read through a field of raisonSociale, so its value is taken at
 * call time rather than at construction.
 */
package androidx.compose.material3;

import com.galneto.lib.activities.FormUiHelpers;

import java.util.ArrayList;

/**
 * Minified content lambda of the app (androidx.compose.material3.w0_2): the content SMDActivite sets, the Sepamail
 * verification form of the payee (FormUiHelpers.showDemandeForm), filled with what the activity read from it.
 */
public final class w0_2 extends ed.j_2 implements dd.e_2 {
    public final int idBenef;
    public final boolean particulier;
    public final String nom;
    public final String prenom;
    public final String numeroFormate;
    public final String numero;
    public final ed.v_2 raisonSociale;
    public final ArrayList comptes;
    public final String type;
    public final String siren;

    public w0_2(int idBenef, boolean particulier, String nom, String prenom, String numeroFormate, String numero, ed.v_2 raisonSociale,
                ArrayList comptes, String type, String siren) {
        super(2);
        this.idBenef = idBenef;
        this.particulier = particulier;
        this.nom = nom;
        this.prenom = prenom;
        this.numeroFormate = numeroFormate;
        this.numero = numero;
        this.raisonSociale = raisonSociale;
        this.comptes = comptes;
        this.type = type;
        this.siren = siren;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // raisonSociale.a is cast to String on every composition, so the form shows whatever that
        // field holds then. The two trailing zeros are passed as they stand.
        FormUiHelpers.showDemandeForm(this.idBenef, this.particulier, this.nom, this.prenom, this.numeroFormate, this.numero,
                (String) this.raisonSociale.a, this.comptes, this.type, this.siren, (p0.j_2) composer, 0, 0);
        return tc.l_2.a;
    }
}
