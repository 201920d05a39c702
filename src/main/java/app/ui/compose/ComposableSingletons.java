/*
 * Holds composable values that are built once, when the class loads, and then shared by every
 * caller. Each one is made by q5.f_2.v from a fixed integer key, a lambda and false. Java runs the
 * static initializers in source order: the first three fields, then the static block, then
 * content.
 */
package app.ui.compose;

public abstract class ComposableSingletons {
    public static final w0.c_2 firstComposable = q5.f_2.v(-96707336, ComposableLambdas.firstComposableLambda, false);
    public static final w0.c_2 secondComposable = q5.f_2.v(799961378, ComposableLambdas.secondComposableLambda, false);
    public static final w0.c_2 thirdComposable = q5.f_2.v(992892579, ComposableLambdas.thirdComposableLambda, false);

    public static final w0.c_2 fourthComposable;
    public static final w0.c_2 fifthComposable;
    public static final w0.c_2 sixthComposable;
    public static final w0.c_2 seventhComposable;
    public static final w0.c_2 eighthComposable;
    public static final w0.c_2 ninthComposable;

    static {
        // Three of these values wrap ComposeLambda instances 0, 1 and 2 instead of
        // ComposableLambdas bodies. Each of those indices fixes the branch that ComposeLambda
        // takes: padded content, the first text body, or the second text body.
        fourthComposable = q5.f_2.v(-648069477, ComposeLambda.paddedItemLambda, false);
        fifthComposable = q5.f_2.v(528759005, ComposableLambdas.fifthComposableLambda, false);
        sixthComposable = q5.f_2.v(1402611623, ComposableLambdas.sixthComposableLambda, false);
        seventhComposable = q5.f_2.v(-2128443057, ComposableLambdas.seventhComposableLambda, false);
        eighthComposable = q5.f_2.v(691850220, ComposeLambda.signerButtonLambda, false);
        ninthComposable = q5.f_2.v(-1615530763, ComposeLambda.cancelButtonLambda, false);
    }

    // root of ComposeActivity: SignatureScreen, through its restart lambda
    public static final w0.c_2 content = q5.f_2.v(1250410561, new ComposableWrapperLambda(0, 0), false);
}
