package com.galneto.lib.activities;

/**
 * Every field is built once, when the class is initialized, in the order written. Each is then
 * shared by all callers.
 */
public abstract class ComposableSingletons {
    public static final w0.c_2 lambda11 = q5.f_2.v(1488211653, FormComposables.lambda11Body, false);
    public static final w0.c_2 lambda12 = q5.f_2.v(-950225210, FormComposables.lambda12Body, false);
    public static final w0.c_2 lambda13 = q5.f_2.v(-366090745, FormComposables.lambda13Body, false);
    public static final w0.c_2 lambda14 = q5.f_2.v(163973464, FormComposables.lambda14Body, false);
    /**
     * Wraps TOP_BAR, so it renders renderContent case 1, which reads lambda14 when drawn.
     */
    public static final w0.c_2 lambda15 = q5.f_2.v(77363195, ComposableActionContent.TOP_BAR, false);
    public static final w0.c_2 lambda16 = q5.f_2.v(824006692, FormComposables.lambda16Body, false);
    public static final w0.c_2 lambda8 = q5.f_2.v(-551982721, FormComposables.lambda8Body, false);
    public static final w0.c_2 lambda9 = q5.f_2.v(-333605976, FormComposables.lambda9Body, false);
    public static final w0.c_2 lambda10 = q5.f_2.v(426528263, FormComposables.lambda10Body, false);
    public static final w0.c_2 lambda1 = q5.f_2.v(1186662502, FormComposables.lambda1Body, false);
    public static final w0.c_2 lambda2 = q5.f_2.v(1946796741, FormComposables.lambda2Body, false);
    public static final w0.c_2 lambda3 = q5.f_2.v(267477174, FormComposables.lambda3Body, false);
    public static final w0.c_2 lambda4 = q5.f_2.v(-325868385, FormComposables.lambda4Body, false);
    public static final w0.c_2 lambda5 = q5.f_2.v(18694974, FormComposables.lambda5Body, false);
    public static final w0.c_2 lambda6 = q5.f_2.v(363258333, FormComposables.lambda6Body, false);
    public static final w0.c_2 lambda7 = q5.f_2.v(707821692, FormComposables.lambda7Body, false);
    /**
     * Wraps CLOSE_BUTTON, so it renders renderContent case 0, the "Fermer" text.
     */
    public static final w0.c_2 lambda17 = q5.f_2.v(-478819797, ComposableActionContent.CLOSE_BUTTON, false);

    /**
     * Getters exist only for lambda1 through lambda10. lambda11 to lambda17 are read through their
     * fields.
     */
    public static w0.c_2 getLambda1$app_release() {
        return lambda1;
    }

    public static w0.c_2 getLambda2$app_release() {
        return lambda2;
    }

    public static w0.c_2 getLambda3$app_release() {
        return lambda3;
    }

    public static w0.c_2 getLambda4$app_release() {
        return lambda4;
    }

    public static w0.c_2 getLambda5$app_release() {
        return lambda5;
    }

    public static w0.c_2 getLambda6$app_release() {
        return lambda6;
    }

    public static w0.c_2 getLambda7$app_release() {
        return lambda7;
    }

    public static w0.c_2 getLambda8$app_release() {
        return lambda8;
    }

    public static w0.c_2 getLambda9$app_release() {
        return lambda9;
    }

    public static w0.c_2 getLambda10$app_release() {
        return lambda10;
    }
}
