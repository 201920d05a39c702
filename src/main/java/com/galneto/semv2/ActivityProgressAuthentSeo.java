/*
 * Opens the progress screen for an authentication-related action. It reads the "Type", "action"
 * and "IdSem" extras and resolves an Association for the id through General. It then binds the
 * progress and result views and starts AuthentSeoAsyncTask with the activity.
 */
package com.galneto.semv2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galneto.lib.General;
import com.galneto.lib.LogSem;
import com.galneto.lib.classes.Association;
import com.galneto.lib.classes.StringUtils;
import com.galneto.pulceomobile.R;

import ja.y0_2;

public class ActivityProgressAuthentSeo extends Activity {

    public General.EnumTypeActivite activityType = General.EnumTypeActivite.None;

    public ProgressBar progressBar;

    public TextView progressText;

    public ImageView okImage, retryImage;

    public String action;

    public String idSem;

    public com.galneto.lib.classes.Association association = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Requested before super.onCreate and setContentView, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        General.prepareActivity(this);
        setContentView(R.layout.activity_progress);
        LogSem.logD("onCreate");
        Bundle extras = getIntent().getExtras();

        // Without extras, activityType stays None; with extras, a missing or unknown "Type"
        // becomes Login.
        if (extras != null) {
            // A null Type is mapped to "" first, because a switch on a null String throws
            // NullPointerException.
            switch (extras.getString("Type") == null ? "" : extras.getString("Type")) {
                case "AuthentificationSEO":
                    activityType = General.EnumTypeActivite.AuthentificationSEO;
                    break;
                case "ValidationIBANSEO":
                    activityType = General.EnumTypeActivite.ValidationIBANSEO;
                    break;
                case "RAZ_Mot_de_passe":
                    activityType = General.EnumTypeActivite.RAZ_Mot_de_passe;
                    break;
                case "Demande_Premier_Mdp":
                    activityType = General.EnumTypeActivite.Demande_Premier_Mdp;
                    break;
                default:
                    activityType = General.EnumTypeActivite.Login;
                    break;
            }
        }

        if (extras != null && !StringUtils.isEmpty(extras.getString("action"))) {
            this.action = extras.getString("action");
        }

        if (extras != null && !StringUtils.isEmpty(extras.getString("IdSem"))) {
            // An empty or missing IdSem leaves idSem null, and getAssociation below is still
            // called with it.
            this.idSem = y0_2.Q(extras.getString("IdSem"));
        }

        // Récupération de l'association
        this.getApplicationContext();
        association = General.getAssociation(this.idSem);

        // Texte d'état de la progression
        progressText = findViewById(R.id.tv_Progression);

        progressBar = findViewById(R.id.progressBar);

        okImage = findViewById(R.id.iv_OK);
        retryImage = findViewById(R.id.iv_Retry);

        // Started last, after every view field is bound, since the task is given this activity.
        new AuthentSeoAsyncTask(this).execute();
    }
}
