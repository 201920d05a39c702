package com.galneto.lib.activities;

/**
 * Field initializers run before the static block, so the labels above exist before
 * trailingIconSpacer and the renew entries are built.
 */
public abstract class ListeEcrituresComposables {
    public static final w0.c_2 leadingIconRow = q5.f_2.v(438434364, FormComposables.leadingIconRowBody, false);
    public static final w0.c_2 logoImageB = q5.f_2.v(-1465857386, FormComposables.logoImageBBody, false);
    public static final w0.c_2 creditIcon = q5.f_2.v(-1080787972, FormComposables.creditIconBody, false);
    public static final w0.c_2 syncIcon = q5.f_2.v(-665694003, FormComposables.syncIconBody, false);
    public static final w0.c_2 accountIcon2 = q5.f_2.v(437227716, FormComposables.accountIcon2Body, false);
    public static final w0.c_2 fallbackText = q5.f_2.v(983620357, FormComposables.fallbackTextBody, false);
    public static final w0.c_2 dateDescendingLabel = q5.f_2.v(-921809102, SortOptionLabel.DATE_DESCENDING, false);
    public static final w0.c_2 dateAscendingLabel = q5.f_2.v(1578425257, SortOptionLabel.DATE_ASCENDING, false);
    /**
     * AMOUNT_DESCENDING has classId 2, so it renders through SortOptionLabel's default branch.
     */
    public static final w0.c_2 amountDescendingLabel = q5.f_2.v(1119789738, SortOptionLabel.AMOUNT_DESCENDING, false);
    public static final w0.c_2 increasingAmountText = q5.f_2.v(661154219, FormComposables.increasingAmountTextBody, false);
    public static final w0.c_2 trailingIconSpacer;
    public static final w0.c_2 renewSync;
    public static final w0.c_2 renewWarn;
    public static final w0.c_2 lambda17;

    static {
        // Some of these calls are made only for their creation; their results are not kept.
        q5.f_2.v(-1322178857, FormComposables.listeLambda11Body, false);
        trailingIconSpacer = q5.f_2.v(-1156108027, FormComposables.trailingIconSpacerBody, false);
        // renewSync draws ic_sync_alert and renewWarn draws ic_sync_warn. Both show the text
        // "Renouveler".
        renewSync = q5.f_2.v(1781449355, ComposableActionContent.RENEW_SYNC, false);
        renewWarn = q5.f_2.v(1803908866, ComposableActionContent.RENEW_WARN, false);
        q5.f_2.v(272336115, FormComposables.listeLambda15Body, false);
        q5.f_2.v(-306918195, FormComposables.listeLambda16Body, false);
        lambda17 = q5.f_2.v(799200947, FormComposables.listeLambda17Body, false);
        q5.f_2.v(2117074928, FormComposables.listeLambda18Body, false);
        q5.f_2.v(333949508, FormComposables.listeLambda19Body, false);
        q5.f_2.v(225775995, FormComposables.listeLambda20Body, false);
    }
}
