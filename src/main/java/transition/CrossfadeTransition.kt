/*
 * Shows an image request's result on a target, crossfading from the target's current drawable to
 * the result's drawable. There is no crossfade when the result came from the memory cache or the
 * view isn't shown. For a crossfade, it builds a CrossfadeDrawable and hands it to the target as a
 * success or an error. It then suspends until a CrossfadeAnimationCallback resumes it at animation
 * end. On cancellation or failure, it stops the drawable and rethrows.
 */
package transition

import android.view.View
import android.widget.ImageView
import app.drawable.CrossfadeDrawable
import image.ScaleResolver
import kotlinx.coroutines.suspendCancellableCoroutine
import coil.request.ImageResult
import request.ResultsState
import coil.request.SuccessResult
import sizeresolver.ContentScale2
import source.DataSource

/**
 * A [Transition] that crossfades between two drawables.
 *
 * @param durationMillis The duration of the transition animation in milliseconds.
 */
data class CrossfadeTransition @JvmOverloads constructor(
    val durationMillis: Int = 100,

    ) : Transition {

    /**
     * Always false, and passed as is to every CrossfadeDrawable built here.
     */
    val preserveAlpha = false

    init {
        // A zero or negative duration fails construction with IllegalArgumentException.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {


        if (result is SuccessResult && result.metadata.dataSource === DataSource.MEMORY_CACHE) {
            // Served from the memory cache: set the result without crossfading.
            target.onSuccess(result.drawable)
            return
        }

        // When the view isn't shown, the result is set directly with no animation; a result that
        // is neither SuccessResult nor ResultsState is not set at all.
        if (!target.view.isShown) {
            if (result is SuccessResult) {
                target.onSuccess(result.drawable)
            } else if (result is ResultsState) {
                target.onError(result.drawable)
            }
            return
        }

        var drawable: CrossfadeDrawable? = null
        try {
            suspendCancellableCoroutine<Unit> { continuation ->
                val start = target.drawable
                val end = result.drawable

                val view: View = target.view
                // Only an ImageView supplies its own scale; any other view gets FILL.
                val scale = when (view) {
                    is ImageView -> ScaleResolver.resolve(view)

                    else -> ContentScale2.FILL
                }

                // True only for a SuccessResult whose metadata marks the placeholder as cached,
                // and then the fifth CrossfadeDrawable argument becomes false.
                val isSourceAnimatable = result is SuccessResult && result.metadata.isPlaceholderCached

                drawable = CrossfadeDrawable(start, end, scale, durationMillis, !isSourceAnimatable, preserveAlpha)
                // The callback holds this continuation, and its onAnimationEnd is what ends the
                // suspension.
                drawable!!.registerAnimationCallback(CrossfadeAnimationCallback(drawable!!, continuation))
                if (result is SuccessResult) {
                    target.onSuccess(drawable!!)
                } else if (result is ResultsState) {
                    target.onError(drawable!!)
                }
            }
        } catch (e: Throwable) {
            // If this coroutine is cancelled then stop the transition.
            drawable?.stop()
            // Rethrowing after stopping the drawable keeps cancellation and other failures visible
            // to the caller.
            throw e
        }
    }
}
