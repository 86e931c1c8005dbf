/*
 * Handles the entering side of a shared-element transition whose snapshots were packed into
 * Bundles by CustomExitSharedElementCallback. onCreateSnapshotView unpacks each bundle, records
 * the element's transition name as cross-fade or fade-in-out, and builds a snapshot view.
 * onSharedElementStart then looks up each shared element by name and starts the matching alpha
 * animator. The returning flag decides whether the entering or the returning variant of that
 * animator runs. The start and end callbacks are also passed on to the listener, and the returning
 * flag picks the enter or return form of each.
 */
package styleguide.transition

import android.animation.AnimatorInflater
import android.app.SharedElementCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.transition.Transition
import android.view.View
import androidx.annotation.AnimatorRes
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.transitions.SGCustomSharedElementTransitionTypes

class CustomEnterSharedElementCallback(val enterSharedElementTransition: Transition, val listener: SharedElementTransitionListener)
    : SharedElementCallback(), SharedElementTransitionListener {

    //Whether we're currently going through the enter transition flow or the exit transition flow
    private var returning = false

    //State about which shared elements are to be cross faded or fade in or out.
    private val crossFadeNames: ArrayList<String> = ArrayList()
    /**
     * Names are only ever added, never removed, so an element recorded once keeps its treatment
     * for later transitions through this callback.
     */
    private val fadeInOutNames: ArrayList<String> = ArrayList()

    //Simple API that pipes the activity callbacks to the listener.
    override fun onReturnStart() = listener.onReturnStart()
    override fun onEnterStart() = listener.onEnterStart()
    override fun onReturnEnd() = listener.onReturnEnd()
    override fun onEnterEnd() = listener.onEnterEnd()

    /**
     * Inflates the animator with the target's context and runs it on the target. The animator's
     * own start delay is kept when it is positive; otherwise the transition's delay is used. An
     * animator with delay 0 under a transition delayed 150 ms therefore starts after 150 ms.
     */
    private fun startEnterAnimator(@AnimatorRes animatorResId: Int, target: View) {
        val animator = AnimatorInflater.loadAnimator(target.context, animatorResId)
        if (animator.startDelay <= 0 && enterSharedElementTransition.startDelay > 0) {
            animator.startDelay = enterSharedElementTransition.startDelay
        }
        animator.setTarget(target)
        animator.start()
    }

    /**
     * Rendering and sending of snapshots happens after onCaptureSharedElementSnapshot in the
     * custom exit callback.
     */
    override fun onCreateSnapshotView(context: Context?, snapshot: Parcelable?): View {
        // A snapshot that is not a Bundle from the exit callback, or that lacks its type, name or
        // payload below, becomes a blank View, and the element gets no custom treatment.
        if (snapshot !is Bundle || context == null) return View(context)
        val bundle = snapshot
        val transitionType = bundle.getSerializable(CustomExitSharedElementCallback.TRANSITION_TYPE_BUNDLE_KEY)
                as SGCustomSharedElementTransitionTypes?
        val transitionName = bundle.getString(CustomExitSharedElementCallback.TRANSITION_NAME_KEY)
        val payloadBundle = bundle.getParcelable<Parcelable>(CustomExitSharedElementCallback.PAYLOAD_BUNDLE_KEY)

        if (transitionType == null || transitionName == null || payloadBundle == null) return View(context)
        return when (transitionType) {
            SGCustomSharedElementTransitionTypes.CROSS_FADE -> {
                // For a cross fade the payload is the bitmap drawn by the exit callback. It
                // becomes this view's background, which onSharedElementStart later copies onto the
                // real shared element.
                if (payloadBundle is Bitmap) {
                    crossFadeNames.add(transitionName)
                    val view = View(context)
                    val drawable = BitmapDrawable(context.resources, payloadBundle)
                    view.background = drawable
                    view
                } else {
                    View(context)
                }
            }
            SGCustomSharedElementTransitionTypes.FADE_IN_OUT -> {
                fadeInOutNames.add(transitionName)
                // A fade-in-out element only needs its name recorded; the snapshot view comes from
                // the platform default, built from the inner payload.
                super.onCreateSnapshotView(context, payloadBundle)
            }
            SGCustomSharedElementTransitionTypes.OS_STANDARD -> {
                super.onCreateSnapshotView(context, payloadBundle)
            }
            else -> {
                View(context)
            }
        }
    }

    override fun onSharedElementEnd(sharedElementNames: List<String>, sharedElements: List<View>, sharedElementSnapshots: List<View?>) {
        // Reports the end in the direction the flag currently holds, then sets the flag to true,
        // so the next onSharedElementStart runs the returning animators.
        if (returning) onReturnEnd() else onEnterEnd()
        returning = true
    }

    override fun onSharedElementStart(sharedElementNames: List<String>, sharedElements: List<View>, sharedElementSnapshots: List<View?>) {
        // Names and snapshots are read at the same index as sharedElements, so the three lists
        // must line up.
        for (i in sharedElements.indices) {
            val view = sharedElements[i]
            val viewName = sharedElementNames[i]
            if (crossFadeNames.contains(viewName)) { //perform the cross fade: both in and out handled by the same view
                val snapshot = sharedElementSnapshots[i]
                if (snapshot != null) {
                    // The real view takes the snapshot's background, normally the bitmap from
                    // onCreateSnapshotView, so fading the view's alpha fades that captured image.
                    // With no snapshot, a transparent background is set instead.
                    view.background = snapshot.background
                } else {
                    view.background = ColorDrawable(Color.TRANSPARENT)
                }
                if (returning) {
                    //Cross fade exiting
                    startEnterAnimator(R.animator.sg_custom_enter_shared_element_callback_cross_fade_alpha_fade_out, view)
                } else {
                    //Cross fade entering
                    startEnterAnimator(R.animator.sg_custom_enter_shared_element_callback_cross_fade_alpha_fade_in, view)
                }
            } else if (fadeInOutNames.contains(viewName)) {
                if (returning) {
                    //Fade OUT exiting
                    startEnterAnimator(R.animator.sg_custom_enter_shared_element_callback_fade_in_out_alpha_fade_out, view)
                } else {
                    //Fade IN entering
                    startEnterAnimator(R.animator.sg_custom_enter_shared_element_callback_fade_in_out_alpha_fade_in, view)
                }
            }
        }
        // Reports the start in the current direction, then clears the flag; onSharedElementEnd
        // sets it again.
        if (returning) onReturnStart() else onEnterStart()
        returning = false
    }
}
