/*
 * One-argument lambda whose kind selects one of three jobs. Kind 0 advances a WheelScrollAnimator
 * by one animation frame and reports the step to a callback. Kind 1 draws content and then a
 * filled shape shifted horizontally. Any other kind starts animating an AnimatedValue toward a
 * target and returns an empty disposal. The scale field is reused for each job: as a time divisor,
 * as an x offset, or as the target value.
 */
package app.scroll2;

import anim.AnimatedValue;
import anim.FloatVector;
import anim.VectorSpec;
import coroutines.TaskScope;
import draw.ContentScope;
import draw.DrawHelpers;
import draw.DrawState;
import draw.Transformer;
import effects.EmptyDisposal;
import functions.UnaryFunction;
import geometry.Point2;
import graphics.FillBrush;
import graphics.PathShape;
import graphics.Surface;
import lambdas.ArityLambda;
import lang.UnitValue;
import nodes.NodeDrawScope;
import support.KotlinHelpers;

public final class ScrollFrameLambda extends ArityLambda implements UnaryFunction {
    public final int kind;
    public final float scale;
    public final Object callback;
    public final Object state;

    /**
     * Drawing constructor: the kind is always 1, and scale is the x offset.
     */
    public ScrollFrameLambda(float scale, PathShape state, FillBrush callback) {
        super(1);
        this.kind = 1;
        this.scale = scale;
        this.state = state;
        this.callback = callback;
    }

    public ScrollFrameLambda(Object state, float scale, Object callback, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
        this.scale = scale;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p) {
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.kind;
        Object obj = this.callback;
        float f = this.scale;
        Object obj2 = this.state;
        switch (i) {
            case 0: {
                // one animation frame: p is the frame time in nanoseconds
                long longValue = ((Number) p).longValue();
                WheelScrollAnimator animator = (WheelScrollAnimator) obj2;
                // The first frame takes its start time from itself, so with a nonzero scale its
                // elapsed time is 0.
                if (animator.lastFrameTime == Long.MIN_VALUE) {
                    animator.lastFrameTime = longValue;
                }
                float lastValue;
                // Each frame restarts the spec from the current value with the carried velocity,
                // so playTime only needs to cover the time since the previous frame.
                FloatVector initial = new FloatVector(lastValue = animator.lastValue);
                long playTime;
                // A scale of 0 uses the spec's whole duration, so the frame lands on the value at
                // the end of that duration. Otherwise the elapsed nanoseconds are divided by
                // scale: 16,000,000 ns at scale 2 gives 8,000,000.
                if (f == 0.0f) {
                    playTime = WheelScrollAnimator.ANIMATION_SPEC.durationNanos(new FloatVector(lastValue),
                            WheelScrollAnimator.TARGET_VALUE, animator.velocity);
                } else {
                    double scaledTime = (longValue - animator.lastFrameTime) / f;
                    // The division is done in float and then widened, so only a NaN scale can
                    // reach this throw.
                    if (Double.isNaN(scaledTime)) {
                        throw new IllegalArgumentException("Cannot round NaN value.");
                    }
                    playTime = Math.round(scaledTime);
                }
                VectorSpec spec = WheelScrollAnimator.ANIMATION_SPEC;
                FloatVector target = WheelScrollAnimator.TARGET_VALUE;
                float value = ((FloatVector) spec.valueAt(playTime, initial, target, animator.velocity)).value;
                animator.velocity = (FloatVector) spec.velocityAt(playTime, initial, target, animator.velocity);
                animator.lastFrameTime = longValue;
                // The callback receives the drop since the last frame; for example, a lastValue of
                // 10 and a new value of 7 give 3. Summing these deltas over all frames gives the
                // total distance moved toward the target.
                float delta = animator.lastValue - value;
                animator.lastValue = value;
                ((UnaryFunction) obj).invoke(delta);
                return unit;
            }
            case 1: {
                ContentScope drawWithContent = (ContentScope) p;
                NodeDrawScope drawScope = (NodeDrawScope) drawWithContent;
                // Content is drawn first, so the shape is painted over it.
                drawScope.drawContent();
                PathShape shape = (PathShape) obj2;
                FillBrush brush = (FillBrush) obj;
                DrawState drawState = drawScope.canvasScope.drawContext;
                long previousSize = drawState.getSize();
                // Both the canvas save and the size captured just before are restored after
                // drawing, so the shift does not carry over to later drawing.
                drawState.getCanvas().save();
                Transformer transform = drawState.transform;
                // Shifts by scale along x only.
                transform.translate(f, 0.0f);
                long pivot = Point2.PIVOT;
                Surface canvas = transform.drawState.getCanvas();
                // applyTransform sits between a translation to the pivot and one back, so it takes
                // effect about Point2.PIVOT rather than the origin.
                canvas.translate(Point2.getX(pivot), Point2.getY(pivot));
                canvas.applyTransform();
                canvas.translate(-Point2.getX(pivot), -Point2.getY(pivot));
                DrawHelpers.drawFilled(drawWithContent, shape, brush);
                drawState.getCanvas().restore();
                drawState.setSize(previousSize);
                return unit;
            }
            default: {
                AnimatedValue animatedValue = (AnimatedValue) obj2;
                // A launch happens only when the current value differs from the target, so calling
                // again at the target starts nothing. An EmptyDisposal is returned either way.
                if (((Number) animatedValue.valueState.getValue()).floatValue() != f) {
                    KotlinHelpers.launch((TaskScope) obj, null, 0, new androidx.compose.material3.p2_2(animatedValue, f, null), 3);
                }
                return new EmptyDisposal();
            }
        }
    }
}
