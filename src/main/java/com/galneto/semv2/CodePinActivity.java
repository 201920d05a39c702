/*
 * Four-digit PIN screen with a shuffled keypad, used to create, confirm or check the PIN according
 * to the "Type" intent extra read in onCreate. Digit and erase buttons go to CodePinClickListener,
 * which reaches the fields and entry state through the static accessors, while the T1 to T3
 * watchers move focus between fields. T4's watcher counts its changes in cpt and, at four with
 * every field filled, hands off to the complexity check, ConcordancePW or VerifierPw. Each outcome
 * closes this screen and opens the next one; onResume starts ServiceFCM whenever the screen comes
 * back.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.Misc;
import com.galneto.lib.NotificationHelper;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.Auth_Message;
import com.galneto.lib.classes.StringUtils;
import com.galneto.lib.services.ServiceFCM;
import com.galneto.pulceomobile.R;
import securestore.SecurePrefs;
import utils.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;

@Keep
public class CodePinActivity extends Activity {
    public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Holds the PIN to confirm against: onCreate loads it from SecurePrefs "MotDePasse" (empty
     * when unset), and the new-PIN branch of T4's watcher overwrites it with the accepted entry.
     */
    String strPremierMdpEntre = "";
    private EditText T1;// le premier
    private EditText T2;// Le second
    private EditText T3;
    private EditText T4;
    /**
     * Built in T4's watcher from T4's text at each of its changes, and also writable through
     * setStrPwdEntre; ClearPassword empties it.
     */
    private String strPwdEntre = "";
    /**
     * Grows by one on every T4 change and the PIN is checked once it reaches 4; from the initial
     * 1, the third change of T4 brings it there.
     */
    private int cpt = 1;
    /**
     * Stays Login when the screen starts with no extras; otherwise onCreate sets it from "Type",
     * with Login for a missing or unknown value.
     */
    @Keep
    private General.EnumTypeActivite typeActivite = General.EnumTypeActivite.Login;

    /**
     * Opens FingerAuthActivity on top of this screen, which stays open; a failure to start it is
     * only logged.
     */
    final View.OnClickListener FingerPrintClickListener = v -> startFingerAuth(v);

    private void startFingerAuth(View v) {
        try {
            Intent intent = new Intent(CodePinActivity.this, FingerAuthActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /**
     * Attached to the erase image in onCreate.
     */
    final View.OnClickListener EraseClickListener = new CodePinClickListener(this, 0);

    /**
     * Each setText fires that field's watcher: T2 and T3 becoming empty pull focus backward, and
     * T4's watcher runs once, taking cpt from 0 to 1, below 4, and appending nothing since T4 is
     * empty. Focusing T1 last puts the cursor back on the first slot.
     */
    private void ClearPassword() {
        // Clearing T4 below counts one change, so the entry starts again at slot 1.
        cpt = 0;
        strPwdEntre = "";
        T1.setText("");
        T2.setText("");
        T3.setText("");
        T4.setText("");
        T1.requestFocus();
    }

    /**
     * One instance serves all ten digit buttons.
     */
    final View.OnClickListener codePinListener = new CodePinClickListener(this, 1);

    // Accès aux champs de saisie et à l'état de la saisie depuis les listeners
    public static EditText getT1(CodePinActivity activity) {
        return activity.T1;
    }

    public static EditText getT2(CodePinActivity activity) {
        return activity.T2;
    }

    public static EditText getT3(CodePinActivity activity) {
        return activity.T3;
    }

    public static EditText getT4(CodePinActivity activity) {
        return activity.T4;
    }

    public static int getCpt(CodePinActivity activity) {
        return activity.cpt;
    }

    public static String getStrPwdEntre(CodePinActivity activity) {
        return activity.strPwdEntre;
    }

    public static General.EnumTypeActivite getTypeActivite(CodePinActivity activity) {
        return activity.typeActivite;
    }

    /**
     * Changing cpt shifts when T4's watcher checks the PIN: a value of 3 or more makes T4's next
     * change run the check.
     */
    public static void setCpt(CodePinActivity activity, int cpt) {
        activity.cpt = cpt;
    }

    public static void setStrPwdEntre(CodePinActivity activity, String strPwdEntre) {
        activity.strPwdEntre = strPwdEntre;
    }

    /**
     * Goes through ClearPassword, so cpt ends at 1 and focus on T1.
     */
    public static void resetPassword(CodePinActivity activity) {
        activity.ClearPassword();
    }


    /**
     * Reads the stored auth message, its idSem and the association for that idSem. An empty
     * message, an empty association list or an unknown idSem each show a toast and close the
     * screen, checked in that order. Otherwise it calls Misc.saveLastCodePin and opens
     * ActivityProgressAuthentSeo with the mode name, the idSem passed through StringUtils2.convert
     * and action ACCEPTED. An exception is only logged; VerifierPw still closes the screen
     * afterwards.
     */
    public void AutoriserAcces() {
        try {
            Context appContext = this.getApplicationContext();
            Auth_Message message = General.getAuthMessage(appContext);
            String strPasswordEntre = message.getAuthMessage();
            String strIDSem = message.getIdSem();
            ArrayList<Association> arlListeAssociation = General.getListeAssociations();
            Association EntiteSelectionne = General.findAssociation(strIDSem, arlListeAssociation);
            if (StringUtils.isEmpty(strPasswordEntre)) {
                Toast.makeText(appContext, "Message d'authentification absent", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (arlListeAssociation.size() == 0) {
                Toast.makeText(appContext, "Aucune association renseignée dans l'application", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            if (EntiteSelectionne == null) {
                Toast.makeText(appContext, "L'association rattachée à l'idSem " + strIDSem + " n'existe plus", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            Misc.saveLastCodePin(this.getApplicationContext());
            Intent intent = new Intent(this.getApplicationContext(), ActivityProgressAuthentSeo.class);
            intent.putExtra("Type", typeActivite.name());
            intent.putExtra("IdSem", StringUtils2.convert(strIDSem));
            intent.putExtra("action", "ACCEPTED");
            startActivity(intent);
            finish();
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }


    /**
     * Starts ServiceFCM: from Android O (API 26) on through
     * NotificationHelper.startForegroundService, as plain background startService calls are
     * limited there; older versions call startService. Runs from onResume and after a confirmed
     * PIN.
     */
    private void demarrerServices() {
        try {
            Intent intent = new Intent(CodePinActivity.this, ServiceFCM.class);
            Context appContext = this.getApplicationContext();
            ArrayList<Association> arlListeAssociation = General.getListeAssociations();
            // Récupération ID_SEM -- si record SMART_PIPO alors passage automatique de l'appli en mode DEMO
            if (arlListeAssociation != null && arlListeAssociation.size() > 0) {
                Association association=arlListeAssociation.get(0);
                // Only the first association in the list is checked.
                if (association.getID_SEM().equals("SMART_PIPO")){
                    General.putSecureString("ETAT_VALIDATION", "UTILISATEUR_VALIDE_MODE_DEMO");
                }
            }
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationHelper.startForegroundService(appContext, intent);
            } else {
                appContext.startService(intent);
            }
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    // controle de la fiabilité du mot de passe entré
    private ArrayList<String> GetListePasswordinterdit() {
        // Twelve rejected PINs: nine made of one repeated digit and three ascending runs, compared
        // by exact string match in TestComplexitePassword.
        ArrayList<String> arlListedePwdinterdit = new ArrayList<String>();
        arlListedePwdinterdit.add("0000");
        arlListedePwdinterdit.add("2222");
        arlListedePwdinterdit.add("3333");
        arlListedePwdinterdit.add("4444");
        arlListedePwdinterdit.add("5555");
        arlListedePwdinterdit.add("6666");
        arlListedePwdinterdit.add("7777");
        arlListedePwdinterdit.add("8888");
        arlListedePwdinterdit.add("9999");
        arlListedePwdinterdit.add("1234");
        arlListedePwdinterdit.add("6789");
        arlListedePwdinterdit.add("3456");
        return arlListedePwdinterdit;
    }

    /**
     * Returns false only for a PIN on the rejected list: "1234" gives false, "1235" gives true. If
     * building or searching the list throws, the error is logged and the PIN accepted.
     */
    public boolean TestComplexitePassword(String pstrMotPass) {
        boolean blRetour = false;
        try {
            ArrayList<String> listePwdNonfiable = GetListePasswordinterdit();
            if (listePwdNonfiable.contains(pstrMotPass)) {
                blRetour = false;
            } else {
                blRetour = true;
            }
        } catch (Throwable x) {
            LogSem.logE(x);
            blRetour = true;
        }
        return blRetour;
    }

    /**
     * Runs in confirmation mode once all four digits are in. A match stores the PIN in the secure
     * store, sets ETAT_VALIDATION to UTILISATEUR_VALIDE, starts the services and opens
     * MainActivity with service=PremierDemarrage. A mismatch shows a toast and reopens this screen
     * with Type=Demande_Premier_Mdp, so both entries are typed again.
     */
    public void ConcordancePW() {
        try {
            Intent i;
            Class<?> myClass;
            String key;
            String param;
            if (strPwdEntre.equals(strPremierMdpEntre)) {
                General.putSecureString("MotDePasse", strPwdEntre);
                Misc.saveLastCodePin(this.getApplicationContext());
                // Mémorisation de ETAT_VALIDATION
                General.putSecureString("ETAT_VALIDATION", "UTILISATEUR_VALIDE");

                LogSem.logD("CodePin Démarrage des services sur le On resume");
                demarrerServices();

                key = "service";
                param = "PremierDemarrage";
                myClass = MainActivity.class;

            } else {
                Toast.makeText(this.getApplicationContext(), "Erreur : les mots de passe ne correspondent pas, veuillez le saisir à nouveau", Toast.LENGTH_LONG).show();
                key = "Type";
                param = "Demande_Premier_Mdp";
                myClass = CodePinActivity.class;
            }

            // finish() does not end this method; the screen chosen above is still started below.
            finish();
            i = new Intent(this.getApplicationContext(), myClass);
            i.putExtra(key, param);
            startActivity(i);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /**
     * With pblnRepetition true the new screen opens in confirmation mode. Otherwise it reopens in
     * the current mode, so Login stays Login. This method does not finish
     * the current screen; VerifierPw does that right after.
     */
    public void SignalerErreurPw(boolean pblnRepetition) {
        try {
            Toast.makeText(this.getApplicationContext(), "Erreur : le mot de passe est invalide,veuillez le saisir à nouveau", Toast.LENGTH_LONG).show();
            Intent i = new Intent(this.getApplicationContext(), CodePinActivity.class);
            if (pblnRepetition) {
                i.putExtra("Type", "Confirmation_Mdp");
            } else {
                i.putExtra("Type", typeActivite.name());
            }
            startActivity(i);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    // Ce segment va gérer le processus de vérification des mots de passe
    // saisis par un client pour avoir l'accès complet à son application.
    public void VerifierPw() {
        try {
            // Both SEO modes compare the entry with SecurePrefs "MotDePasse": a match goes to
            // AutoriserAcces, a mismatch reopens this screen in the same mode. Other modes open
            // MainActivity on a match; on a mismatch they reopen in confirmation mode, except
            // Login, which stays Login. Example: stored "4821", entered "4821" in Login mode opens
            // MainActivity.
            switch (typeActivite) {
                case AuthentificationSEO:
                case ValidationIBANSEO: {
                    SecurePrefs secPrefs = new SecurePrefs();
                    // "" when no PIN is stored.
                    String mdp = secPrefs.getString2("MotDePasse", "");
                    if (strPwdEntre.equals(mdp)) {
                        AutoriserAcces();
                    } else {
                        SignalerErreurPw(false);
                    }
                    break;
                }
                default:
                    SecurePrefs secPrefs = new SecurePrefs();
                    String mdp = secPrefs.getString2("MotDePasse", "");
                    Intent i;
                    if (strPwdEntre.equals(mdp)) {
                        i = new Intent(this.getApplicationContext(), MainActivity.class);
                        Misc.saveLastCodePin(this.getApplicationContext());
                        startActivity(i);
                    } else {
                        SignalerErreurPw(!(typeActivite.equals(General.EnumTypeActivite.Login)));
                    }
                    break;
            }
            // Reached in every branch, after the next screen has been requested.
            finish();
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    /**
     * Only this watcher drives the check; the other three only move focus.
     */
    private final TextWatcher inputTextWatcherT4 = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts every change to T4, clearing it included, not just typed digits.
            cpt++;
            String c = s.toString();
            // An empty T4, as after a clear, adds nothing to the entry.
            if (!c.equals("")) {
                strPwdEntre += c;
            }
            // Ajooter au password l'élément s
            if (cpt >= 4) {
                String strPW1 = T1.getText().toString();
                String strPW2 = T2.getText().toString();
                String strPW3 = T3.getText().toString();
                String strPW4 = T4.getText().toString();

                // A gap at the fourth change resets the entry; ClearPassword re-enters this
                // watcher through T4's setText, where cpt goes from 0 to 1 and the check is not
                // repeated.
                if (strPW1.equals("") || strPW2.equals("") || strPW3.equals("") || strPW4.equals("")) {
                    // Une des zone n'a pas de valeur, faire un erasePW
                    ClearPassword();
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Uses the focused view's window token, or null when nothing has focus.
                    inputMethodManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus().getWindowToken(), 0);

                    // Vérification du mot de passe
                    switch (typeActivite) {
                        // Confirmation compares with the previous screen's PIN; the two new-PIN
                        // modes check complexity first; Login and the SEO modes go to VerifierPw.
                        case Confirmation_Mdp:
                            ConcordancePW();
                            break;
                        case RAZ_Mot_de_passe:
                        case Demande_Premier_Mdp:
                            // Ce traiement va vérifier la fiabilité du mot de passe
                            if (TestComplexitePassword(strPwdEntre)) {
                                Intent intent = new Intent(CodePinActivity.this, CodePinActivity.class);
                                strPremierMdpEntre = strPwdEntre;
                                // The accepted PIN is kept in this field and saved with
                                // General.savePreference before the confirmation screen opens.
                                General.savePreference("MotDePasse", strPwdEntre);
                                cpt = 0;
                                // Both modes lead to the same confirmation screen.
                                switch (typeActivite) {
                                    case Demande_Premier_Mdp:
                                        intent.putExtra("Type", "Confirmation_Mdp");
                                        break;
                                    case RAZ_Mot_de_passe:
                                        intent.putExtra("Type", "Confirmation_Mdp");
                                        break;
                                }
                                finish();
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Erreur : le mot de passe saisie n'est pas assez fiable. Veuillez choisir un autre mot de passe", Toast.LENGTH_SHORT).show();
                                // A fresh screen in the same mode takes the whole PIN again.
                                finish();
                                startActivity(getIntent());
                            }
                            break;
                        default:
                            VerifierPw();
                            break;
                    }

                    // fin du else
                }
            }
        }
    };

    /**
     * As the first field T1 only moves focus forward; there is no field before it.
     */
    private final TextWatcher inputTextWatcherT1 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Gestion de la progression
            if (T1.getText().toString().length() == 1) {
                T2.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private final TextWatcher inputTextWatcherT2 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Gestion de la progression
            if (T2.getText().toString().length() == 1) {
                // A length of 1 moves to the next field; 0, as after a backspace or a clear, moves
                // back to the previous one.
                T3.requestFocus();
            } else if (T2.getText().toString().length() == 0) {
                // Back space
                T1.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    private final TextWatcher inputTextWatcherT3 = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Gestion de la progression
            if (T3.getText().toString().length() == 1) {
                // Same rule as T2's watcher, one field further on.
                T4.requestFocus();
            } else if (T3.getText().toString().length() == 0) {
                // retour arrière
                T2.requestFocus();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_codepinrandom);

            boolean FingerprintExiste = General.hasFingerprint(this.getApplicationContext());

            // Get fingerprint
            ImageView imgFingerprint = findViewById(R.id.fingerprint);
            if (FingerprintExiste) {
                imgFingerprint.setOnClickListener(FingerPrintClickListener);
            } else {
                // INVISIBLE hides the icon but keeps its space in the layout, and the null
                // listener stops taps.
                imgFingerprint.setVisibility(View.INVISIBLE);
                imgFingerprint.setOnClickListener(null);
            }

            // Bouton erase
            ImageView imgEffacer = findViewById(R.id.erase);
            imgEffacer.setOnClickListener(EraseClickListener);

            // Nous allons mettre l'action pour le onchance
            T1 = findViewById(R.id.pw1);
            T2 = findViewById(R.id.pw2);
            T3 = findViewById(R.id.pw3);
            T4 = findViewById(R.id.pw4);

            // Watchers are attached before the first focus request and before any text is set.
            T1.addTextChangedListener(inputTextWatcherT1);
            T2.addTextChangedListener(inputTextWatcherT2);
            T3.addTextChangedListener(inputTextWatcherT3);
            T4.addTextChangedListener(inputTextWatcherT4);

            //Positionner le curseur de saisie sur le 1er champ
            T1.requestFocus();

            TextView lblTitre = findViewById(R.id.tv_libelle_passcode);

            SecurePrefs prefs = new SecurePrefs();
            strPremierMdpEntre = prefs.getString2("MotDePasse", "");
            // MODE
            Bundle params = getIntent().getExtras();
            // With no extras the mode stays Login and the title keeps its layout text.
            if (params != null) {
                String cle = "Type";
                String strType = params.getString(cle);
                // A switch on a null String throws NullPointerException, so a missing "Type"
                // becomes "" and falls to the Login default.
                if (strType == null) {
                    strType = "";
                }
                switch (strType) {
                    case "AuthentificationSEO":
                        lblTitre.setText(R.string.LoginTitreAuth);
                        typeActivite = General.EnumTypeActivite.AuthentificationSEO;
                        break;
                    case "ValidationIBANSEO":
                        lblTitre.setText(R.string.LoginTitreValidation);
                        typeActivite = General.EnumTypeActivite.ValidationIBANSEO;
                        break;
                    case "RAZ_Mot_de_passe":
                        lblTitre.setText(R.string.LoginTitreRAZ);
                        typeActivite = General.EnumTypeActivite.RAZ_Mot_de_passe;
                        break;
                    case "Demande_Premier_Mdp":
                        lblTitre.setText(R.string.LoginTitreInit);
                        //Cacher le bouton fingerprint
                        imgFingerprint.setVisibility(View.INVISIBLE);
                        typeActivite = General.EnumTypeActivite.Demande_Premier_Mdp;
                        break;
                    case "Confirmation_Mdp":
                        lblTitre.setText(R.string.LoginTitreConfirmation);
                        //Cacher le bouton fingerprint
                        imgFingerprint.setVisibility(View.INVISIBLE);
                        typeActivite = General.EnumTypeActivite.Confirmation_Mdp;
                        break;
                    default:
                        lblTitre.setText(R.string.LoginTitreDefaut);
                        typeActivite = General.EnumTypeActivite.Login;
                        break;
                }
            }

            ArrayList<Integer> chiffres = new ArrayList<Integer>();
            chiffres.add(0);
            chiffres.add(1);
            chiffres.add(2);
            chiffres.add(3);
            chiffres.add(4);
            chiffres.add(5);
            chiffres.add(6);
            chiffres.add(7);
            chiffres.add(8);
            chiffres.add(9);
            // Gives a new digit order each time the screen is created: if the shuffle yields [7,
            // 2, 0, ...], bouton0 shows "7" and bouton1 shows "2".
            java.util.Collections.shuffle(chiffres);

            ArrayList<Button> lstBtn = new ArrayList<Button>();
            lstBtn.add(findViewById(R.id.bouton0));
            lstBtn.add(findViewById(R.id.bouton1));
            lstBtn.add(findViewById(R.id.bouton2));
            lstBtn.add(findViewById(R.id.bouton3));
            lstBtn.add(findViewById(R.id.bouton4));
            lstBtn.add(findViewById(R.id.bouton5));
            lstBtn.add(findViewById(R.id.bouton6));
            lstBtn.add(findViewById(R.id.bouton7));
            lstBtn.add(findViewById(R.id.bouton8));
            lstBtn.add(findViewById(R.id.bouton9));
            // Each button gets the digit at its own index; all ten share codePinListener.
            for (int i = 0; i < chiffres.size(); i++) {
                lstBtn.get(i).setText(chiffres.get(i).toString());
                lstBtn.get(i).getText();
                lstBtn.get(i).setOnClickListener(codePinListener);
            }

            //Ce statement va empecher le screencapture sur l'appli
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e) {
            LogSem.logE(e);
        }
    }

    @Override
    public void onResume() {
        // Starts the services on every resume, the first one after onCreate included.
        try {
            LogSem.logD("CodePin Démarrage des services sur le On resume");
            demarrerServices();
        } catch (Exception e) {
            LogSem.logE(e);
        }
        super.onResume();
    }
}
