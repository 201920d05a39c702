/*
 * Builds the shared composable values for the confirmation screen when the class loads.
 * fourthComposable carries ComposeLambda index 3, which is the item body that
 * LazyColumnContentLambda hands to the list.
 */
package app.ui.compose;

public abstract class ComposableSingletons2 {
    public static final w0.c_2 firstComposable = q5.f_2.v(-1754287091, ComposableLambdas.singletonsTwoFirstLambda, false);
    public static final w0.c_2 secondComposable = q5.f_2.v(-44471480, ComposableLambdas.singletonsTwoSecondLambda, false);
    public static final w0.c_2 thirdComposable = q5.f_2.v(-1808730889, ComposableLambdas.singletonsTwoThirdLambda, false);
    public static final w0.c_2 fourthComposable;

    static {
        q5.f_2.v(-761621189, ComposableLambdas.singletonsTwoDiscardedLambda, false);
        // Index 3 selects the branch of ComposeLambda.G that checks its $this$item receiver and
        // then lays out one row.
        fourthComposable = q5.f_2.v(-459644558, ComposeLambda.itemCardLambda, false);
        q5.f_2.v(1819476614, ComposeLambda.paddedLambda, false);
        q5.f_2.v(1770253352, ComposeLambda.cardLambda, false);
    }

    // root of ConfirmationAvantSignatureActivity
    public static final w0.c_2 content = q5.f_2.v(-1099397218, (ComposableLambdas.Body) c -> screens.SignatureScreens.ConfirmationAvantSignatureScreen(c, 0), false);
}
