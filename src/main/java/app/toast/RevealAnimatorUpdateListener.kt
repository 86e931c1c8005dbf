package app.toast

import android.animation.ValueAnimator
import com.torradex.actioncards.feed.ui.views.CardActionRevealLayout

class RevealAnimatorUpdateListener(
    private val target: Any,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // type selects the target: 0 reveal layout. (The player-controls and back-helper branches ran the
        // libraries' own private lambdas; the libraries run those themselves.)
        when (type) {
            0 -> {
                // Each cast throws ClassCastException if target does not match type.
                val revealLayout = target as CardActionRevealLayout
                // The animator must produce Float values, as from ValueAnimator.ofFloat.
                revealLayout.iconSize = animator.animatedValue as Float
                animator.animatedFraction
                // Requests a redraw on the next display frame.
                revealLayout.postInvalidateOnAnimation()
            }
            else -> throw IllegalArgumentException("No reveal animation of type $type")
        }
    }
}
