/*
 * Packs many small callbacks into one class. The int proc picks the behaviour, and receiver, arg1
 * and arg2 carry its inputs, cast to whatever that case needs. invokeAction is the single entry.
 * Procs 0 to 3 compute and return a value inline. Procs 4 to 9 hand off to runEffect and return
 * Unit. Proc 10 and every other value go to getCertificates. Every input is cast only when used,
 * so a proc paired with arguments of the wrong types fails with ClassCastException when invoked,
 * not when built.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import collections.CollectionSizes
import com.galneto.lib.LogSem
import com.galneto.lib.activities.MyViewModel
import com.galneto.lib.activities.ReloadThenNotifyCoroutine
import com.galneto.lib.activities.ShowSnackbarContinuation
import com.galneto.lib.activities.TypeFormulaire
import com.galneto.lib.activities.ViewModelEcritures
import com.galneto.lib.activities.ViewPagerComptesEcrituresActivity
import com.galneto.lib.classes.Compte
import com.galneto.lib.cloudsignature.CloudSignatureService
import com.galneto.semv2.compose.ComposeActivity
import kotlinx.coroutines.CoroutineScope
import concurrency.Dispatchers
import functions.Action
import functions.Callback
import functions.ContentCallback
import geometry.Offset
import geometry.Rect
import geometrysupport.OffsetUtils
import lang.BaseLambda
import layout.LayoutCoordinates
import lazylayout.NearestRangeKeyMap
import lazylayout.RangeState
import lazylist.ListIntervalContent
import lazylist.ListItemProvider
import lazylist.ListItemScope
import lazylist.ListState
import lifecycle.ViewModelScopes
import listeners.AttachStateListener
import navigation.BackStackEntry
import navigation.NavigatorState
import pager.PagerContent
import pager.PagerState
import pooling.PoolingContainer
import ranges.IndexRange
import relocation.RelocationNode
import kotlin.Pair
import runtime.Unit
import scroll.ContentViewport
import state.MutableValue
import state.ObservableValue
import tls.CertificatePins
import tls.ServerAddress
import tls.TlsHandshake
import units.Density
import units.IntSizes
import utils.StringUtils2
import java.security.cert.X509Certificate
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class DispatchingAction(
    val receiver: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val proc: Int,
) : BaseLambda(0), Action {

    /**
     * Builds a proc 6 action. The order is swapped so that flagState becomes arg1 and textState
     * becomes arg2, which is how runEffect case 6 reads them.
     */
    constructor(text: String, textState: MutableValue, flagState: MutableValue) : this(text, flagState, textState, 6)

    /**
     * Reorders the arguments so the observed state becomes arg1, param becomes the receiver and
     * receiverKind becomes proc; procs 0 to 2 read their ObservableValue from arg1.
     */
    constructor(state: ObservableValue, param: Any?, user: Any?, receiverKind: Int) : this(param, state, user, receiverKind)

    /**
     * Returns a certificate chain. Proc 10 works on a raw peer list in arg1 and a host string in
     * arg2, and its cleaner is optional. Every other proc takes a handshake and a server address
     * and requires the cleaner, failing with NullPointerException when it is absent.
     */
    fun getCertificates(): List<*> {
        when (proc) {
            10 -> {
                val cleaner = (receiver as CertificatePins).chainCleaner
                var list: List<*>?
                if (cleaner != null) {
                    val peers = arg1 as List<*>
                    // If the cleaner yields null, the unmodified peer list from arg1 is used
                    // instead.
                    list = cleaner.clean(arg2 as String, peers)
                    if (list == null) {
                        list = arg1 as List<*>
                    }
                } else {
                    list = arg1 as List<*>
                }
                // Copies into a typed list sized from the chosen list; any element that is not an
                // X509Certificate makes the cast throw ClassCastException.
                val certificates = ArrayList<X509Certificate>(CollectionSizes.sizeOrDefault(list))
                for (certificate in list) {
                    certificates.add(certificate as X509Certificate)
                }
                return certificates
            }
            else -> {
                val cleaner = (receiver as CertificatePins).chainCleaner!!
                val peers = (arg1 as TlsHandshake).peerCertificates()
                // The cleaner's output is returned as is, without the X509 copy done for proc 10.
                return cleaner.clean((arg2 as ServerAddress).url.host, peers)
            }
        }
    }

    /**
     * Runs the side-effect procs; proc 9 and any value not matched here fall to the last branch,
     * the signature submission.
     */
    fun runEffect() {
        when (proc) {
            4 -> {
                val view: View = receiver as androidx.compose.ui.platform.a_2
                // Both listeners are detached: the attach-state listener from the view itself, and
                // the pooling listener from the view's pooling container holder.
                view.removeOnAttachStateChangeListener(arg1 as AttachStateListener)
                val poolingListener = arg2 as androidx.compose.ui.platform.j2_2
                PoolingContainer.holderOf(view).listeners.remove(poolingListener)
            }
            5 -> {
                val navState = arg1 as NavigatorState
                val fragment = arg2 as androidx.fragment.app.w_2
                for (entry in navState.transitions.flow.value as Iterable<BackStackEntry>) {
                    // Level 2 is Log.VERBOSE. The message is built only when verbose logging is
                    // enabled for the FragmentManager tag, although it is written under the
                    // FragmentNavigator tag.
                    if (Log.isLoggable("FragmentManager", 2)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + entry + " due to fragment " + fragment +
                                " viewmodel being cleared"
                        )
                    }
                    // Every pending transition of the navigator state is marked complete, not only
                    // entries tied to this fragment, which is used only in the log text.
                    navState.markTransitionComplete(entry)
                }
            }
            6 -> {
                (arg2 as MutableValue).value = receiver as String
                (arg1 as MutableValue).value = false
            }
            7 -> {
                val model = receiver as MyViewModel
                // First: error message, second: whether the form is valid
                val outcome = try {
                    // Checks run in a fixed order and the first failure throws, so only one
                    // message is shown. The contract reference comes first, then either a name
                    // plus an optional birth date for a private person, or the SIREN for any other
                    // form type.
                    if (model.referenceDeContrat.length == 0) {
                        throw Exception("Veuillez renseigner la r\u00e9f\u00e9rence du contrat")
                    }
                    if (model.typeFormulaire == TypeFormulaire.Particulier) {
                        // Either name field alone is enough; only both empty fails.
                        if (model.nom.length == 0 && model.prenom.length == 0) {
                            throw Exception("Veuillez renseigner le nom ou le pr\u00e9nom")
                        }
                        if (model.dateDeNaissance.length > 0) {
                            val dateDeNaissance = model.dateDeNaissance
                            val locale = Locale.FRENCH
                            val format: DateFormat = SimpleDateFormat("dd/MM/yyyy", locale)
                            // Strict parsing rejects impossible dates such as 31/02/2000 instead
                            // of rolling them into March; the parser's own message is replaced by
                            // a fixed one.
                            format.isLenient = false
                            try {
                                format.parse(dateDeNaissance)
                            } catch (e: Exception) {
                                throw Exception("Date invalide")
                            }
                        }
                    } else {
                        if (model.siren.length == 0) {
                            throw Exception("Veuillez renseigner le SIREN")
                        }
                        val siren = model.siren
                        // Luhn checksum over the digits
                        val length = siren.length
                        var sum = 0
                        for (index in 0 until length) {
                            var digit: Int
                            // Digits at odd positions counted from the left are doubled, with 9
                            // subtracted when the result is above 9. For "19" the sum is 1 + (18 -
                            // 9) = 10, which passes. No length is enforced, and a non-digit
                            // character makes parseInt throw, so that exception's message reaches
                            // the snackbar.
                            if (index % 2 == 1) {
                                digit = Integer.parseInt(siren[index].toString()) * 2
                                if (digit > 9) {
                                    digit -= 9
                                }
                            } else {
                                digit = Integer.parseInt(siren[index].toString())
                            }
                            sum += digit
                        }
                        if (sum % 10 != 0) {
                            throw Exception("Le SIREN renseign\u00e9 est invalide")
                        }
                    }
                    Pair("", true)
                } catch (e: Throwable) {
                    // Every thrown validation error, parse exceptions included, is logged and
                    // turned into a failed outcome carrying its message.
                    LogSem.e(e)
                    val message = e.message!!
                    Pair(message, false)
                }
                val booleanValue = outcome.second as Boolean
                val errorMessage = outcome.first as String
                // Invalid input shows the message in a snackbar launched on the arg1 scope; only
                // valid input starts processing.
                if (!booleanValue) {
                    val scope = arg1 as CoroutineScope
                    val snackbarHost = arg2 as androidx.compose.material3.x1_2
                    StringUtils2.launch(scope, null, 0, ShowSnackbarContinuation(snackbarHost, errorMessage, null), 3)
                } else {
                    model.startProcessing()
                }
            }
            8 -> {
                // The pager's current page index selects the account from the shared account list;
                // an index outside that list throws.
                val compte = (ViewPagerComptesEcrituresActivity.listeComptes as List<*>)
                    .get((receiver as PagerState).currentPage()) as Compte
                val ecritures = (arg1 as Map<*, *>).get(compte.idCompte) as ViewModelEcritures?
                if (ecritures != null) {
                    val scope = ViewModelScopes.scopeOf(ecritures)
                    val dispatcher = Dispatchers.background
                    val context = arg2 as Context
                    StringUtils2.launch(scope, dispatcher, 0, ReloadThenNotifyCoroutine(ecritures, context, null), 2)
                }
            }
            else -> {
                // Submits the receiver list with the context and the shared result handler, then
                // finishes the activity only when one was given.
                CloudSignatureService.submit(receiver as ArrayList<*>, arg1 as Context, ComposeActivity.resultHandler)
                val activity = arg2 as Activity?
                if (activity != null) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Dispatches on proc: computed cases return their value, and effect cases return Unit after
     * runEffect.
     */
    override fun invokeAction(): Any? {
        val done = Unit.INSTANCE
        when (proc) {
            0 -> {
                // Recomputes the target offset by invoking the callback currently held in arg1
                // with the density.
                val target = (((arg1 as ObservableValue).value as Callback).invoke(receiver as Density) as Offset).packedValue
                val anchorState: ObservableValue = arg2 as MutableValue
                // The delta is the anchor minus the target only when both are specified; otherwise
                // it is Offset.UNSPECIFIED. For an anchor of (10, 5) and a target of (4, 2), it is
                // (6, 3).
                val delta = if (OffsetUtils.isSpecified((anchorState.value as Offset).packedValue) && OffsetUtils.isSpecified(target))
                    Offset.minus((anchorState.value as Offset).packedValue, target) else Offset.UNSPECIFIED
                return Offset(delta)
            }
            1 -> {
                val content = (arg1 as ObservableValue).value as ListIntervalContent
                val listState = receiver as ListState
                // The key map is built from the nearest index range currently held by the scroll
                // position, together with the current content.
                val keyMap = NearestRangeKeyMap(
                    (listState.scrollPosition.nearestRange as RangeState).value as IndexRange,
                    content
                )
                return ListItemProvider(listState, content, arg2 as ListItemScope, keyMap)
            }
            // arg2 is invoked when the content is built, and its numeric result, truncated with
            // toInt, becomes the third argument.
            2 -> return PagerContent(
                (arg1 as ObservableValue).value as ContentCallback,
                receiver as Callback,
                ((arg2 as Action).invokeAction() as Number).toInt()
            )
            3 -> {
                val node = receiver as RelocationNode
                // Null child bounds yield null without touching the viewport.
                val bounds = RelocationNode.childBounds(node, arg1 as LayoutCoordinates, arg2 as Action)
                val shifted: Rect?
                if (bounds != null) {
                    val viewport = node.responder as ContentViewport
                    // A zero packed viewport size means the parents have not been placed yet, so
                    // the request is refused by throwing.
                    if (IntSizes.equal(viewport.viewportSize, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Move the child bounds against the relocation offset
                    val offset = viewport.relocationOffset(viewport.viewportSize, bounds)
                    shifted = bounds.translate(OffsetUtils.offsetOf(-Offset.x(offset), -Offset.y(offset)))
                } else {
                    shifted = null
                }
                return shifted
            }
            4 -> {
                runEffect()
                return done
            }
            5 -> {
                runEffect()
                return done
            }
            6 -> {
                runEffect()
                return done
            }
            7 -> {
                runEffect()
                return done
            }
            8 -> {
                runEffect()
                return done
            }
            9 -> {
                runEffect()
                return done
            }
            // Proc 10 and all unmatched procs reach getCertificates, which itself branches on proc
            // 10 versus the rest.
            10 -> return getCertificates()
            else -> return getCertificates()
        }
    }
}
