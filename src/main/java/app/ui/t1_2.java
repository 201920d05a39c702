package app.ui;

import com.galneto.lib.LogSem;
import com.galneto.lib.activities.MyViewModel;
import com.galneto.lib.activities.TypeFormulaire;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Minified action lambda of the app (app.ui.t1_2), one class for several actions chosen by kind, as its renamed copy
 * app/ui/DispatchingAction.kt (proc) reads. Kind 7: the submit button of the Sepamail form checks the form (contract
 * reference; for a person a last or first name and a valid date of birth; for a company a SIREN that passes the Luhn
 * check), then starts the request, or shows the problem in the snackbar. Kinds 8 (the accounts pager's refresh) and 9
 * (submitting the files to sign) are DispatchingAction's procs 8 and 9; their screens are not joined yet, so they do
 * nothing here.
 */
public final class t1_2 extends ed.j_2 implements dd.a_2 {
    public final Object receiver;
    public final Object arg1;
    public final Object arg2;
    public final int kind;

    public t1_2(Object receiver, Object arg1, Object arg2, int kind) {
        super(0);
        this.receiver = receiver;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.kind = kind;
    }

    @Override
    public final Object k() {
        if (this.kind == 7) {
            submitForm();
        }
        return tc.l_2.a;
    }

    private void submitForm() {
        MyViewModel model = (MyViewModel) this.receiver;
        String errorMessage;
        boolean valid;
        try {
            if (model.getReferenceDeContrat().length() == 0) {
                throw new Exception("Veuillez renseigner la r\u00e9f\u00e9rence du contrat");
            }
            if (model.getTypeFormulaire() == TypeFormulaire.Particulier) {
                if (model.getNom().length() == 0 && model.getPrenom().length() == 0) {
                    throw new Exception("Veuillez renseigner le nom ou le pr\u00e9nom");
                }
                if (model.getDateDeNaissance().length() > 0) {
                    DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.FRENCH);
                    format.setLenient(false);
                    try {
                        format.parse(model.getDateDeNaissance());
                    } catch (Exception e) {
                        throw new Exception("Date invalide");
                    }
                }
            } else {
                if (model.getSiren().length() == 0) {
                    throw new Exception("Veuillez renseigner le SIREN");
                }
                String siren = model.getSiren();
                int sum = 0;
                for (int index = 0; index < siren.length(); index++) {
                    int digit;
                    if (index % 2 == 1) {
                        digit = Integer.parseInt(String.valueOf(siren.charAt(index))) * 2;
                        if (digit > 9) {
                            digit -= 9;
                        }
                    } else {
                        digit = Integer.parseInt(String.valueOf(siren.charAt(index)));
                    }
                    sum += digit;
                }
                if (sum % 10 != 0) {
                    throw new Exception("Le SIREN renseign\u00e9 est invalide");
                }
            }
            errorMessage = "";
            valid = true;
        } catch (Throwable e) {
            LogSem.Companion.logThrowableWithStack(e);
            errorMessage = e.getMessage();
            valid = false;
        }
        // Only a valid form starts processing; otherwise the message is shown and the model is left untouched.
        if (!valid) {
            ((androidx.compose.material3.x1_2) this.arg2).show(errorMessage);
        } else {
            model.startProcessing();
        }
    }
}
