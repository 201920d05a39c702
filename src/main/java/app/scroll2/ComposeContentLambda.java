/*
 * One two-argument lambda class serves many call sites, choosing its job by an integer kind fixed
 * at construction, with target and data holding that kind's captured objects. invoke handles kinds
 * 0, 1 and 3 itself: pointer velocity tracking, scroll delta accumulation and subcomposed
 * measurement. Every other kind goes to renderContent, which treats the arguments as a composer
 * and a changed-flag mask. Those branches each emit one piece of UI: a lazy-list item, a vector
 * image or group, a visibility-keyed group, a popup layout node, an account-selection icon, or an
 * activity's screen. The objects the creator captured must match the casts for its kind, or a
 * ClassCastException follows.
 */
package app.scroll2;

import com.galneto.lib.activities.CompteScreens;
import com.galneto.lib.activities.ComptesViewModel;
import com.galneto.lib.activities.OAuthCallbackActivity;
import com.galneto.lib.activities.ToggleStateAction;
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity;

import java.util.Map;

import callbacks.IndexedLambda;
import compose.ComposableBlock;
import composeutil.ComposeCalls;
import functions.NoArgFunction;
import functions.QuadFunction;
import functions.SuspendFunction;
import geometry.Point2;
import graphics.ColorValue;
import grouping.GroupCalls;
import lambdas.ArityLambda;
import lambdas.FloatHolder;
import lambdas.LongHolder;
import lang.UnitValue;
import layout.MeasureOutput;
import layout.PositionedModifier;
import layout.SubcomposeScope;
import layout.VisibilityHolder;
import lazy.CachedContent;
import lazy.ItemContentFactory;
import lazy.ItemProvider;
import lazy.MeasureScopeImpl;
import material.ContentAlphaLocal;
import material.ContentColorLocal;
import material.IconSupport;
import modifiers.ModifierChain;
import modifiers.ModifierRoot;
import nodes.NodeFactory;
import nodes.NodeSetter;
import nodes.NodeSetters;
import pointer.PointerChange;
import popup.ContentLambda;
import popup.PopupHost;
import popup.PopupMeasurePolicy;
import popup.PopupSemantics;
import popup.PositionCallback;
import runtime.ComposeContext;
import runtime.ComposeContextImpl;
import runtime.EffectCalls;
import runtime.LocalValues;
import runtime.MutableValue;
import runtime.NodeApplier;
import runtime.SlotMarkers;
import runtime.StateValue;
import runtime.Updater;
import semantics.SemanticsModifiers;
import support.ItemComposer;
import support.KotlinHelpers;
import tracking.VelocityUtils;
import units.ConstraintsValue;
import vector.VectorGroupNode;
import vector.VectorImage;
import vector.VectorNode;
import vector.VectorPainterHolder;
import velocity.VelocityRecorder;

public final class ComposeContentLambda extends ArityLambda implements SuspendFunction {

    /**
     * The kind picks the branch in both invoke and renderContent. Kinds 0, 1 and 3 have no
     * renderContent branch of their own, and any unlisted value, such as 10 or -1, reaches the
     * default branch of each.
     */
    public final int kind;
    /**
     * Their types depend on kind. For kind 1, for example, target is the FloatHolder with the
     * running total and data is the ScrollConsumer.
     */
    public final Object target;
    public final Object data;

    public ComposeContentLambda(int kind, Object target, Object data) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        UnitValue unit = UnitValue.INSTANCE;
        int kind = this.kind;
        Object data = this.data;
        Object target = this.target;
        switch (kind) {
            case 0: {
                PointerChange change = (PointerChange) first;
                long offset = ((Point2) second).packedValue;
                // The change is recorded for velocity before it is consumed. The packed position
                // from the second argument is then stored in the shared LongHolder as the latest
                // offset.
                VelocityUtils.addPointerInputChange((VelocityRecorder) target, change);
                change.consume();
                ((LongHolder) data).element = offset;
                return unit;
            }
            case 1: {
                // The first argument is the new total. The second is unboxed but its value is
                // unused.
                float floatValue = ((Number) first).floatValue();
                ((Number) second).floatValue();
                FloatHolder holder = (FloatHolder) target;
                float previous = holder.element;
                // Only the part of the difference that the consumer reports as consumed is added.
                // For example, with the holder at 10 and the first argument at 25, the consumer is
                // asked for 15; if it consumes 6, the holder becomes 16, so the unconsumed 9 is
                // asked for again on the next call.
                holder.element = ((ScrollConsumer) data).consume(floatValue - previous) + previous;
                return unit;
            }
            // For every rendering kind, the boxed second argument carries the changed flags and is
            // unboxed before renderContent runs.
            case 2:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            case 3: {
                SubcomposeScope scope = (SubcomposeScope) first;
                long constraints = ((ConstraintsValue) second).packed;
                // Wraps the item factory and the subcompose scope into one measure scope. It
                // passes that scope, with the constraints re-boxed, to the measure function in
                // data, and that function's MeasureOutput becomes the result.
                MeasureScopeImpl measureScope = new MeasureScopeImpl((ItemContentFactory) target, scope);
                return (MeasureOutput) ((SuspendFunction) data).invoke(measureScope, new ConstraintsValue(constraints));
            }
            case 4:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            case 5:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            case 6:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            case 7:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            case 8:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            case 9:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
            default:
                renderContent((ComposeContext) first, ((Number) second).intValue());
                return unit;
        }
    }

    /**
     * changed is the caller's bit mask. The test (changed & 0xb) == 2 holds only when bit 1 is set
     * and bits 0 and 3 are clear: 2 and 6 pass, while 0, 3 and 10 do not.
     */
    public final void renderContent(ComposeContext composer, int changed) {
        boolean z = false;
        // This boxed zero is passed as the changed flags to the nested composable calls of kinds
        // 4, 6 and 7.
        Integer num = 0;
        ModifierRoot root = ModifierRoot.INSTANCE;
        int kind = this.kind;
        Object obj3 = this.data;
        Object obj2 = this.target;
        // each case first skips the body when nothing changed and the composer allows skipping
        switch (kind) {
            case 2: {
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                ItemContentFactory factory = (ItemContentFactory) obj2;
                ItemProvider provider = (ItemProvider) factory.providerSource.invoke();
                CachedContent content = (CachedContent) obj3;
                // lastIndex caches the key's last position, so the usual case costs one keyAt
                // comparison instead of a search.
                int index = content.lastIndex;
                int count = provider.getCount();
                Object key = content.key;
                // look the key up again when the cached index no longer matches it
                if (index >= count || !KotlinHelpers.areEqual(provider.keyAt(index), key)) {
                    index = provider.indexOf(key);
                    // A failed search leaves the cache as it was. For example, a cached 5 with
                    // only 3 items triggers indexOf; a result of 1 becomes the new cache, while -1
                    // leaves 5 and marks the item missing.
                    if (index != -1) {
                        content.lastIndex = index;
                    }
                }
                if (index != -1) {
                    z = true;
                }
                Boolean present = z;
                // The group key is the presence flag. A missing item deactivates the group,
                // passing along what changedFlag reported for presence, instead of composing it.
                ComposeContextImpl impl = (ComposeContextImpl) composer;
                impl.startGroupWith(present);
                boolean groupChanged = impl.changedFlag(z);
                if (z) {
                    ItemComposer.composeItem(provider, factory.stateHolder, index, content.key, composer, 0);
                } else {
                    impl.deactivateGroup(groupChanged);
                }
                impl.endGroup();
                // This effect is registered after endGroup on every call that is not skipped. Its
                // key is the item key, and it captures the CachedContent in IndexedLambda kind 11.
                EffectCalls.disposableEffect(key, new IndexedLambda(content, 11), composer);
                return;
            }
            case 4: {
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                QuadFunction content = (QuadFunction) obj2;
                VectorPainterHolder painter = (VectorPainterHolder) obj3;
                // The content lambda receives the vector image's width and height.
                content.invoke(painter.image.width, painter.image.height, composer, num);
                return;
            }
            case 5:
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                // Renders the vector group node held in target together with the Map held in data.
                ComposeCalls.renderVectorGroup((VectorGroupNode) (VectorNode) obj2, (Map) obj3, composer, 64, 0);
                return;
            case 6: {
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                // Visibility is read from state on each composition. The body is composed only
                // while it is true; otherwise the group is deactivated with changedFlag's result.
                boolean visible = (Boolean) ((VisibilityHolder) obj2).visibleState.getValue();
                SuspendFunction body = (SuspendFunction) obj3;
                Boolean groupKey = visible;
                ComposeContextImpl impl = (ComposeContextImpl) composer;
                impl.startGroupWith(groupKey);
                boolean groupChanged = impl.changedFlag(visible);
                if (visible) {
                    body.invoke(composer, num);
                } else {
                    impl.deactivateGroup(groupChanged);
                }
                impl.endGroup();
                return;
            }
            case 7: {
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                // Builds the popup modifier: popup semantics, then a positioned callback reporting
                // to the host, then a_2.a given 1 when the host can calculate its position and 0
                // otherwise.
                ModifierChain semantics = SemanticsModifiers.semantics(root, false, PopupSemantics.INSTANCE);
                PopupHost host;
                PositionCallback callback = new PositionCallback(host = (PopupHost) obj2, 1);
                ModifierChain modifier = androidx.compose.ui.draw.a_2.a(semantics.then(new PositionedModifier(callback)),
                        host.getCanCalculatePosition() ? 1.0F : 0.0F);
                // The popup body reads the StateValue from data through ContentLambda kind 2,
                // wrapped as a composable lambda under a fixed key.
                ComposableBlock content = ComposeCalls.composableLambda(composer, 606497925, new ContentLambda((StateValue) obj3, 2));
                ComposeContextImpl impl = (ComposeContextImpl) composer;
                impl.startReplaceable(1406149896);
                PopupMeasurePolicy policy = PopupMeasurePolicy.INSTANCE;
                impl.startReplaceable(-1323940314);
                int keyHash = impl.compoundKey;
                LocalValues locals = impl.currentLocals();
                NodeFactory factory = NodeSetters.CONSTRUCTOR;
                ComposableBlock skippable = androidx.compose.ui.layout.a_2.m(modifier);
                // A node can only be emitted into a NodeApplier. Any other applier goes to
                // invalidApplier, and the method throws instead of creating a node.
                if (!(impl.applier instanceof NodeApplier)) {
                    ComposeCalls.invalidApplier();
                    throw null;
                }
                impl.startNode();
                // While inserting, a fresh node is built from the factory. On recomposition the
                // existing node is reused, and the setters below update it.
                if (impl.inserting) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                ComposeCalls.setValue(composer, policy, NodeSetters.SET_MEASURE_POLICY);
                ComposeCalls.setValue(composer, locals, NodeSetters.SET_LOCALS);
                NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                // The key hash is applied only when inserting or when the stored slot differs, so
                // recomposition with an unchanged key skips the write.
                if (impl.inserting || !KotlinHelpers.areEqual(impl.nextSlot(), keyHash)) {
                    GroupCalls.applyKeyHash(keyHash, impl, keyHash, setKeyHash);
                }
                skippable.render(new Updater(composer), composer, num);
                impl.startReplaceable(2058660585);
                content.invoke(composer, 6);
                GroupCalls.endGroups(impl, false, true, false, false);
                return;
            }
            case 8:
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                ((OAuthCallbackActivity) obj2).renderSyncOrError(0, composer, (String) obj3);
                return;
            case 9: {
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                VectorImage image = (VectorImage) obj2;
                MutableValue toggled = (MutableValue) obj3;
                ComposeContextImpl impl = (ComposeContextImpl) composer;
                impl.startReplaceable(1157296644);
                boolean stateChanged = impl.changedValue(toggled);
                Object action = impl.nextSlot();
                // remembered click action, recreated only when the state object changes
                if (stateChanged || action == SlotMarkers.EMPTY) {
                    action = new ToggleStateAction(toggled, 0);
                    impl.updateSlot(action);
                }
                impl.endReplaceable(false);
                // The remembered action becomes the click handler on the root modifier.
                ModifierChain clickable = androidx.compose.foundation.a_2.k(root, (NoArgFunction) action);
                ModifierChain defaultModifier = IconSupport.DEFAULT_MODIFIER;
                impl.startReplaceable(-800853103);
                // The tint is the current content colour combined with the current content alpha,
                // both read from composition locals.
                long tint = ColorValue.withAlpha(((ColorValue) impl.readLocal(ContentColorLocal.KEY)).packed,
                        ((Number) impl.readLocal(ContentAlphaLocal.KEY)).floatValue());
                IconSupport.icon(ComposeCalls.rememberVectorPainter(image, impl), "S\u00e9lectionner le compte", clickable, tint, impl, 56, 0);
                impl.endReplaceable(false);
                return;
            }
            default: {
                if ((changed & 0xb) == 2) {
                    ComposeContextImpl impl = (ComposeContextImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                ViewPagerComptesEcrituresActivity viewPagerComptesEcrituresActivity = (ViewPagerComptesEcrituresActivity) obj2;
                // Shows the statement screen for the captured view model. The pager position comes
                // from the activity's static intPositionPager field, read at composition time.
                CompteScreens.showReleveScreen(viewPagerComptesEcrituresActivity,
                        ViewPagerComptesEcrituresActivity.intPositionPager,
                        (ComptesViewModel) obj3, composer, 520);
                return;
            }
        }
    }
}
