// Stand-in for minified Kotlin runtime statics merged into ja.y0_2: a few kotlin.text helpers, and the
// kotlinx.coroutines builders (launch, CoroutineScope, runBlocking, coroutineScope, withContext), all handed on
// to the real kotlin-stdlib and kotlinx.coroutines; c = a cached Compose icon.
package ja;

import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class y0_2 {
    /** The cached Icons.Filled.KeyboardArrowDown (Compose), built on first use by its caller. */
    public static j1.f_2 c;

    private y0_2() {
    }

    /** kotlin.comparisons.compareValues. */
    public static int w(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }

    /** CharSequence.isNullOrEmpty. */
    public static boolean k0(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** String.trim(). */
    public static String Q(String value) {
        return StringsKt.trim((CharSequence) value).toString();
    }

    /** The log tag of the transport runtime for a component name. */
    public static String f0(String name) {
        return "TransportRuntime.".concat(name);
    }

    /** CoroutineScope(context): a scope over the context, with a Job added when it has none. */
    public static td.e_2 b(CoroutineContext context) {
        return new td.e_2(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }

    /**
     * launch$default(scope, context, start, block, mask, null): bit 1 of mask means the default context, bit 2 the
     * default start.
     */
    public static Job l0(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart coroutineStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, context, coroutineStart, frame(block));
    }

    /** runBlocking(context, block). */
    public static Object E0(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, frame(block));
        } catch (InterruptedException e) {
            throw y0_2.<RuntimeException>sneaky(e);
        }
    }

    /** coroutineScope(block), suspending the caller's continuation. */
    public static Object F(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(frame(block), continuation);
    }

    /** withContext(context, block), suspending the caller's continuation. */
    public static Object Y0(Continuation continuation, CoroutineContext context, Function2 block) {
        return BuildersKt.withContext(context, frame(block), continuation);
    }

    /**
     * The runtime calls a block with its own scope and continuation; the decompiled frames cast them to the
     * minified types, so they are handed on as such.
     */
    private static Function2 frame(Function2 block) {
        return (scope, continuation) -> block.invoke(
                scope instanceof CoroutineScope ? od.a0_2.of((CoroutineScope) scope) : scope,
                xc.e_2.of((Continuation) continuation));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
