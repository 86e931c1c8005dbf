package cardfeed

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView
import com.torradex.actioncards.feed.data.model.Card
import kotlin.jvm.internal.Ref

/**
 * Applies the animated alpha to the card view. When the fade completes, the card is taken out of
 * the adapter's list once; cancelFlag keeps that from happening twice or after a cancel.
 */
class CardFadeUpdateListener(
    private val cardLayout: CardView,
    private val adapter: CardFeedAdapter,
    private val cancelFlag: Ref.BooleanRef,
    private val card: Card,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        cardLayout.alpha = animation.animatedValue as Float
        if (animation.animatedFraction >= 1f && !cancelFlag.element) {
            cancelFlag.element = true
            adapter.submitList(adapter.currentList.filter { it != card })
        }
    }
}
