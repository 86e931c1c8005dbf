/*
 * Segmented selector cell: a horizontal row of equally weighted text options with a sliding
 * background indicator behind the chosen one. bindModel subscribes to the model's selectedIndex
 * and options, and rebuildOptions keeps the TextViews in step with the option list. A tap picks
 * the nearest option. A touch that starts on the indicator can drag it sideways, while a vertical
 * move gives up the drag. selectIndex restyles the old and new options, moves the indicator, and
 * writes the index back to the model without re-triggering its own callback.
 */
package nz.co.belretro.droidbanking.styleguide.cells.select

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType

@StabilityInferred(parameters = 0)
class SGSelect : SGCellBase<SGSelectModel> {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * rebuildOptions and both callbacks do nothing while this is null.
     */
    var model: SGSelectModel? = null

    override fun bindModel(model: SGSelectModel) {
        // Unsubscribes from the previous model first, so a recycled cell stops reacting to a model
        // it no longer shows.
        this.model?.let {
            it.selectedIndex.removeOnPropertyChangedCallback(propertyCallback)
            it.options.removeOnListChangedCallback(listCallback)
        }
        this.model = model
        model.selectedIndex.addOnPropertyChangedCallback(propertyCallback)
        model.options.addOnListChangedCallback(listCallback)
        rebuildOptions()
    }

    override fun getDividerType(): SGCellDividerType {
        return SGCellDividerType.None
    }

    /**
     * The option currently styled as selected. selectIndex reads it before reassigning it, so
     * rebuildOptions must have run with at least one option before any selection happens.
     */
    lateinit var selectedView: TextView
    val optionsContainer: LinearLayout
    val indicator: FrameLayout

    var animator: ValueAnimator? = null
    /**
     * 0 means undecided after ACTION_DOWN, 1 means locked into a horizontal drag, and 2 means
     * given up after vertical movement.
     */
    var touchState: Int = 0
    /**
     * True only when the gesture began inside the indicator's hit rect. It is cleared on up or
     * cancel, and on a vertical move.
     */
    var dragging: Boolean = false
    /**
     * The indicator's x at ACTION_DOWN. During a drag, the indicator's position is this value plus
     * the pointer's horizontal travel since the down event.
     */
    var startTranslation: Float = 0.toFloat()
    val touchSlop: Int
    /**
     * The ACTION_DOWN coordinates, used for the slop checks and for the drag offset.
     */
    var pointerPosition: Pair<Float, Float> = Pair(0f , 0f)
    val hitRect = Rect()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        optionsContainer = LinearLayout(context)
        indicator = FrameLayout(context)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        indicator.background = ContextCompat.getDrawable(context, R.drawable.sg_select_bg)

        // Added before the options container so the indicator draws underneath the labels. It
        // starts at 0x0 and is resized to match an option in selectIndex.
        addView(indicator, ViewGroup.LayoutParams(0, 0))
        addView(
            optionsContainer,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        val padding = context.resources.getDimension(R.dimen.SG_Space2).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /**
     * An external change to selectedIndex restyles the options and resizes the indicator. Because
     * didClick is false, the indicator jumps straight to the target instead of sliding.
     */
    val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
            val selectedIndex = if (model != null) model!!.selectedIndex else null
            if (selectedIndex != null) {
                selectIndex(selectedIndex.get(), false, true)
            }
        }
    }

    /**
     * Every kind of list change, however small, triggers a full rebuildOptions.
     */
    val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<String>>() {
        override fun onChanged(strings: ObservableList<String>?) {
            rebuildOptions()
        }

        override fun onItemRangeChanged(strings: ObservableList<String>?, positionStart: Int, itemCount: Int) {
            rebuildOptions()
        }

        override fun onItemRangeInserted(strings: ObservableList<String>?, positionStart: Int, itemCount: Int) {
            rebuildOptions()
        }

        override fun onItemRangeMoved(strings: ObservableList<String>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            rebuildOptions()
        }

        override fun onItemRangeRemoved(strings: ObservableList<String>?, positionStart: Int, itemCount: Int) {
            rebuildOptions()
        }
    }

    /**
     * Reuses existing TextViews. It adds or removes children until their count matches the option
     * count, rewrites every label, then re-selects the model's index.
     */
    fun rebuildOptions() {
        if (model != null) {
            val container = optionsContainer

            val difference = model!!.options.size - container.childCount
            if (difference != 0) {
                if (difference > 0) {
                    for (i in 0 until difference) {
                        val textView = TextView(context)
                        textView.gravity = Gravity.CENTER
                        textView.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.SG_MidblueText
                            )
                        )
                        textView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.SG_TextSize_Small)
                        )
                        textView.maxLines = 1
                        textView.ellipsize = TextUtils.TruncateAt.END
                        val spacerSize =
                            this.resources.getDimension(R.dimen.SG_Space1).toInt()
                        textView.setPadding(
                            0,
                            spacerSize,
                            0,
                            spacerSize
                        )

                        // Width 0 with weight 1 gives every option an equal share of the row.
                        val params =
                            LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        params.weight = 1f
                        container.addView(textView, params)
                    }
                } else {
                    // Removes children from the front. For example, going from 4 options to 2
                    // removes index 0 twice; the two remaining views then receive labels 0 and 1.
                    val count = abs(difference)
                    for (i in 0 until count) {
                        container.removeViewAt(0)
                    }
                }
            }

            val options = model!!.options
            val size = options.size
            for (i in 0 until size) {
                val view = container.getChildAt(i) as TextView
                view.text = options[i]
            }
            if (container.childCount > 0) {
                val selectedModel = model!!
                // The model's selectedIndex must lie within the new option list, because
                // getChildAt returns null otherwise and the cast throws.
                selectedView = container.getChildAt(selectedModel.selectedIndex.get()) as TextView

                // Position the indicator once the options have been laid out
                container.post { selectIndex(selectedModel.selectedIndex.get(), false, true) }
            }
        }
    }

    /**
     * Rebuilding posts a new selectIndex, so the indicator is resized and moved to match the new
     * option widths.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        rebuildOptions()
    }

    /**
     * Restores the subscriptions that onDetachedFromWindow removed and refreshes the views from
     * the model.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (model != null) {
            model!!.selectedIndex.addOnPropertyChangedCallback(propertyCallback)
            model!!.options.addOnListChangedCallback(listCallback)
            rebuildOptions()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (model != null) {
            model!!.selectedIndex.removeOnPropertyChangedCallback(propertyCallback)
            model!!.options.removeOnListChangedCallback(listCallback)
        }
    }

    /**
     * Always returns true, so this view consumes every gesture that reaches it. With no options,
     * events are ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val indicator = indicator
        if (optionsContainer.childCount == 0) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pointerPosition = Pair(event.x , event.y)
                startTranslation = indicator.x
                indicator.getHitRect(hitRect)
                // Only a touch that lands on the indicator can drag it. Any other touch is treated
                // as a tap and resolved at ACTION_UP.
                dragging = hitRect.contains(event.x.toInt(), event.y.toInt())
                touchState = 0
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // A drag drops the indicator at the clamped pointer position and selects the
                // option nearest the indicator's centre. A cancelled drag still commits, whereas a
                // cancelled tap selects nothing.
                if (dragging) {
                    indicator.x = clampIndicatorX(event.x)
                    selectIndex(
                        indexAt(indicator.x + indicator.width / 2),
                        true,
                        true
                    )
                } else if (event.action != MotionEvent.ACTION_CANCEL) {
                    // A tap selects the option whose centre is nearest the finger.
                    selectIndex(indexAt(event.x), true, true)
                }
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) return true

                if (touchState == 0) {
                    if (abs(event.x - pointerPosition.first) > touchSlop) {
                        // this might be a drag left or right; the action can now be locked
                        // with touch state 1 (dragging)
                        requestDisallowInterceptTouchEvent(true)
                        touchState = 1
                        moveIndicator(event.x)
                        return true
                    }

                    if (abs(event.y - pointerPosition.second) > touchSlop) {
                        // Moving in this direction -> pass events to the parent scrollview
                        dragging = false
                        // Because dragging is now false, later MOVE events return early and
                        // ACTION_UP is handled as a tap at its own x.
                        touchState = 2
                        selectIndex(
                            indexAt(event.x),
                            true,
                            true
                        )
                    }
                    return true
                }

                if (touchState == 1) {
                    moveIndicator(event.x)
                    return true
                }
            }
        }

        return true
    }

    /**
     * Returns the child whose horizontal centre is nearest upTo, with ties going to the lower
     * index; with no children it returns 0. Example: options 100px wide at x 0, 100 and 200 have
     * centres 50, 150 and 250, so upTo 190 gives distances 140, 40 and 60 and returns 1.
     */
    fun indexAt(upTo: Float): Int {
        val up = upTo.toInt()
        var closestIndex = 0
        var minDistance = width
        for (i in 0 until optionsContainer.childCount) {
            val child = optionsContainer.getChildAt(i)
            val childX = child.x.toInt()
            val center: Int = childX + child.width / 2
            val distance = abs(up - center)
            if (distance < minDistance) {
                minDistance = distance
                closestIndex = i
            }
        }
        return closestIndex
    }

    /**
     * Adds the pointer's travel since ACTION_DOWN to the starting x, then keeps the result between
     * the left padding and the width minus right padding minus indicator width. Example: width
     * 400, padding 16, indicator 120, start 16, down at 50 and now at 400 gives 366, which is
     * clamped to 264.
     */
    fun clampIndicatorX(x: Float): Float {
        return min(
            (width - paddingRight - indicator.width).toFloat(),
            max(
                paddingLeft.toFloat(),
                x - pointerPosition.first + startTranslation
            )
        )
    }

    /**
     * Positions the indicator directly, so the selectIndex call passes animated false; that call
     * only updates fonts and the model index.
     */
    fun moveIndicator(x: Float) {
        indicator.x = clampIndicatorX(x)

        val index = indexAt(indicator.x + indicator.width / 2)
        val view = optionsContainer.getChildAt(index) as TextView
        // Restyles only when the indicator's centre crosses into a different option.
        if (view != selectedView) {
            selectIndex(index, true, false)
        }
    }

    /**
     * Resets the previous option to regular font and mid-blue text, then bolds the target.
     */
    fun selectIndex(index: Int, didClick: Boolean = true, animated: Boolean = true) {
        selectedView.setTextColor(ContextCompat.getColor(context, R.color.SG_MidblueText))
        selectedView.typeface = ResourcesCompat.getFont(context, R.font.serranopro_regular)

        val target = optionsContainer.getChildAt(index) as TextView
        if (animated) {
            // Resizes the indicator to the target option so that options of different widths are
            // covered exactly.
            indicator.layoutParams.width = target.width
            indicator.layoutParams.height = target.height

            if (didClick) {
                // Cancels a slide that is still running, so two animators never write translationX
                // at the same time.
                if (animator != null && animator!!.isRunning) {
                    animator!!.cancel()
                }

                val a = ValueAnimator.ofFloat(indicator.translationX, target.x)
                a.addUpdateListener { animation ->
                    indicator.translationX = animation.animatedValue as Float
                }
                a.interpolator = DecelerateInterpolator()
                a.duration = 300
                a.start()
                animator = a
            } else {
                indicator.translationX = target.x
            }
        }
        target.typeface = ResourcesCompat.getFont(context, R.font.serranopro_bold)

        setSelectedIndexNoCallback(index)
        selectedView = target
    }

    /**
     * Detaches propertyCallback around the set, so the write does not call back into selectIndex
     * and snap the indicator mid-slide. Other callbacks registered on selectedIndex are still
     * notified.
     */
    private fun setSelectedIndexNoCallback(selectedIndex: Int) {
        if (model != null) {
            val intObservable = model!!.selectedIndex
            intObservable.removeOnPropertyChangedCallback(propertyCallback)
            intObservable.set(selectedIndex)
            intObservable.addOnPropertyChangedCallback(propertyCallback)
        }
    }

    @StabilityInferred(parameters = 0)
    class SelectDecorator(
        item: SGCellBase<*>,
        listener: CellViewHolder.OnCellClickListener?,
        clickable: Boolean
    ) : CellViewHolder(item, listener, clickable)
}
