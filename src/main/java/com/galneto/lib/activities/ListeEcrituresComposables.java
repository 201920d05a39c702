package com.galneto.lib.activities;

/**
 * Field initializers run before the static block, so the labels above exist before
 * trailingIconSpacer and the renew entries are built.
 */
public abstract class ListeEcrituresComposables {
    // The bodies are FormComposables' constants 15 to 29, paired by what each draws (search icon, logo, back, refresh,
    // menu and filter icons) under the names the screens read; the pairs that the bodies don't settle follow their order.
    public static final w0.c_2 searchLeadingIcon = q5.f_2.v(438434364, FormComposables.LEADING_ICON, false);
    public static final w0.c_2 collapsedSearchContent = q5.f_2.v(-1465857386, FormComposables.BACKGROUND_IMAGE_2, false);
    public static final w0.c_2 creditIcon = q5.f_2.v(-1080787972, FormComposables.SIZED_ICON_2, false);
    public static final w0.c_2 iconButtonContent = q5.f_2.v(-665694003, FormComposables.SYNC_ICON, false);
    public static final w0.c_2 backIcon = q5.f_2.v(437227716, FormComposables.PRIMARY_ICON_2, false);
    public static final w0.c_2 fallbackText = q5.f_2.v(983620357, FormComposables.LEADING_ICON_2, false);
    public static final w0.c_2 dateDescendingLabel = q5.f_2.v(-921809102, SortOptionLabel.DATE_DESCENDING, false);
    public static final w0.c_2 dateAscendingLabel = q5.f_2.v(1578425257, SortOptionLabel.DATE_ASCENDING, false);
    /**
     * AMOUNT_DESCENDING has classId 2, so it renders through SortOptionLabel's default branch.
     */
    public static final w0.c_2 amountDescendingLabel = q5.f_2.v(1119789738, SortOptionLabel.AMOUNT_DESCENDING, false);
    public static final w0.c_2 increasingAmountText = q5.f_2.v(661154219, FormComposables.AMOUNT_ASCENDING_LABEL, false);
    public static final w0.c_2 filterIcon;
    public static final w0.c_2 trailingIconSpacer;
    public static final w0.c_2 renewSync;
    public static final w0.c_2 renewWarn;
    public static final w0.c_2 lambda17;
    public static final w0.c_2 accountActionIcon;
    public static final w0.c_2 menuIcon;

    static {
        // Some of these calls are made only for their creation; their results are not kept.
        filterIcon = q5.f_2.v(-1322178857, FormComposables.SIZED_ICON, false);
        trailingIconSpacer = q5.f_2.v(-1156108027, FormComposables.ICON_BUTTON, false);
        // renewSync draws ic_sync_alert and renewWarn draws ic_sync_warn. Both show the text
        // "Renouveler".
        renewSync = q5.f_2.v(1781449355, ComposableActionContent.RENEW_SYNC, false);
        renewWarn = q5.f_2.v(1803908866, ComposableActionContent.RENEW_WARN, false);
        accountActionIcon = q5.f_2.v(272336115, FormComposables.PRIMARY_ICON_3, false);
        menuIcon = q5.f_2.v(-306918195, FormComposables.PRIMARY_ICON_4, false);
        lambda17 = q5.f_2.v(799200947, FormComposables.BACKGROUND_IMAGE_3, false);
        q5.f_2.v(2117074928, FormComposables.PRIMARY_ICON_5, false);
        q5.f_2.v(333949508, FormComposables.PRIMARY_ICON_6, false);
        q5.f_2.v(225775995, FormComposables.PRIMARY_ICON_7, false);
    }
}
