/*
 * Bridges a CrossfadeDrawable's end-of-animation event to a suspended coroutine: when the
 * animation ends, it detaches itself and resumes the waiting continuation.
 */
package transition

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.drawable.CrossfadeDrawable
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CrossfadeAnimationCallback(
    private val crossfadeDrawable: CrossfadeDrawable,
    private val continuation: CancellableContinuation<Unit>,
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        // Detaching first keeps a later end event from resuming the same continuation a second
        // time.
        crossfadeDrawable.unregisterAnimationCallback(this)
        continuation.resume(Unit)
    }
}
