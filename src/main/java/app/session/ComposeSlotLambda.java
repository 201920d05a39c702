/*
 * Bundles six composable lambda bodies behind one three-argument entry point, G, where the int
 * kind fixed at construction picks the body and the captured object supplies its data. Kinds 1 and
 * 2 go through composedModifier to build modifiers. Kind 1 keeps a z1_2 instance in composer slots
 * and hands it to a new kind-0 instance, whose layout body later reads its packed f field, so the
 * two paths share that object. Kind 3 draws button content from a boolean state, while kind 4 and
 * every other value go through renderCardContent to draw a certificate card or a file card.
 */
package app.session;

import com.galneto.lib.General;
import com.galneto.lib.serveurapi.CertificatSignatureApi;
import com.galneto.lib.serveurapi.FichierAPI;
import com.galneto.lib.serveurapi.PieceJointeApi;
import com.galneto.pulceomobile.R;

import j0.d5_2;
import j0.z2_2;

import java.util.Date;

import p0.l3_2;
import p0.o3_2;
import p0.q2_2;

import kotlin.jvm.internal.Intrinsics;

// Several composable lambdas merged into one class; "kind" selects the body that runs.
public final class ComposeSlotLambda extends ed.j_2 implements dd.f_2 {
    /**
     * The data the selected body works on. Its runtime type depends on kind: z1_2 for 0, a2.b0_2
     * for 1, i0.a0_2 for 2, p0.k1_2 for 3, CertificatSignatureApi for 4 and FichierAPI otherwise.
     * A mismatch shows up as a ClassCastException when the body runs, not at construction.
     */
    public final Object captured;
    /**
     * Read by G, composedModifier and renderCardContent. It is final, so one instance always runs
     * the same body.
     */
    public final int kind;

    /**
     * No range check is made, so any int is accepted; a value outside 0 to 4 falls into the
     * default of G and draws the file card.
     */
    public ComposeSlotLambda(Object obj, int value) {
        // The 3 passed up equals the number of parameters G receives.
        super(3);
        this.kind = value;
        this.captured = obj;
    }

    /**
     * Dispatches on kind, and each case casts arg0 to arg2 to the types that body needs. Kind 0
     * returns the measure result, kinds 1 and 2 return a modifier, and the rest return the shared
     * value tc.l_2.a.
     */
    @Override
    public final Object G(Object arg0, Object arg1, Object arg2) {
        // Returned by each case that only emits UI and has no value of its own.
        tc.l_2 unitA = tc.l_2.a;
        int kind = this.kind;
        Object objComposedModifier = this.captured;
        switch (kind) {
            case 0: {
                s1.m0_2 measureScope = (s1.m0_2) arg0;
                s1.i0_2 measurable = (s1.i0_2) arg1;
                // The third argument is unwrapped to its packed long field before any use.
                long constraints = ((m2.a_2) arg2).a;
                Intrinsics.checkNotNullParameter(measureScope, "$this$layout");
                Intrinsics.checkNotNullParameter(measurable, "measurable");
                androidx.compose.foundation.layout.d_2.b(0.0F, 3);
                // Two ints packed in one long: the high 32 bits feed the first q5.f_2.q call and
                // the low 32 bits feed the second. For minSize = (120L << 32) | 48, the shift
                // yields 120 and the mask yields 48.
                long minSize = ((z1_2) objComposedModifier).f;
                // Each half is passed to q5.f_2.q with two values read from the incoming
                // constraints. m2.a_2.a rebuilds the constraints from those results before
                // measurable.b is called with them.
                s1.x0_2 placeable = measurable.b(m2.a_2.a(constraints, q5.f_2.q((int) (minSize >> 32), m2.a_2.j(constraints), m2.a_2.h(constraints)), 0,
                        q5.f_2.q((int) (minSize & 0xffffffffL), m2.a_2.i(constraints), m2.a_2.g(constraints)), 0, 10));
                // The placeable's a and b fields become the size passed to c0, so the reported
                // size equals the measured one.
                int width = placeable.a;
                int height = placeable.b;
                z.b0_2 placement = new z.b0_2(placeable, 4);
                // Passes uc.q_2.a as the third argument and a z.b0_2 wrapping the placeable as the
                // fourth. The result of c0 is what G returns for kind 0.
                return measureScope.c0(width, height, uc.q_2.a, placement);
            }
            case 1: {
                a1.p_2 modifier = (a1.p_2) arg0;
                p0.j_2 composer = (p0.j_2) arg1;
                ((Number) arg2).intValue();
                // For kind 1 this reaches the composedModifier branch that resolves style and
                // typeface.
                return composedModifier(modifier, composer);
            }
            case 2: {
                a1.p_2 modifier2 = (a1.p_2) arg0;
                p0.j_2 composer2 = (p0.j_2) arg1;
                ((Number) arg2).intValue();
                // composedModifier has no case 2, so kind 2 lands in its default branch.
                return composedModifier(modifier2, composer2);
            }
            case 3: {
                // The button body expects a z.e1_2 receiver, a composer and the int flags tested
                // below.
                z.e1_2 buttonScope = (z.e1_2) arg0;
                p0.j_2 composer = (p0.j_2) arg1;
                int value = ((Number) arg2).intValue();
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                // 81 is binary 1010001. For value 16, 16 & 81 = 16, so H() is consulted and, when
                // it is true, only b0() runs. For value 17, 17 & 81 = 17, so the content is always
                // drawn.
                if ((value & 81) != 16 || !((p0.a0_2) composer).H()) {
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    // The captured state's value picks one of two bodies. getValue must return a
                    // non-null Boolean, or the unboxing throws a NullPointerException.
                    if ((Boolean) ((p0.k1_2) objComposedModifier).getValue()) {
                        // Each branch opens with its own constant key and ends with u(false), so
                        // the calls stay paired whichever branch runs.
                        composerImpl.g0(-1563147601);
                        z2_2.a(0.0F, 0, 48, 29, f1.q_2.e, 0L, composerImpl, null);
                        composerImpl.u(false);
                    } else {
                        composerImpl.g0(-1563147493);
                        // When the state is false, the button shows the literal text "Envoyer".
                        d5_2.b("Envoyer", null, 0L, 0L, null, null, oc.e_2.a, 0L, null, null, 0L, 0, false, 0, 0, null,
                                null, composerImpl, 1572870, 0, 131006);
                        composerImpl.u(false);
                    }
                } else {
                    ((p0.a0_2) composer).b0();
                }
                return unitA;
            }
            // Both remaining paths call the same method. renderCardContent checks kind again to
            // choose between its certificate and file bodies, so kind 4 and any other value still
            // differ.
            case 4:
                renderCardContent((z.x_2) arg0, (p0.j_2) arg1, ((Number) arg2).intValue());
                return unitA;
            default:
                renderCardContent((z.x_2) arg0, (p0.j_2) arg1, ((Number) arg2).intValue());
                return unitA;
        }
    }

    /**
     * Builds a modifier for kind 1; any other kind takes the default branch. Each K() read below
     * is compared with a sentinel and, when it matches or an input changed, is recomputed and
     * stored with t0. The reads and stores run in the same fixed order on every call, so adding,
     * removing or reordering one shifts all that follow.
     */
    public final a1.p_2 composedModifier(a1.p_2 modifier, p0.j_2 composer) {
        // Sentinel compared with each K() result; a match means the value has to be built.
        za.d_2 empty = p0.i_2.a;
        int kind = this.kind;
        // Font synthesis passed to the resolver when the span style's e field is null.
        int defaultSynthesis = 1;
        Object captured = this.captured;
        switch (kind) {
            case 1: {
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                p0.a0_2 composerImpl = (p0.a0_2) composer;
                composerImpl.g0(1582736677);
                // Density, font family resolver and layout direction are read through
                // composerImpl.l from h1_2 entries, and all three feed the caches below.
                m2.b_2 density = (m2.b_2) composerImpl.l(androidx.compose.ui.platform.h1_2.e);
                f2.r_2 fontFamilyResolver = (f2.r_2) composerImpl.l(androidx.compose.ui.platform.h1_2.h);
                m2.j_2 layoutDirection = (m2.j_2) composerImpl.l(androidx.compose.ui.platform.h1_2.k);
                a2.b0_2 style = (a2.b0_2) captured;
                composerImpl.g0(511388516);
                // Non-short-circuit | so both f calls always run, even when the first already
                // returns true; with || the second call would be skipped.
                boolean styleChanged = composerImpl.f(style) | composerImpl.f(layoutDirection);
                Object resolved = composerImpl.K();
                // The resolved style is rebuilt only when the style or layout direction changed or
                // nothing is stored yet, then stored with t0.
                if (styleChanged || resolved == empty) {
                    resolved = hb.f_2.Z0(style, layoutDirection);
                    composerImpl.t0(resolved);
                }
                composerImpl.u(false);
                a2.b0_2 resolvedStyle = (a2.b0_2) resolved;
                composerImpl.g0(511388516);
                boolean fontChanged = composerImpl.f(fontFamilyResolver) | composerImpl.f(resolvedStyle);
                Object typefaceState = composerImpl.K();
                // The typeface lookup depends on the resolver and the resolved style, not the raw
                // one, so it is redone when either of those changes.
                if (fontChanged || typefaceState == empty) {
                    a2.w_2 spanStyle = resolvedStyle.a;
                    f2.s_2 fontFamily = spanStyle.f;
                    f2.d0_2 weight = spanStyle.c;
                    // Missing span parts fall back to defaults: weight to f2.d0_2.t, style to 0
                    // and synthesis to defaultSynthesis.
                    f2.d0_2 fontWeight = weight == null ? f2.d0_2.t : weight;
                    f2.z_2 styleOfFont = spanStyle.d;
                    int fontStyle = styleOfFont != null ? styleOfFont.a : 0;
                    f2.a0_2 synthesis = spanStyle.e;
                    int fontSynthesis = synthesis != null ? synthesis.a : defaultSynthesis;
                    typefaceState = ((f2.t_2) fontFamilyResolver).b(fontFamily, fontWeight, fontStyle, fontSynthesis);
                    composerImpl.t0(typefaceState);
                }
                composerImpl.u(false);
                l3_2 typeface = (l3_2) typefaceState;
                composerImpl.g0(-492369756);
                Object cached = composerImpl.K();
                // Built only when nothing is stored yet. Later passes reuse the same instance and
                // refresh it in place below instead of replacing it.
                if (cached == empty) {
                    Object value = typeface.getValue();
                    Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
                    Intrinsics.checkNotNullParameter(density, "density");
                    Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
                    Intrinsics.checkNotNullParameter(style, "resolvedStyle");
                    Intrinsics.checkNotNullParameter(value, "typeface");
                    // Fields a through e hold the inputs, and f holds the l1_2.b result computed
                    // from them, which the kind-0 layout body reads on each measure.
                    z1_2 created = new z1_2();
                    cached = created;
                    created.a = layoutDirection;
                    created.b = density;
                    created.c = fontFamilyResolver;
                    created.d = style;
                    created.e = value;
                    created.f = l1_2.b(style, density, fontFamilyResolver);
                    composerImpl.t0(cached);
                }
                composerImpl.u(false);
                z1_2 constrainer = (z1_2) cached;
                // The typeface value is read again on every call, so a changed value reaches the
                // comparison below.
                Object value2 = typeface.getValue();
                constrainer.getClass();
                Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
                Intrinsics.checkNotNullParameter(density, "density");
                Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
                Intrinsics.checkNotNullParameter(resolvedStyle, "resolvedStyle");
                Intrinsics.checkNotNullParameter(value2, "typeface");
                // f is recomputed only when an input differs; direction is compared by reference
                // and the others with areEqual. A new density with the same style and typeface
                // causes one l1_2.b call, and an unchanged pass causes none.
                if (layoutDirection != constrainer.a || !Intrinsics.areEqual(density, constrainer.b) || !Intrinsics.areEqual(fontFamilyResolver, constrainer.c)
                        || !Intrinsics.areEqual(resolvedStyle, constrainer.d) || !Intrinsics.areEqual(value2, constrainer.e)) {
                    constrainer.a = layoutDirection;
                    constrainer.b = density;
                    constrainer.c = fontFamilyResolver;
                    constrainer.d = resolvedStyle;
                    constrainer.e = value2;
                    constrainer.f = l1_2.b(resolvedStyle, density, fontFamilyResolver);
                }
                // Wraps the shared instance in a kind-0 lambda, so the layout step sees the f
                // value refreshed just above.
                a1.p_2 result = androidx.compose.ui.layout.a_2.j(a1.m_2.c, new ComposeSlotLambda(constrainer, 0));
                // Pairs with the g0(1582736677) call at the start of this branch.
                composerImpl.u(false);
                return result;
            }
            default: {
                Intrinsics.checkNotNullParameter(modifier, "$this$composed");
                p0.a0_2 composerImpl = (p0.a0_2) composer;
                composerImpl.g0(1980580247);
                m2.b_2 density = (m2.b_2) composerImpl.l(androidx.compose.ui.platform.h1_2.e);
                composerImpl.g0(-492369756);
                // The size state is created once, through p7.a_2.z from a zero-packed m2.i_2 and
                // o3_2.a, and is reused afterwards so its value survives later calls.
                Object sizeState = composerImpl.K();
                if (sizeState == empty) {
                    sizeState = p7.a_2.z(new m2.i_2(0L), o3_2.a);
                    composerImpl.t0(sizeState);
                }
                composerImpl.u(false);
                p0.k1_2 magnifierSize = (p0.k1_2) sizeState;
                i0.a0_2 manager = (i0.a0_2) captured;
                // Rebuilt on every call from the captured manager and the size state.
                v.t0_2 sourceCenter = new v.t0_2(6, manager, magnifierSize);
                composerImpl.g0(511388516);
                boolean changed = composerImpl.f(magnifierSize) | composerImpl.f(density);
                Object magnifierFactory = composerImpl.K();
                // The factory is remade only when the size state or density changed or nothing is
                // stored yet; otherwise the stored one is reused.
                if (changed || magnifierFactory == empty) {
                    magnifierFactory = new i0.e0_2(density, magnifierSize, 1);
                    composerImpl.t0(magnifierFactory);
                }
                composerImpl.u(false);
                dd.c_2 platformMagnifier = (dd.c_2) magnifierFactory;
                u.p_2 springSpec = i0.q_2.a;
                Intrinsics.checkNotNullParameter(platformMagnifier, "platformMagnifier");
                v.k1_2 magnifier = new v.k1_2(2, sourceCenter, platformMagnifier);
                // The result chains onto the incoming modifier rather than starting from a1.m_2.c.
                a1.p_2 result = h.a_2.k(modifier, androidx.compose.ui.platform.s_2.D, magnifier);
                composerImpl.u(false);
                return result;
            }
        }
    }

    /**
     * Draws card content for kind 4 as a certificate and for every other kind as a file. Each
     * container is built by the same sequence: a g0 key, a policy, the composer's N hash and o()
     * locals, then n(nodeFactory) when M is set or v0 otherwise, the m0 setters, and finally the
     * content's G call. The body sits in a try, so a checked exception such as a date parse
     * failure leaves unchanged through sneakyThrow.
     */
    public final void renderCardContent(z.x_2 cardScope, p0.j_2 composer, int value) {
        try {
            ee.a_2 contentScale = s1.k_2.a;
            a1.f_2 rowAlignment = a1.a_2.f;
            // Boxed once and passed as the third argument to every content G call.
            Integer zero = 0;
            a1.e_2 columnAlignment = a1.a_2.i;
            f1.g0_2 rectangleShape = f1.h0_2.a;
            a1.m_2 baseModifier = a1.m_2.c;
            int kind = this.kind;
            Object captured = this.captured;
            switch (kind) {
                case 4: {
                    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                    // Same mask test as kind 3 in G: only when value & 0x51 equals 16 and H() is
                    // true does the body call b0 and return without drawing.
                    if ((value & 0x51) == 16) {
                        p0.a0_2 composerImpl = (p0.a0_2) composer;
                        if (composerImpl.H()) {
                            composerImpl.b0();
                            return;
                        }
                    }
                    // Reused for the outer padding, the logo clip and the start padding of each
                    // text line.
                    float padding = 10;
                    a1.p_2 cardModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.k(baseModifier,
                            padding), 1.0F);
                    CertificatSignatureApi certificat = (CertificatSignatureApi) captured;
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    composerImpl.g0(-483455358);
                    z.e_2 topArrangement = z.j_2.c;
                    s1.j0_2 columnPolicy = z.w_2.a(topArrangement, columnAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int columnHash = composerImpl.N;
                    p0.v1_2 columnLocals = composerImpl.o();
                    u1.m_2.q.getClass();
                    u1.k_2 nodeFactory = u1.l_2.b;
                    w0.c_2 columnContent = androidx.compose.ui.layout.a_2.m(cardModifier);
                    // Checked once and reused for every container below. When the applier is not a
                    // p0.c_2, each container stops with q5.f_2.S() followed by throw null.
                    boolean hasApplier = composerImpl.a instanceof p0.c_2;
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    // M picks between creating a node through nodeFactory and calling v0, and the
                    // same fork repeats for every container.
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    u1.j_2 setMeasurePolicy = u1.l_2.f;
                    q5.f_2.m0(composerImpl, columnPolicy, setMeasurePolicy);
                    u1.j_2 setLocals = u1.l_2.e;
                    q5.f_2.m0(composerImpl, columnLocals, setLocals);
                    u1.j_2 setCompositeKeyHash = u1.l_2.i;
                    // The hash is written only when M is set or the stored K() value differs from
                    // columnHash, so an unchanged pass skips the write.
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), columnHash)) {
                        s2.f_2.i(columnHash, composerImpl, columnHash, setCompositeKeyHash);
                    }
                    // Content runs only after the node's policy, locals and hash are set, which is
                    // why every container keeps this order.
                    columnContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    composerImpl.g0(693286680);
                    s1.j0_2 rowPolicy = z.d1_2.a(z.j_2.a, rowAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int rowHash = composerImpl.N;
                    p0.v1_2 rowLocals = composerImpl.o();
                    w0.c_2 rowContent = androidx.compose.ui.layout.a_2.m(baseModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, rowPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, rowLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), rowHash)) {
                        s2.f_2.i(rowHash, composerImpl, rowHash, setCompositeKeyHash);
                    }
                    rowContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    // The logo is sized with 50, framed by a border of width 1 with corners of 15,
                    // and clipped using padding.
                    a1.p_2 logoSize = androidx.compose.foundation.layout.d_2.k(baseModifier, 50);
                    long borderColor = androidx.compose.ui.graphics.a_2.d(210, 210, 210, 255);
                    f0.h_2 defaultShape = f0.i_2.a;
                    f0.g_2 corner = new f0.g_2(15);
                    a1.p_2 logoModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.g(logoSize,
                            1, borderColor, new f0.h_2(corner, corner, corner, corner)), f0.i_2.a(padding)), f1.q_2.e, rectangleShape);
                    androidx.compose.foundation.a_2.b(ed.i_2.J(R.drawable.outline_cloud_done_24, composerImpl),
                            d1_2.v(R.string.logo_de_la_banque, composerImpl), logoModifier, null, contentScale, 0.0F, null, composerImpl, 24584, 104);
                    // Each certificate field falls back to an empty string; with ExpireLe null,
                    // the third line reads "Expire le " with nothing after it.
                    String autorite = certificat.AutoriteCertification;
                    if (autorite == null) {
                        autorite = null;
                    }
                    // Starts empty and is replaced only by a non-null expiration, so the concat
                    // below never receives null.
                    String expireLe = "";
                    String autoriteText = autorite == null ? "" : autorite;
                    String numeroSerie = certificat.NumeroSerie;
                    if (numeroSerie == null) {
                        numeroSerie = null;
                    }
                    if (numeroSerie == null) {
                        numeroSerie = "";
                    }
                    String expiration = certificat.ExpireLe;
                    if (expiration == null) {
                        expiration = null;
                    }
                    if (expiration != null) {
                        expireLe = expiration;
                    }
                    composerImpl.g0(-483455358);
                    s1.j0_2 textColumnPolicy = z.w_2.a(topArrangement, columnAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int textColumnHash = composerImpl.N;
                    p0.v1_2 textColumnLocals = composerImpl.o();
                    w0.c_2 textColumnContent = androidx.compose.ui.layout.a_2.m(baseModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, textColumnPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, textColumnLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), textColumnHash)) {
                        s2.f_2.i(textColumnHash, composerImpl, textColumnHash, setCompositeKeyHash);
                    }
                    textColumnContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    long titleSize = ja.m1_2.e0(14);
                    f2.d0_2 titleWeight = f2.d0_2.e;
                    long titleColor = androidx.compose.ui.graphics.a_2.e(4283061113L);
                    float noPadding = 0;
                    d5_2.b(autoriteText, androidx.compose.foundation.layout.a_2.l(baseModifier, padding, noPadding), titleColor, titleSize, null, titleWeight, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024);
                    long serialSize = ja.m1_2.e0(14);
                    long serialColor = androidx.compose.ui.graphics.a_2.e(4283061113L);
                    f2.d0_2 bodyWeight = f2.d0_2.c;
                    float bottomPadding = 5;
                    d5_2.b(numeroSerie, androidx.compose.foundation.layout.a_2.n(baseModifier, padding, noPadding, bottomPadding, noPadding), serialColor, serialSize, null, bodyWeight,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024);
                    String expiryText = "Expire le ".concat(expireLe);
                    long expirySize = ja.m1_2.e0(12);
                    long expiryColor = androidx.compose.ui.graphics.a_2.e(4283061113L);
                    d5_2.b(expiryText, androidx.compose.foundation.layout.a_2.n(baseModifier, padding, noPadding, bottomPadding, noPadding), expiryColor, expirySize, null, bodyWeight,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024);
                    // Three closing calls, one each for the text column, the row and the outer
                    // column still open; adding a container needs one more call here.
                    s2.f_2.m(composerImpl, false, true, false, false);
                    s2.f_2.m(composerImpl, false, true, false, false);
                    s2.f_2.m(composerImpl, false, true, false, false);
                    return;
                }
                default: {
                    Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                    if ((value & 0x51) == 16) {
                        p0.a0_2 composerImpl = (p0.a0_2) composer;
                        if (composerImpl.H()) {
                            composerImpl.b0();
                            return;
                        }
                    }
                    float padding = 10;
                    a1.p_2 cardModifier = androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.k(baseModifier,
                            padding), 1.0F);
                    // Throws a ClassCastException if captured is not a FichierAPI, for example
                    // when a new kind reaches this default.
                    FichierAPI fichier = (FichierAPI) captured;
                    p0.a0_2 composerImpl = (p0.a0_2) composer;
                    composerImpl.g0(-483455358);
                    z.e_2 topArrangement = z.j_2.c;
                    s1.j0_2 columnPolicy = z.w_2.a(topArrangement, columnAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int columnHash = composerImpl.N;
                    p0.v1_2 columnLocals = composerImpl.o();
                    u1.m_2.q.getClass();
                    u1.k_2 nodeFactory = u1.l_2.b;
                    w0.c_2 columnContent = androidx.compose.ui.layout.a_2.m(cardModifier);
                    boolean hasApplier = composerImpl.a instanceof p0.c_2;
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    u1.j_2 setMeasurePolicy = u1.l_2.f;
                    q5.f_2.m0(composerImpl, columnPolicy, setMeasurePolicy);
                    u1.j_2 setLocals = u1.l_2.e;
                    q5.f_2.m0(composerImpl, columnLocals, setLocals);
                    u1.j_2 setCompositeKeyHash = u1.l_2.i;
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), columnHash)) {
                        s2.f_2.i(columnHash, composerImpl, columnHash, setCompositeKeyHash);
                    }
                    columnContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    composerImpl.g0(693286680);
                    z.d_2 startArrangement = z.j_2.a;
                    s1.j0_2 rowPolicy = z.d1_2.a(startArrangement, rowAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int rowHash = composerImpl.N;
                    p0.v1_2 rowLocals = composerImpl.o();
                    w0.c_2 rowContent = androidx.compose.ui.layout.a_2.m(baseModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, rowPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, rowLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), rowHash)) {
                        s2.f_2.i(rowHash, composerImpl, rowHash, setCompositeKeyHash);
                    }
                    rowContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    z.f1_2 rowScope = z.f1_2.a;
                    a1.p_2 logoSize = androidx.compose.foundation.layout.d_2.k(baseModifier, 50);
                    long borderColor = androidx.compose.ui.graphics.a_2.d(210, 210, 210, 255);
                    f0.h_2 defaultShape = f0.i_2.a;
                    f0.g_2 corner = new f0.g_2(15);
                    a1.p_2 logoModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.a_2.g(logoSize,
                            1, borderColor, new f0.h_2(corner, corner, corner, corner)), f0.i_2.a(padding)), f1.q_2.e, rectangleShape);
                    // Here the logo drawable comes from the file itself, unlike the fixed drawable
                    // of the certificate card.
                    androidx.compose.foundation.a_2.b(ed.i_2.J(fichier.ImageDrawable(), composerImpl),
                            d1_2.v(R.string.logo_de_la_banque, composerImpl), logoModifier, null, contentScale, 0.0F, null, composerImpl, 24584, 104);
                    // The status column holds the validation and signature icons between the logo
                    // and the texts.
                    a1.p_2 statusModifier = androidx.compose.foundation.layout.d_2.c();
                    composerImpl.g0(-483455358);
                    s1.j0_2 statusPolicy = z.w_2.a(topArrangement, columnAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int statusHash = composerImpl.N;
                    p0.v1_2 statusLocals = composerImpl.o();
                    w0.c_2 statusContent = androidx.compose.ui.layout.a_2.m(statusModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, statusPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, statusLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), statusHash)) {
                        s2.f_2.i(statusHash, composerImpl, statusHash, setCompositeKeyHash);
                    }
                    statusContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    composerImpl.g0(-23948089);
                    // Validations and Signatures must be non-null. Each flag adds one icon sized
                    // by padding, so a file that is both validated and signed shows two icons in
                    // the status column.
                    if (fichier.Validations.Valided) {
                        a1.p_2 iconModifier = androidx.compose.foundation.layout.d_2.k(baseModifier, padding);
                        androidx.compose.foundation.a_2.b(ed.i_2.J(R.drawable.baseline_check_24, composerImpl),
                                d1_2.v(R.string.logo_de_la_banque, composerImpl), iconModifier, null, contentScale, 0.0F, null, composerImpl, 24968, 104);
                    }
                    composerImpl.u(false);
                    composerImpl.g0(1899719729);
                    if (fichier.Signatures.Signed) {
                        a1.p_2 iconModifier = androidx.compose.foundation.layout.d_2.k(baseModifier, padding);
                        androidx.compose.foundation.a_2.b(ed.i_2.J(R.drawable.tampon_signature_svg, composerImpl),
                                d1_2.v(R.string.logo_de_la_banque, composerImpl), iconModifier, null, contentScale, 0.0F, null, composerImpl, 24968, 104);
                    }
                    s2.f_2.m(composerImpl, false, false, true, false);
                    composerImpl.u(false);
                    // A null result leaves dateText null, which hides the date line below; a
                    // thrown exception leaves through the catch and sneakyThrow.
                    Date date = General.apiDateFormat.parse(fichier.DateCreation);
                    String dateText;
                    if (date != null) {
                        dateText = General.displayDateFormat.format(date);
                    } else {
                        dateText = null;
                    }
                    composerImpl.g0(-483455358);
                    s1.j0_2 textColumnPolicy = z.w_2.a(topArrangement, columnAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int textColumnHash = composerImpl.N;
                    p0.v1_2 textColumnLocals = composerImpl.o();
                    w0.c_2 textColumnContent = androidx.compose.ui.layout.a_2.m(baseModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, textColumnPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, textColumnLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), textColumnHash)) {
                        s2.f_2.i(textColumnHash, composerImpl, textColumnHash, setCompositeKeyHash);
                    }
                    textColumnContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    String nomSociete = fichier.NomSociete;
                    long titleSize = ja.m1_2.e0(14);
                    f2.d0_2 titleWeight = f2.d0_2.e;
                    long titleColor = androidx.compose.ui.graphics.a_2.e(4283061113L);
                    float noPadding = 0;
                    a1.p_2 titleModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, padding, noPadding);
                    // NomSociete must be non-null, because checkNotNullExpressionValue throws
                    // before the title is drawn.
                    Intrinsics.checkNotNullExpressionValue(nomSociete, "NomSociete");
                    d5_2.b(nomSociete, titleModifier, titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
                            200112, 0, 131024);
                    composerImpl.g0(693286680);
                    s1.j0_2 typeRowPolicy = z.d1_2.a(startArrangement, rowAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int typeRowHash = composerImpl.N;
                    p0.v1_2 typeRowLocals = composerImpl.o();
                    w0.c_2 typeRowContent = androidx.compose.ui.layout.a_2.m(baseModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, typeRowPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, typeRowLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), typeRowHash)) {
                        s2.f_2.i(typeRowHash, composerImpl, typeRowHash, setCompositeKeyHash);
                    }
                    typeRowContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    // getLibelleType must return non-null, as checked just below; the text is
                    // drawn at size 14 with 5 in the third padding slot.
                    String libelleType = fichier.getLibelleType();
                    long typeSize = ja.m1_2.e0(14);
                    long typeColor = androidx.compose.ui.graphics.a_2.e(4283061113L);
                    f2.d0_2 bodyWeight = f2.d0_2.c;
                    a1.p_2 typeModifier = androidx.compose.foundation.layout.a_2.n(baseModifier, padding, noPadding, 5, noPadding);
                    Intrinsics.checkNotNullExpressionValue(libelleType, "libelleType");
                    d5_2.b(libelleType, typeModifier, typeColor, typeSize, null, bodyWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composerImpl, 200112, 0, 131024);
                    // The comment icon appears only when the attachment exists and its Commentaire
                    // has at least one character; an empty string shows nothing.
                    composerImpl.g0(-23946067);
                    PieceJointeApi pieceJointe = fichier.PieceJointe;
                    if (pieceJointe != null) {
                        String commentaire = pieceJointe.Commentaire;
                        if (commentaire != null && commentaire.length() > 0) {
                            a1.p_2 commentModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.d_2.k(baseModifier,
                                    padding), 2);
                            androidx.compose.foundation.a_2.b(ed.i_2.J(R.drawable.ic_dot_commentaire, composerImpl),
                                    d1_2.v(R.string.logo_de_la_banque, composerImpl), commentModifier, null, contentScale, 0.0F, null, composerImpl, 24968,
                                    104);
                        }
                    }
                    s2.f_2.m(composerImpl, false, false, true, false);
                    composerImpl.u(false);
                    composerImpl.g0(1899721991);
                    // Only a parsed date is drawn, at size 12 in its own color, below the type
                    // row.
                    if (dateText != null) {
                        long dateSize = ja.m1_2.e0(12);
                        long dateColor = androidx.compose.ui.graphics.a_2.e(4284374622L);
                        d5_2.b(dateText, androidx.compose.foundation.layout.a_2.n(baseModifier, padding, noPadding, noPadding, noPadding), dateColor, dateSize, null, bodyWeight,
                                null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200112, 0, 131024);
                    }
                    s2.f_2.m(composerImpl, false, false, true, false);
                    composerImpl.u(false);
                    // Sits between the text column and the amount column and receives the base
                    // modifier combined with rowScope and 1.0F.
                    androidx.compose.foundation.layout.a_2.c(z.e1_2.a(rowScope, baseModifier, 1.0F), composerImpl, 0);
                    composerImpl.g0(-483455358);
                    s1.j0_2 amountPolicy = z.w_2.a(topArrangement, columnAlignment, composerImpl);
                    composerImpl.g0(-1323940314);
                    int amountHash = composerImpl.N;
                    p0.v1_2 amountLocals = composerImpl.o();
                    w0.c_2 amountContent = androidx.compose.ui.layout.a_2.m(baseModifier);
                    if (!hasApplier) {
                        q5.f_2.S();
                        throw null;
                    }
                    composerImpl.j0();
                    if (composerImpl.M) {
                        composerImpl.n(nodeFactory);
                    } else {
                        composerImpl.v0();
                    }
                    q5.f_2.m0(composerImpl, amountPolicy, setMeasurePolicy);
                    q5.f_2.m0(composerImpl, amountLocals, setLocals);
                    if (composerImpl.M || !Intrinsics.areEqual(composerImpl.K(), amountHash)) {
                        s2.f_2.i(amountHash, composerImpl, amountHash, setCompositeKeyHash);
                    }
                    amountContent.G(new q2_2(composerImpl), composerImpl, zero);
                    composerImpl.g0(2058660585);
                    // The pre-formatted amount must be non-null, as checked below, and is drawn at
                    // size 15 with weight f2.d0_2.f and padding on every side.
                    String montantFichierFormatte = fichier.getMontantFichierFormatte();
                    long amountSize = ja.m1_2.e0(15);
                    long amountColor = androidx.compose.ui.graphics.a_2.e(4283061113L);
                    f2.d0_2 amountWeight = f2.d0_2.f;
                    a1.p_2 amountModifier = androidx.compose.foundation.layout.a_2.k(baseModifier, padding);
                    Intrinsics.checkNotNullExpressionValue(montantFichierFormatte, "montantFichierFormatte");
                    d5_2.b(montantFichierFormatte, amountModifier, amountColor, amountSize, null, amountWeight, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composerImpl, 200112, 0, 131024);
                    // Three closing calls for the amount column, the row and the outer column that
                    // are still open at this point.
                    s2.f_2.m(composerImpl, false, true, false, false);
                    s2.f_2.m(composerImpl, false, true, false, false);
                    s2.f_2.m(composerImpl, false, true, false, false);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only tells the compiler this
            // path ends, so no return is needed after the catch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable (such as a date parse failure) without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged, and a
        // checked exception escapes without a throws clause on the callers.
        throw (T) thrown;
    }
}
