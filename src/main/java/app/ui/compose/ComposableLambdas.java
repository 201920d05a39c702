package app.ui.compose;

import android.content.Context;

import com.galneto.semv2.compose.ComposeActivity;

import screens.SignatureScreens;

/**
 * The signature screens' composable bodies that ComposableSingletons (ComposeActivity) and ComposableSingletons2
 * (ConfirmationAvantSignatureActivity) wrap with their keys: title bars, titles and texts, and the setting's switch.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** Bodies of (composer, changed). */
    public interface Body extends dd.e_2 {
        void render(p0.j_2 composer);

        @Override
        default Object invoke(Object composer, Object changed) {
            render((p0.j_2) composer);
            return tc.l_2.a;
        }
    }

    private static void title(p0.j_2 composer, String text) {
        p0.Widgets.text(composer, text, a1.m_2.c.with(a1.p_2.PADDING, 0f, 12f, 0f, 4f), 0L, 0L, f2.d0_2.v);
    }

    // ComposeActivity: title bar, its title, the certificate's and the files' headings, no file, the buttons' heading
    public static final Body firstComposableLambda = c -> p0.Widgets.topBar(c, ComposableSingletons.secondComposable, null, null, null, 0L);
    public static final Body secondComposableLambda = c -> p0.Widgets.text(c,
            "Signature_Et_Validation".equals(ComposeActivity.actionSignature) ? "Signature et validation" : "Signature",
            null, 0L, 0L, f2.d0_2.v);
    public static final Body thirdComposableLambda = c -> title(c, "Certificat de signature");
    public static final Body fifthComposableLambda = c -> title(c, "Fichiers \u00e0 signer (" + ComposeActivity.listeFichiersASigner.size() + ")");
    public static final Body sixthComposableLambda = c -> p0.Widgets.text(c, "Aucun fichier \u00e0 signer", null, 0L, 0L, null);
    public static final Body seventhComposableLambda = c -> p0.Widgets.spacer(c, a1.m_2.c.with(a1.p_2.HEIGHT, 16f));

    // ConfirmationAvantSignatureActivity: title bar, its content (the list, then the setting), the setting's switch
    public static final Body singletonsTwoFirstLambda = c -> p0.Widgets.topBar(c, ComposableSingletons2.secondComposable, null, null, null, 0L);
    public static final Body singletonsTwoSecondLambda = c -> p0.Widgets.text(c, "Confirmation avant signature", null, 0L, 0L, f2.d0_2.v);
    public static final Body singletonsTwoThirdLambda = c -> {
        Context context = ((p0.a0_2) c).context;
        boolean active = SignatureScreens.isConfirmationAvantSignature(context);
        p0.Widgets.text(c, "Afficher les fichiers et le certificat pour confirmation avant chaque signature", null, 0L, 0L, null);
        p0.Widgets.button(c, (dd.a_2<Object>) () -> {
            SignatureScreens.setConfirmationAvantSignature(context, !active);
            p0.a0_2.invalidateAll();
            return tc.l_2.a;
        }, null, true, (Body) b -> p0.Widgets.text(b, active ? "Activ\u00e9e" : "D\u00e9sactiv\u00e9e", null, 0L, 0L, null), z.e1_2.INSTANCE);
    };
    public static final Body singletonsTwoDiscardedLambda = c -> {
    };
}
