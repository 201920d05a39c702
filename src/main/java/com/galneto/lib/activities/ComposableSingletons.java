/*
 * Holds wrappers around FormComposables and ComposableActionContent bodies. Each wrapper is
 * created once, when the class loads, by calling q5.f_2.v with a fixed int, the shared body
 * instance and false. Screens read the fields directly or through getLambda1 to getLambda10, which
 * hand back the stored instances and create nothing.
 */
package com.galneto.lib.activities;

public abstract class ComposableSingletons {
    // The bodies are FormComposables' constants, paired by what each draws.
    public static final w0.c_2 lambda11 = q5.f_2.v(1488211653, FormComposables.BACKGROUND_IMAGE, false);
    public static final w0.c_2 lambda12 = q5.f_2.v(-950225210, FormComposables.CENTERED_BOX, false);
    public static final w0.c_2 backIcon = q5.f_2.v(-366090745, FormComposables.PRIMARY_ICON, false);
    /**
     * ComposableActionContent case 1 reads lambda14 as its content, so this field is also used
     * from inside another wrapped body.
     */
    public static final w0.c_2 lambda14 = q5.f_2.v(163973464, FormComposables.CLOUD_ICON, false);
    /**
     * lambda15 wraps TOP_BAR, whose body in turn uses lambda14.
     */
    public static final w0.c_2 lambda15 = q5.f_2.v(77363195, ComposableActionContent.TOP_BAR, false);
    public static final w0.c_2 accountLabel = q5.f_2.v(824006692, FormComposables.SENDER_ACCOUNT_LABEL, false);
    public static final w0.c_2 lambda8 = q5.f_2.v(-551982721, FormComposables.LAST_NAME_LABEL, false);
    public static final w0.c_2 lambda9 = q5.f_2.v(-333605976, FormComposables.FIRST_NAME_LABEL, false);
    public static final w0.c_2 lambda10 = q5.f_2.v(426528263, FormComposables.BIRTH_DATE_LABEL, false);
    /**
     * IBAN_LABEL and IBAN_LABEL_2 are separate body instances with separate wrappers, and so are
     * the two contract reference labels.
     */
    public static final w0.c_2 lambda1 = q5.f_2.v(1186662502, FormComposables.IBAN_LABEL, false);
    public static final w0.c_2 lambda2 = q5.f_2.v(1946796741, FormComposables.CONTRACT_REFERENCE_LABEL, false);
    public static final w0.c_2 lambda3 = q5.f_2.v(267477174, FormComposables.COMPANY_NAME_LABEL, false);
    public static final w0.c_2 lambda4 = q5.f_2.v(-325868385, FormComposables.SIREN_LABEL, false);
    public static final w0.c_2 lambda5 = q5.f_2.v(18694974, FormComposables.VAT_NUMBER_LABEL, false);
    public static final w0.c_2 lambda6 = q5.f_2.v(363258333, FormComposables.IBAN_LABEL_2, false);
    public static final w0.c_2 lambda7 = q5.f_2.v(707821692, FormComposables.CONTRACT_REFERENCE_LABEL_2, false);
    /**
     * lambda17 wraps CLOSE_BUTTON, which passes the text "Fermer". It has no getter, because the
     * getters cover only lambda1 to lambda10.
     */
    public static final w0.c_2 lambda17 = q5.f_2.v(-478819797, ComposableActionContent.CLOSE_BUTTON, false);

    /**
     * Each getter returns the same stored field on every call.
     */
    public static w0.c_2 getLambda1() {
        return lambda1;
    }

    public static w0.c_2 getLambda2() {
        return lambda2;
    }

    public static w0.c_2 getLambda3() {
        return lambda3;
    }

    public static w0.c_2 getLambda4() {
        return lambda4;
    }

    public static w0.c_2 getLambda5() {
        return lambda5;
    }

    public static w0.c_2 getLambda6() {
        return lambda6;
    }

    public static w0.c_2 getLambda7() {
        return lambda7;
    }

    public static w0.c_2 getLambda8() {
        return lambda8;
    }

    public static w0.c_2 getLambda9() {
        return lambda9;
    }

    public static w0.c_2 getLambda10() {
        return lambda10;
    }
}
