package screens;

import android.app.Activity;
import android.content.Context;

import com.galneto.lib.General;
import com.galneto.semv2.compose.ComposeActivity;

import app.session.ComposeSlotLambda;
import app.ui.compose.ComposableSingletons;
import app.ui.compose.ComposableSingletons2;
import app.ui.compose.ComposableWrapperLambda;
import app.ui.compose.ComposeLambda;

import com.galneto.lib.cloudsignature.CloudSignatureService;

import java.util.ArrayList;

/**
 * The signature screens on the plain composer: ComposeActivity lists the certificate and the files to sign
 * (ComposeActivity's statics) with "SIGNER ET VALIDER" and "ANNULER"; ConfirmationAvantSignatureActivity is the
 * "Confirmation avant signature" setting, which says whether ComposeActivity shows before signing.
 */
public final class SignatureScreens {
    /** Preference of the "Confirmation avant signature" setting ("true" or "false"); on until the user turns it off. */
    public static final String PREF_CONFIRMATION_AVANT_SIGNATURE = "CONFIRMATION_AVANT_SIGNATURE";

    private SignatureScreens() {
    }

    public static boolean isConfirmationAvantSignature(Context context) {
        return !"false".equals(General.getPrefString(context, PREF_CONFIRMATION_AVANT_SIGNATURE, "true"));
    }

    public static void setConfirmationAvantSignature(Context context, boolean active) {
        General.savePreference(context, PREF_CONFIRMATION_AVANT_SIGNATURE, String.valueOf(active));
    }

    /** Root of ComposeActivity: a scaffold with the title bar, its content is SignatureContent. */
    public static void SignatureScreen(p0.j_2 composer, int changed) {
        p0.Widgets.scaffold(composer, a1.m_2.c, ComposableSingletons.firstComposable, null, null, null, 0L, ComposableSingletons.fourthComposable);
    }

    /** The certificate that will sign. */
    public static void SignatureHeader(p0.j_2 composer, int changed) {
        ComposableSingletons.thirdComposable.invoke(composer, changed);
        p0.Widgets.surface(composer, a1.m_2.c.with(a1.p_2.PADDING, 0f, 8f, 0f, 8f), 0L,
                new ComposeSlotLambda(ComposeActivity.certificatSignature, 4), z.x_2.INSTANCE);
    }

    /** One card per file to sign (FichierAPI from the files screen). */
    public static void SignatureBody(p0.j_2 composer, int changed) {
        ComposableSingletons.fifthComposable.invoke(composer, changed);
        ArrayList<?> fichiers = ComposeActivity.listeFichiersASigner;
        if (fichiers == null || fichiers.isEmpty()) {
            ComposableSingletons.sixthComposable.invoke(composer, changed);
            return;
        }
        p0.a0_2 c = (p0.a0_2) composer;
        for (int i = 0; i < fichiers.size(); i++) {
            c.startGroup(i);
            p0.Widgets.surface(composer, a1.m_2.c.with(a1.p_2.PADDING, 0f, 4f, 0f, 4f), 0L,
                    new ComposeSlotLambda(fichiers.get(i), 5), z.x_2.INSTANCE);
            c.endGroup();
        }
    }

    /** "SIGNER ET VALIDER" hands the files to the cloud signature and closes the screen; "ANNULER" only closes it. */
    public static void SignatureFooter(p0.j_2 composer, int changed) {
        Activity activity = (Activity) ((p0.a0_2) composer).context;
        ComposableSingletons.seventhComposable.invoke(composer, changed);
        p0.Widgets.button(composer, new SignatureAction(activity, true), a1.m_2.c.with(a1.p_2.FILL_WIDTH, 1f), true,
                ComposableSingletons.eighthComposable, z.e1_2.INSTANCE);
        p0.Widgets.button(composer, new SignatureAction(activity, false), a1.m_2.c.with(a1.p_2.FILL_WIDTH, 1f), true,
                ComposableSingletons.ninthComposable, z.e1_2.INSTANCE);
    }

    public static void SignaturePreview(p0.j_2 composer, int changed) {
        SignatureScreen(composer, changed);
    }

    /** The scaffold's content: certificate, files, buttons. */
    public static void SignatureContent(z.w0_2 padding, p0.j_2 composer, int changed) {
        new ComposableWrapperLambda(changed, 1).render(composer, changed);
        new ComposableWrapperLambda(changed, 2).render(composer, changed);
        new ComposableWrapperLambda(changed, 3).render(composer, changed);
    }

    /** Root of ConfirmationAvantSignatureActivity: a scaffold with its title bar over the setting's list. */
    public static void ConfirmationAvantSignatureScreen(p0.j_2 composer, int changed) {
        p0.Widgets.scaffold(composer, a1.m_2.c, ComposableSingletons2.firstComposable, null, null, null, 0L, (dd.f_2<Object, Object, Object, Object>) (padding, c, flags) -> {
            ComposeLambda.paddedLambda.G(padding, c, 0);
            ComposableSingletons2.thirdComposable.invoke(c, 0);
            return tc.l_2.a;
        });
    }

    /** Click of the signature screen's buttons. */
    public static final class SignatureAction implements dd.a_2<Object> {
        public final Activity activity;
        public final boolean signer;

        public SignatureAction(Activity activity, boolean signer) {
            this.activity = activity;
            this.signer = signer;
        }

        @Override
        public Object k() {
            if (signer) {
                CloudSignatureService.submit(ComposeActivity.listeFichiersASigner, activity, ComposeActivity.resultHandler);
            }
            activity.finish();
            return tc.l_2.a;
        }
    }
}
