/*
 * Shows an overlay for the lifetime of one coroutine and keeps it in step with state. It creates
 * the overlay from the host view and reports its starting size in dp through the optional callback
 * in disabledState. It then launches a coroutine that forwards attachDispatcher items to the
 * overlay, and collects a snapshot stream built from OverlayStateReader until that stream ends.
 * The starting size lives in a LongHolder shared with the reader. The overlay is dismissed on
 * every exit path, whether collection ends normally or throws.
 */
package app.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import functions.Callback
import functions.SuspendFunction
import intrinsics.CoroutineSingleton
import lambdas.SuspendLambda
import lang.LongHolder
import results.CachedDataWriter
import runtime.Unit
import snapshotsupport.SnapshotStreams
import state.MutableValue
import state.ObservableValue
import streams.EachStream
import streams.SharedStream
import streams.StreamLauncher
import streamsupport.NoOpCollector
import units.Density
import units.DpDimensions
import utils.StringUtils2

class ViewAttachJob(
    val layoutHost: OverlayFactory,
    val viewState: OverlayStyle,
    val hostView: View,
    val density: Density,
    val screenWidth: Float,
    val attachDispatcher: SharedStream,
    val disabledState: ObservableValue,
    val boundsState: ObservableValue,
    val val12State: ObservableValue,
    val valueOutState: ObservableValue,
    val layoutState: MutableValue,
    val renderState: ObservableValue,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), SuspendFunction {

    /**
     * 0 before the first run, 1 while suspended in collect; any other value throws.
     */
    var label: Int = 0

    // Holds the launching scope on entry, then the overlay while suspended
    var scope: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingleton.COROUTINE_SUSPENDED
        val done = Unit.INSTANCE
        val overlay: Overlay
        when (this.label) {
            0 -> {
                CachedDataWriter.checkResult(result)
                val scope = this.scope as CoroutineScope
                val created = layoutHost.create(viewState, hostView, density, screenWidth)
                val decHolder = LongHolder()
                // The created overlay is cast to PlatformOverlay, which every later step relies on
                // for its size and its dismissal.
                val handle = created as PlatformOverlay
                val startDec = handle.currentSize()
                (disabledState.value as Callback?)?.let { setDisabled ->
                    val startPx = density.toDpSize(StringUtils2.toSize(startDec))
                    setDisabled.invoke(DpDimensions(startPx))
                }
                decHolder.value = startDec
                val collector = OverlayUpdateJob(handle, null)
                val updates = EachStream(attachDispatcher, collector, 1)
                // The update forwarding is launched in the received scope and runs alongside the
                // collection below.
                StringUtils2.launch(scope, null, 0, StreamLauncher(updates, null), 3)
                val outcome = try {
                    val term = SnapshotStreams.create(
                        OverlayStateReader(
                            handle, density, boundsState, val12State,
                            valueOutState, layoutState, renderState,
                            decHolder, disabledState,
                        )
                    )
                    // The scope field is reused to keep the overlay across suspension, since the
                    // scope itself is no longer needed.
                    this.scope = handle
                    this.label = 1
                    val collected = term.collect(NoOpCollector.INSTANCE, this)
                    // A collect that finishes without suspending counts as done, so control falls
                    // through to the dismissal below.
                    if (collected !== suspended) done else collected
                } catch (t: Throwable) {
                    // A failure while building or starting the collection dismisses the overlay
                    // before it is rethrown.
                    handle.dismiss()
                    throw t
                }
                if (outcome === suspended) return suspended
                overlay = handle
            }
            1 -> {
                overlay = this.scope as Overlay
                try {
                    // A failure delivered on resume also dismisses the overlay before propagating.
                    CachedDataWriter.checkResult(result)
                } catch (t: Throwable) {
                    (overlay as PlatformOverlay).dismiss()
                    throw t
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The overlay is dismissed once collection has ended
        (overlay as PlatformOverlay).dismiss()
        return done
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val create = ViewAttachJob(
            layoutHost = layoutHost, viewState = viewState, hostView = hostView, density = density,
            screenWidth = screenWidth, attachDispatcher = attachDispatcher,
            disabledState = disabledState, boundsState = boundsState,
            val12State = val12State, valueOutState = valueOutState,
            layoutState = layoutState, renderState = renderState,
            completion = completion,
        )
        // The received scope is stored so that the first invokeSuspend can read it as the
        // launching scope.
        create.scope = value
        return create
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as ViewAttachJob)
            .invokeSuspend(Unit.INSTANCE)
    }
}
