/*
 * Binds Card items into themed action-card rows in a RecyclerView and runs the swipe, splash and
 * fade animations that show each card's CardState. A full bind themes the row, renders the card
 * body through ComponentLayoutRenderer, and wires the swipe handlers and either a standalone
 * dismiss button or a dropdown overflow menu. A bind with a CardState payload only stores that
 * state on the card and calls bindCard with animation. bindCard picks an effect from the state's
 * ordinal and compares the state with the adapter-wide cardState, which every holder reads and
 * writes. fadeOutSplash chains a wrapper fade, a splash expansion and an optional card fade
 * through CardCompletionListener and CardRevealEndListener; resetCardView cancels those view
 * animations and restores the row, and it runs on recycle and from bindCard.
 */
package cardfeed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torradex.actioncards.feed.data.model.Card
import com.torradex.actioncards.feed.feature.cardfeed.CardFeedFragment
import com.torradex.actioncards.feed.ui.views.CardActionRevealLayout
import com.torradex.actioncards.feed.ui.views.CardDropdownSpinner
import com.torradex.actioncards.renderer.theme.ThemeManager
import nz.co.belretro.droidbanking.R
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.toast.RevealAnimatorUpdateListener
import app.coroutines2.ErrorLogger
import app.feed.render.ComponentLayoutRenderer
import app.feed.render.RenderedCard
import state.CardState
import sdk.core.ActionCardsContainer
import app.text2.BlurKey
import app.text2.BorderRadiusKey
import app.text2.IconColor
import app.text2.ThemeBackgroundRole
import app.text2.ThemeColorKey
import app.maybe.CardRenderException

/**
 * ListAdapter over Card items, diffed by CardDiffCallback. onRenderError is called when a card
 * body fails to render, onListEmpty when a committed list has no cards, and actionListener is read
 * by CardMenuClickListener when the standalone dismiss button is clicked.
 */
class CardFeedAdapter(
    val cardRenderer: ComponentLayoutRenderer,
    val actionListener: CardFeedFragment.ActionListener,
    val aacStreamContainer: ActionCardsContainer,
    val onCardAction: ((Card) -> Unit)?,
    val onListEmpty: () -> Unit,
    val onRenderError: () -> Unit,
) : ListAdapter<Card, RecyclerView.ViewHolder>(CardDiffCallback()) {

    /**
     * Hashes the bytes of the instance id string into a name-based UUID and returns its upper 64
     * bits, so the same instance id gives the same item id on every call.
     */
    override fun getItemId(position: Int): Long {
        return UUID.nameUUIDFromBytes(getItem(position).instance.id.toByteArray()).mostSignificantBits
    }

    /**
     * Every row uses the same layout and holder class, so a single view type, 0, is reported for
     * all positions.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val placeholder = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        // With attachToRoot true, inflate returns the LinearLayout wrapper rather than the
        // inflated layout. That wrapper becomes the holder's itemView, sized full width and
        // content height by the RecyclerView.LayoutParams set above.
        val itemView = inflater.inflate(
            R.layout.aac_action_card_item,
            placeholder,
            true
        )
        return ActionCardViewHolder(itemView, parent.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes an empty payload list so that the payload overload takes its full-bind branch.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as CardViewHolder
        // A non-empty payload list means only the state changed. Only the first payload is read,
        // and it must be a CardState or the cast throws. It is written into the Card object held
        // in the list, then the holder re-applies it with animation, and the rest of the row is
        // not rebound.
        if (payloads.isNotEmpty()) {
            val card = getItem(holder.adapterPosition)
            val newState = payloads[0] as CardState
            card.cardState = newState
            ErrorLogger.log("Updating CardState: $newState")
            (holder as ActionCardViewHolder).bindCard(card, true)
        } else {
            (holder as ActionCardViewHolder).also { viewholder ->
                val card = getItem(position)
                // Kept on the holder so onViewAttachedToWindow can re-apply the card's state and
                // record its position later.
                viewholder.card = card
                viewholder.boundPosition = position
                // Each lookup ends in !!, so the row layout must contain every one of these ids or
                // the bind throws a NullPointerException.
                val cardContentWrapper = viewholder.itemView.findViewById<LinearLayout>(R.id.aac_cardItemContentWrapper)!!
                val cardLayout = viewholder.itemView.findViewById<CardView>(
                    R.id.aac_cardItemCardView
                )!!
                val cardOverflowMenuButton = viewholder.itemView.findViewById<ImageView>(
                    R.id.aac_cardItemKebabMenuButton
                )!!
                val cardActionLayout = viewholder.itemView.findViewById<CardActionRevealLayout>(
                    R.id.aac_cardItemActionLayout
                )!!
                val cardLayoutContainer = viewholder.itemView.findViewById<ConstraintLayout>(
                    R.id.aac_cardItemCardViewLayout
                )!!

                // Theme values are read again on each full bind, so a recycled row takes the
                // current theme's colours and sizes.
                val themeManager = cardRenderer.getThemeManager()
                cardActionLayout.applyTheme(themeManager)
                cardOverflowMenuButton.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        themeManager.getIconColor(IconColor.options),
                        BlendModeCompat.SRC_IN,
                    )
                )
                // The same radius is used for the CardView corners and for the border outline
                // below, so the border follows the card's curve.
                val borderRadius = themeManager.getBorderRadius(BorderRadiusKey.card).toFloat()
                cardLayout.setCardBackgroundColor(
                    themeManager.getBackgroundColor(
                        ThemeBackgroundRole.card
                    )
                )
                cardLayout.radius = borderRadius
                // The card's shadow elevation comes from the theme's cardShadow blur radius.
                cardLayout.cardElevation = themeManager.getBlurRadius(BlurKey.cardShadow).toFloat()
                val cardBorderWidth = themeManager.getCardBorderWidth().toFloat()
                // When the border width is zero or negative, no border drawable is made and the
                // container background is left unchanged.
                if (cardBorderWidth > 0f) {
                    // Make a `shape` that has the same corner radius as our card background has.
                    val borderRadii = floatArrayOf(
                        borderRadius, borderRadius, borderRadius, borderRadius,
                        borderRadius, borderRadius, borderRadius, borderRadius,
                    )
                    // RoundRectShape takes eight outer radii, an x and a y radius for each corner,
                    // so a theme radius of 12 fills all eight entries with 12. The null inset and
                    // null inner radii give one plain rounded rectangle.
                    val roundRectShape = RoundRectShape(borderRadii, null, null)

                    // Create a `background` drawable with the required border
                    val shapeDrawable = ShapeDrawable(roundRectShape)
                    shapeDrawable.paint.strokeWidth = cardBorderWidth
                    // STROKE paints only the outline. With a width of 2, for example, a 2 px line
                    // follows the card edge and the card background stays visible inside it.
                    shapeDrawable.paint.style = Paint.Style.STROKE
                    shapeDrawable.paint.color = themeManager.getBorderColor(ThemeColorKey.card)
                    cardLayoutContainer.background = shapeDrawable
                }

                // A CardRenderException here goes to onRenderError and the bind carries on. The
                // row still gets its theme, swipe handlers and menu, but it has no rendered body
                // and no new entry in renderedCards.
                try {
                    val renderedView = cardRenderer.renderCard(
                        cardContentWrapper,
                        card,
                        card.defaultView
                    )
                    try {
                        // Replace any previously rendered card that has the same card id
                        renderedCards.removeIf(RenderedCardMatchPredicate(renderedView))
                        // After the removal above, renderedCards holds just the latest render for
                        // this card id.
                        renderedCards.add(renderedView)
                    } catch (ex: CardRenderException) {
                        onRenderError()
                    }
                } catch (ex: CardRenderException) {
                    onRenderError()
                }
                cardActionLayout.run {
                    // Enable flags are applied only when a card is bound; the handlers below are
                    // installed either way.
                    viewholder.card?.actions?.let { actions ->
                        dismissEnabled = actions.dismiss.swipe
                        snoozeEnabled = actions.snooze.swipe
                    }

                    // The handlers are built from this bind's card and holder, so each full bind
                    // replaces the handlers left from the row's previous card.
                    dismissHandler = CardDismissAction(this@CardFeedAdapter, card)

                    snoozeHandler = SwipeMenuAction(this@CardFeedAdapter, viewholder)
                }

                // The four overflow flags pick one of three layouts. With none set, both buttons
                // are hidden. With only dismiss set, the standalone dismiss button is shown. With
                // any other combination, the overflow button is shown and backed by a dropdown.
                card.actions.let { actions ->
                    if (actions.dismiss.overflow ||
                        actions.snooze.overflow ||
                        actions.voteUp.overflow ||
                        actions.voteDown.overflow
                    ) {
                        // When dismiss is the only overflow action, a standalone button replaces
                        // the overflow menu and dismisses through CardMenuClickListener.
                        if (actions.dismiss.overflow &&
                            !actions.snooze.overflow &&
                            !actions.voteUp.overflow &&
                            !actions.voteDown.overflow
                        ) {
                            cardOverflowMenuButton.visibility = View.GONE
                            val dismissButton =
                                viewholder.itemView.findViewById<ImageView>(R.id.aac_cardItemDismissMenuButton)!!
                            dismissButton.visibility = View.VISIBLE
                            dismissButton.imageTintList =
                                ColorStateList.valueOf(themeManager.getIconColor(IconColor.options))
                            // CardMenuClickListener reads the holder's adapter position when the
                            // click happens, so it dismisses whichever card is in that row at that
                            // time.
                            dismissButton.setOnClickListener(CardMenuClickListener(this, viewholder))
                        } else {
                            cardOverflowMenuButton.visibility = View.VISIBLE
                            // The standalone button is hidden here explicitly because a recycled
                            // row may still show it from an earlier card.
                            viewholder.itemView.findViewById<ImageView>(R.id.aac_cardItemDismissMenuButton)!!.visibility =
                                View.GONE
                            val spinner =
                                viewholder.itemView.findViewById<CardDropdownSpinner>(R.id.aac_cardItemDropdown)!!
                            // The dropdown adapter is built with the theme, the container and the
                            // actions of the card just bound.
                            val dropdownAdapter = CardSpinnerAdapter(
                                viewholder.context,
                                themeManager,
                                aacStreamContainer,
                                viewholder.card?.actions
                            )
                            // A Z of 999 draws the spinner above its sibling views in the row.
                            ViewCompat.setZ(
                                spinner,
                                999f
                            )
                            spinner.adapter = dropdownAdapter
                            spinner.onCloseListener = DisableSpinnerAction(spinner)
                            spinner.onOpenListener = EnableSpinnerAction(spinner)
                            // A tap on the overflow button goes to CardSpinnerClickListener with
                            // this card and spinner. An item picked in the dropdown goes to
                            // OverflowMenuSelectionListener with the holder.
                            cardOverflowMenuButton.setOnClickListener(
                                CardSpinnerClickListener(this, card, spinner)
                            )
                            spinner.onItemSelectedListener =
                                OverflowMenuSelectionListener(
                                    this,
                                    viewholder
                                )
                        }
                    } else {
                        // Both buttons are hidden because a recycled row may have shown either of
                        // them.
                        cardOverflowMenuButton.visibility = View.GONE
                        viewholder.itemView.findViewById<ImageView>(R.id.aac_cardItemDismissMenuButton)!!.visibility =
                            View.GONE
                    }
                }
                if (position == 0) {
                    onListEmpty()
                }
            }
        }
    }

    override fun onCurrentListChanged(
        previousList: MutableList<Card>,
        currentList: MutableList<Card>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs after super has committed the new list, so onListEmpty fires each time a committed
        // change leaves no cards.
        if (currentList.isEmpty()) {
            onListEmpty()
        }
    }

    fun indexOfCard(cardId: String): Int {
        // indexOfFirst gives -1 for an unknown id; takeIf turns that into null and the elvis turns
        // it into 0. As a result, a missing card and the first card both return 0.
        return currentList.indexOfFirst { it.instance.id == cardId }.takeIf {
            it != -1
        } ?: 0
    }

    /**
     * Listener for the wrapper fade that fadeOutSplash starts. If that fade ends without being
     * cancelled, it shows the splash view, scales it up over the card and fades the splash icon
     * in. It then hands completion, adapter, holder, card and animate to CardRevealEndListener.
     */
    class CardCompletionListener(
        internal val cancelFlag: Ref.BooleanRef,
        internal val splashLayoutSource: View,
        internal val cardViewWrapper: ConstraintLayout,
        internal val splashIcon: ImageView,
        internal val delay: Long,
        internal val completion: Boolean,
        internal val adapter: CardFeedAdapter,
        internal val holder: View,
        internal val card: Card,
        internal val animate: Boolean,
    ) : AnimatorListenerAdapter() {
        /**
         * Animator calls onAnimationEnd after onAnimationCancel, so the flag set here is what
         * stops the end handler from starting the splash. resetCardView triggers this path by
         * cancelling the wrapper's animator.
         */
        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            // Remember the cancellation so the splash is not revealed afterwards.
            cancelFlag.element = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (cancelFlag.element) return

            splashLayoutSource.visibility = View.VISIBLE // source splash background
            // Scale the splash by the larger side of the card so that it covers the whole card.
            val targetWidth =
                if (cardViewWrapper.height > cardViewWrapper.width) {
                    cardViewWrapper.height.toFloat()
                } else {
                    cardViewWrapper.width.toFloat()
                }
            // The icon fades in over the same delay used for the splash growth: 300 ms when
            // animated, 0 otherwise.
            splashIcon.animate().alpha(1f).setDuration(delay)
            // For a wrapper 400 px wide and 150 px tall, targetWidth is 400. scaleXBy and scaleYBy
            // then add 400 to the splash's current scale on each axis, for example from 1 to 401.
            splashLayoutSource
                .animate()
                .scaleXBy(targetWidth)
                .scaleYBy(targetWidth)
                .setDuration(delay)
                .apply {
                    setListener(CardRevealEndListener(
                        completion,
                        adapter,
                        holder,
                        card,
                        animate
                    ))
                }
        }

        /**
         * Last link in the chain. When the splash expansion ends, fadeOut, which is the completion
         * argument given to fadeOutSplash, decides whether the card then fades through
         * fadeOutCardAlpha. State 7 passes true and state 2 passes false, so after state 2 the
         * splash is left covering the card.
         */
        internal class CardRevealEndListener(
            private val fadeOut: Boolean,
            private val adapter: CardFeedAdapter,
            private val itemView: View,
            private val card: Card,
            private val animate: Boolean,
        ) : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (fadeOut) {
                    // Once the splash has covered the card, fade the card out.
                    fadeOutCardAlpha(adapter, itemView, card, animate)
                }
            }
        }
    }

    /**
     * Common holder type. resetCardView and the attach and recycle callbacks accept it, but only
     * ActionCardViewHolder gets the full reset and the state handling.
     */
    abstract class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Declared inner so bindCard can reach cardRenderer and the adapter-wide cardState. card stays
     * null until the first full bind, and onViewAttachedToWindow skips holders in that state.
     */
    inner class ActionCardViewHolder(itemView: View, val context: Context) : CardViewHolder(itemView) {
        var card: Card? = null
        var boundPosition = 0

        /**
         * Applies card.cardState to the view. With animate false, the ValueAnimators and fades started
         * here get zero duration.
         */
        fun bindCard(card: Card, animate: Boolean) {
            // Nullable, so states 1, 3, 4 and 6 do nothing when the row has no action layout.
            val cardActionLayout: CardActionRevealLayout? = itemView.findViewById(R.id.aac_cardItemActionLayout)
            val themeManager = cardRenderer.getThemeManager()
            // The row is reset without animation only when the previous adapter-wide state's name
            // ends in "ing" and the new state's name does not end in "ed". For example, moving
            // from an "ing" state to an "ed" state skips the reset, so the new effect starts from
            // the current look.
            if (this@CardFeedAdapter.cardState.name.endsWith("ing") && !card.cardState.name.endsWith("ed")) {
                ErrorLogger.log("CardState: Resetting view")
                resetCardView(this, false)
            }
            // The branches follow the order in which the CardState values are declared.
            when (card.cardState.ordinal) {
                // The else branch covers ordinal 0 and any ordinal above 7, and it returns the row
                // to rest using the caller's animate flag.
                1 -> {
                    if (cardActionLayout != null) {
                        // Branches 1 and 3 mark opposite buttons as touched, then shift the layout
                        // left by its full width.
                        cardActionLayout.snoozeTouched = false
                        cardActionLayout.dismissTouched = true
                        cardActionLayout.moveSurface(-cardActionLayout.width.toFloat(), animate)
                    }
                }

                // Runs the completion splash without the final card fade.
                2 -> {
                    val holder = itemView
                    this@CardFeedAdapter.fadeOutSplash(holder, card, themeManager, animate, false)
                }

                3 -> {
                    if (cardActionLayout != null) {
                        cardActionLayout.snoozeTouched = true
                        cardActionLayout.dismissTouched = false
                        cardActionLayout.moveSurface(-cardActionLayout.width.toFloat(), animate)
                    }
                }

                4 -> {
                    if (cardActionLayout != null) {
                        // States 4 and 6 run the same animation: iconSize goes from its current
                        // value to 1 over 500 ms, or at once when not animated. Each frame is
                        // passed to RevealAnimatorUpdateListener with the layout and 0.
                        val animator = ValueAnimator.ofFloat(cardActionLayout.iconSize, 1f)
                        animator.duration = if (animate) 500 else 0
                        animator.addUpdateListener(RevealAnimatorUpdateListener(cardActionLayout, 0))
                        animator.start()
                    }
                }

                // Fades the card out directly, with no splash.
                5 -> {
                    val holder = itemView
                    fadeOutCardAlpha(this@CardFeedAdapter, holder, card, animate)
                }

                6 -> {
                    if (cardActionLayout != null) {
                        val animator = ValueAnimator.ofFloat(cardActionLayout.iconSize, 1f)
                        animator.duration = if (animate) 500 else 0
                        animator.addUpdateListener(RevealAnimatorUpdateListener(cardActionLayout, 0))
                        animator.start()
                    }
                }

                7 -> {
                    val holder = itemView
                    this@CardFeedAdapter.fadeOutSplash(holder, card, themeManager, animate, true)
                }

                else ->
                    resetCardView(this, animate)
            }
            // Stored after the effect so that the next bindCard on any holder compares its new
            // state with this one.
            this@CardFeedAdapter.cardState = card.cardState
        }
    }
    /**
     * One value shared by all holders, starting at Active. It holds the state applied by the most
     * recent bindCard on any row.
     */
    var cardState: CardState = CardState.Active

    companion object {

        /**
         * Returns a row to its rest look. It cancels the view animations on the wrapper, splash
         * icon and splash colour, then restores alpha, scale, splash visibility and the
         * action-layout surface.
         */
        fun resetCardView(holder: CardViewHolder, isAnimated: Boolean) {
            val item = holder.itemView
            val cardLayout = item.findViewById<ViewGroup>(R.id.aac_cardItemCardViewLayout)!!
            val splashIcon = item.findViewById<ImageView>(R.id.aac_cardItemSplashIcon)!!
            val splashColor = item.findViewById<View>(R.id.aac_cardItemSplashColor)!!
            // Cancelling the wrapper's animator makes a pending CardCompletionListener set its
            // cancel flag, so no splash starts over the reset row.
            cardLayout?.animate()?.cancel()
            splashIcon?.animate()?.cancel()
            splashColor?.animate()?.cancel()

            cardLayout.alpha = 1f
            // For any other CardViewHolder subclass, only the wrapper alpha is restored.
            if (holder is ActionCardViewHolder) {
                val cardView = item.findViewById<CardView>(R.id.aac_cardItemCardView)!!
                val cardActionLayout = item.findViewById<CardActionRevealLayout>(R.id.aac_cardItemActionLayout)!!
                cardView.alpha = 1f
                cardView.scaleX = 1f
                cardView.scaleY = 1f
                splashColor.scaleX = 1f
                splashColor.scaleY = 1f
                splashColor.visibility = View.GONE
                cardActionLayout.run {
                    // Clearing surfaceBounds and the touched flags and moving the surface back to
                    // 0 undoes the left shift from states 1 and 3 and the icon growth from states
                    // 4 and 6.
                    surfaceBounds = null
                    iconSize = defaultIconSize
                    dismissTouched = false
                    snoozeTouched = false
                    moveSurface(0f, isAnimated)
                }
            }
        }

        /**
         * Fades the CardView alpha from 1 to 0. When animated, duration and startDelay are both
         * 300 ms, so the fade starts 300 ms after the call and ends at 600 ms; otherwise both are
         * 0. Each frame goes to CardFadeUpdateListener together with a new cancel flag.
         */
        fun fadeOutCardAlpha(
            adapter: CardFeedAdapter,
            holder: View,
            card: Card,
            isAnimated: Boolean,
        ) {
            val cardLayout = holder.findViewById<CardView>(R.id.aac_cardItemCardView)!!
            val cancelFlag = Ref.BooleanRef()
            val delay: Long = if (isAnimated) 300L else 0L
            val animator = ValueAnimator.ofFloat(1f, 0f)
            animator.duration = delay
            animator.startDelay = delay
            val updateListener = CardFadeUpdateListener(cardLayout, adapter, cancelFlag, card)
            animator.addUpdateListener(updateListener)
            animator.start()
        }
    }

    /**
     * When a row comes back into the window, its last fully bound card's state is re-applied
     * without animation, and positionsById records the position from that bind. Holders with no
     * bound card return early.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as CardViewHolder
        super.onViewAttachedToWindow(holder)
        if (holder is ActionCardViewHolder) {
            val card = holder.card ?: return
            positionsById[card.instance.id] = holder.boundPosition
            holder.bindCard(card, false)
        }
    }

    /**
     * The reset is done without animation, so the next card bound to this row starts with no
     * leftover offset, transparency or splash.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as CardViewHolder
        resetCardView(holder, false)
    }

    /**
     * Starts the completion effect. It tints the splash background and icon with the theme's
     * cardCompletion colours, fades the wrapper to 0 over the delay, and lets
     * CardCompletionListener carry on. completion decides whether the card itself fades at the
     * end.
     */
    fun fadeOutSplash(
        holder: View,
        c: Card,
        themeManager: ThemeManager,
        isAnimated: Boolean,
        completion: Boolean,
    ) {
        val cardViewWrapper = holder.findViewById<ConstraintLayout>(R.id.aac_cardItemCardViewLayout)!!
        val splashIcon = holder.findViewById<ImageView>(R.id.aac_cardItemSplashIcon)!!
        val splashLayoutSource = holder.findViewById<View>(R.id.aac_cardItemSplashColor)!!
        // Compute the delay for this animation
        val delay: Long = if (isAnimated) 300L else 0L
        splashLayoutSource.background.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                themeManager.getBackgroundColor(ThemeBackgroundRole.cardCompletion),
                BlendModeCompat.SRC_IN
            )
        splashIcon.setColorFilter(
            themeManager.getIconColor(IconColor.cardCompletion),
            PorterDuff.Mode.SRC_IN
        )
        // A ViewPropertyAnimator starts by itself on the next frame, so no start call is needed.
        // setListener replaces any listener left on the wrapper's animator by an earlier call.
        val animator = cardViewWrapper
            .animate()
            .alpha(0f)
            .setDuration(delay)
        // A new flag is made for each call, so a cancel only affects the listener created in this
        // call.
        val cancelFlag = Ref.BooleanRef()
        animator.apply {
            setListener(
                CardFeedAdapter.CardCompletionListener(
                    cancelFlag,
                    splashLayoutSource,
                    cardViewWrapper,
                    splashIcon,
                    delay,
                    completion,
                    this@CardFeedAdapter,
                    holder,
                    c,
                    isAnimated
                )
            )
        }
    }
    /**
     * Holds the latest RenderedCard for each card id bound in full. Entries stay after rows are
     * recycled; here they are removed only when a card with the same id is rendered again.
     */
    val renderedCards = mutableListOf<RenderedCard>()
    /**
     * Maps a card's instance id to the position recorded at its last full bind. It is written only
     * in onViewAttachedToWindow.
     */
    val positionsById = mutableMapOf<String, Int>()
}
