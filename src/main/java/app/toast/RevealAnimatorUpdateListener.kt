package app.toast

import android.animation.ValueAnimator
import com.torradex.actioncards.feed.ui.views.CardActionRevealLayout
import com.google.android.exoplayer2.ui.p_2
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper

class RevealAnimatorUpdateListener(
    private val target: Any,
    private val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // type selects the target: 0 reveal layout, 1 player controls, otherwise the back-helper container
        when (type) {
            0 -> {
                // Each cast throws ClassCastException if target does not match type.
                val revealLayout = target as CardActionRevealLayout
                // The animator must produce Float values, as from ValueAnimator.ofFloat.
                revealLayout.B = animator.animatedValue as Float
                animator.animatedFraction
                // Requests a redraw on the next display frame.
                revealLayout.postInvalidateOnAnimation()
            }
            1 -> {
                val controller = target as p_2
                val animatedValue = animator.animatedValue as Float
                // One value drives all three alphas; any that are null are skipped.
                controller.b?.alpha = animatedValue
                controller.c?.alpha = animatedValue
                controller.e?.alpha = animatedValue
            }
            else -> MaterialMainContainerBackHelper.a(target as ClippableRoundedCornerLayout, animator)
        }
    }
}
