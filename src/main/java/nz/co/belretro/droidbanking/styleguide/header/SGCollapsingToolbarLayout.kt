package nz.co.belretro.droidbanking.styleguide.header

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.math.MathUtils
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import nz.co.belretro.droidbanking.R
import offset.ViewOffsetUtils.get
import kotlin.math.abs

@StabilityInferred(parameters = 0)
class SGCollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.SGCollapsingToolbarLayoutStyle,
    defStyleRes: Int = R.style.SGCollapsingToolbarLayoutDefault
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Cached after the first read, including a null result, so it must not be read before the
     * children are inflated.
     */
    private val toolbar by lazy {
        children.find { it is Toolbar } as? Toolbar
    }

    // Title colours and status bar icon lightness
    @ColorInt
    private val collapsedTitleColor: Int
    @ColorInt
    private val expandedTitleColor: Int
    private val lightStatusBarsWhenCollapsed: Boolean
    /**
     * Replaced in init by the styled attribute, which also defaults to true.
     */
    private var lightStatusBarsWhenExpanded = true


    // When expanded a color filter is applied to the icons and removed when collapsed.
    private val expandedIconColorFilter: PorterDuffColorFilter
    private val statusBarScrimBackground: ColorDrawable
    private val toolBarBackground: ColorDrawable

    /**
     * Null means no filter, which matches the collapsed styling.
     */
    private var appliedIconFilter: PorterDuffColorFilter? = null
    @FloatRange(from = 0.0, to = 1.0)
    private var transitionTriggerFraction = 0.75f


    // Initial scrim alpha is fully transparent (0),
    // we update this as we scroll (see updateScrimAndIcons)
    @IntRange(from = 0, to = 255)
    private var scrimAlpha = 0
    /**
     * With the default fraction of .75 this is 191.25, so the collapsed styling applies from
     * scrimAlpha 192.
     */
    private val transitionTriggerAlphaValue: Float
        get() = 2_55 * this.transitionTriggerFraction

    var currentOffset = 0

    // Define a custom "Collapsed" area.
    private var scrollRangeOverride = -1

    /**
     * The height stays 0 until insets arrive, and is then set to the top system bar inset.
     */
    private val statusBarSpacer = View(context).also { v ->
        v.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0
        ).apply {
            gravity = Gravity.TOP
        }

        // Set as fitsSystemWindow so it receives the system window insets
        v.fitsSystemWindows = true
    }

    /**
     * Only descendants whose tag equals this string fade while scrolling.
     */
    private val blurTag: String = this.resources.getString(
        R.string.SGCollapsingToolbarLayout_behaviourTag_blurOnScroll
    )

    private val windowInsetsControllerCompat by lazy {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            this.windowInsetsController?.let {
                WindowInsetsControllerCompat.toWindowInsetsControllerCompat(it)
            }
        } else null
    }

    init {
        val theme = context.theme

        val transparent = this.resources.getColor(android.R.color.transparent, theme)
        val black = this.resources.getColor(R.color.SG_DN_TextColor_Primary, theme)
        val white = this.resources.getColor(R.color.SG_DN_Background_Primary, theme)
        val sgWhite = this.resources.getColor(R.color.SG_White, theme)

        val array = theme.obtainStyledAttributes(
            attrs,
            R.styleable.SGCollapsingToolbarLayout,
            defStyleAttr,
            defStyleRes
        )

        // Status bar icon lightness while the scrim is not shown.
        lightStatusBarsWhenCollapsed =
            array.getBoolean(3, false)

        expandedTitleColor = array.getColor(
            R.styleable
                .SGCollapsingToolbarLayout_SGexpandedTitleTextColor, transparent
        )
        expandedIconColorFilter = PorterDuffColorFilter(
            array.getColor(
                R.styleable.SGCollapsingToolbarLayout_SGexpandedIconTint,
                sgWhite
            ),
            PorterDuff.Mode.SRC_ATOP
        )
        // Status bar icon lightness once the scrim is shown.
        lightStatusBarsWhenExpanded =
            array.getBoolean(1, true)

        collapsedTitleColor =
            array.getColor(
                R.styleable.SGCollapsingToolbarLayout_SGcollapsedTitleTextColor,
                black
            )

        val scrimColor = array.getColor(
            R.styleable.SGCollapsingToolbarLayout_SGscrimStatusBarBackground,
            white
        )

        statusBarScrimBackground =
            ColorDrawable(scrimColor)

        // Apply background to the status bar placeholder.
        statusBarSpacer.background = statusBarScrimBackground

        // Do the same for our toolbar
        toolBarBackground =
            ColorDrawable(scrimColor)

        // Fraction of the scroll range at which the collapsed styling is applied (default .75)
        transitionTriggerFraction =
            array.getFraction(
                R.styleable.SGCollapsingToolbarLayout_SGscrimTransitionFraction,
                1,
                1,
                .75f
            )

        // Determine the collapsed size for the toolbar to animate to.
        scrollRangeOverride =
            array.getDimensionPixelSize(
                R.styleable.SGCollapsingToolbarLayout_SGscrollRangeOverride,
                -1
            )

        // Every attribute must be read before this; the array cannot be used after recycling.
        array.recycle()

        // This view group draws itself.
        setWillNotDraw(false)

        // Intercept the insets provided by our parent view
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, inp ->

            // The insets are only kept if this view fits system windows.
            val insets = inp.takeIf {
                // A null value here makes systemInsetTop null, leaving the spacer at height 0 and
                // the children unshifted.
                ViewCompat.getFitsSystemWindows(this)
            }

            // Did we get any new insets from the delivered insets.
            if (!ObjectsCompat.equals(lastInsets, insets)) {
                // Apply updated insets.
                this.lastInsets = insets

                // Update our status bar spacer
                statusBarSpacer.layoutParams.height = systemInsetTop ?: 0

                // Requests a new layout of this view.
                requestLayout()
            }

            // Return any insets that weren't consumed by this view.
            return@setOnApplyWindowInsetsListener inp.consumeSystemWindowInsets()
        }
    }

    /**
     * Held in a field so the same instance can be removed on detach.
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        onOffsetChanged(layout, offset)
    }

    /**
     * The offset is 0 when fully expanded and grows negative as the bar collapses. For example, a
     * range of 400 and an offset of -200 give a scrimAlpha of 127.
     */
    private fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
        // Update our own offset
        currentOffset = offset

        // Push our toolbar down.
        toolbar?.let {
            applyOffsetToView(offset, it)
        }

        // Push our status bar spacer "down"
        applyOffsetToView(offset, statusBarSpacer)

        // Determine the collapsed toolbar size, use the override if defined.
        val toolbarScrollableRange = layout.totalScrollRange.let {
            // Zero or the -1 default falls back to the AppBarLayout's full scroll range.
            if (scrollRangeOverride > 0) {
                scrollRangeOverride
            } else {
                it
            }
        }

        // Determine the application alpha
        scrimAlpha = (2_55 * MathUtils.clamp(
            abs(offset).toFloat() / toolbarScrollableRange.toFloat(),
            0f,
            1f
        )).toInt()

        // Update our scrim and icons based upon the new offset
        updateScrimAndIcons(false)
    }

    /**
     * Null at first, so the first comparison always applies a state.
     */
    private var lightStatusBars: Boolean? = null

    private fun updateScrimAndIcons(forceIconUpdate: Boolean) {
        // Determine if our alpha has passed the chosen alpha trigger
        val visibleAlpha = if (this.scrimAlpha > transitionTriggerAlphaValue) 1 else 0

        // Above Q only; on older versions windowInsetsControllerCompat is null and the status bar
        // icon lightness is never changed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // utilize the visible state and apply the alpha to the status bar drawable
            statusBarScrimBackground.alpha = scrimAlpha

            // Calculate what the light status bar state should be.
            val updatedLightStatusBars =
                if (visibleAlpha != 0) lightStatusBarsWhenExpanded else lightStatusBarsWhenCollapsed

            // If we are forcing an update, or we have a different state
            if (forceIconUpdate || (updatedLightStatusBars != lightStatusBars)) {
                // Reset the light state
                lightStatusBars = updatedLightStatusBars

                // Apply the state to the status bar icon appearance
                windowInsetsControllerCompat?.isAppearanceLightStatusBars = updatedLightStatusBars
            }
        } else {
            // Android Q and lower: the status bar alpha never goes below the transition trigger.
            statusBarScrimBackground.alpha = MathUtils.clamp(
                // Apply the alpha value
                scrimAlpha,
                transitionTriggerAlphaValue.toInt(),
                2_55
            )
        }

        // The toolbar background fades linearly, while the title and icons switch only at the
        // trigger.
        toolBarBackground.alpha = scrimAlpha

        // Determine which title color to apply based upon the collapse state (visibleAlpha)
        val targetTitleColor = if (visibleAlpha != 0) collapsedTitleColor else expandedTitleColor

        // Set it as the title on the toolbar.
        toolbar?.setTitleTextColor(targetTitleColor)

        // Determine which icon tint filter to apply
        val targetIconTintFilter =
            if (visibleAlpha != 0) null else expandedIconColorFilter
        // If we are forcing an update through our update param,
        // or if the desired state is different from what we have applied;
        // apply our desired icon filters.
        if (forceIconUpdate || appliedIconFilter != targetIconTintFilter) {
            // update the applied color filter to represent the current state.
            appliedIconFilter = targetIconTintFilter

            // Each drawable is mutated first so the filter does not also tint other users of the
            // same drawable state.
            toolbar?.apply {
                // provide color filter to the overflow icon
                overflowIcon?.mutate()?.colorFilter = targetIconTintFilter

                // provide color filter to the navigation icon
                navigationIcon?.mutate()?.colorFilter = targetIconTintFilter

                // Apply the filter to the action menu item icons too.
                children.filterIsInstance<ActionMenuView>()
                    .mapNotNull { it.menu?.children }
                    .forEach {
                        it.forEach {
                            it.icon?.mutate()?.colorFilter = targetIconTintFilter
                        }
                    }
            }
        }

        setBlurredChildrenAlpha(this)
    }

    /**
     * The inverse of the scrim: scrimAlpha 0 gives 1.0, 255 gives 0, and 128 gives about 0.5.
     */
    private val blurredViewAlpha : Float
        get() = (2_55 - scrimAlpha).toFloat() / 2_55f

    /**
     * Pushes the view down by -offset so it stays in place while this layout scrolls up. The push
     * stops once the view's bottom margin reaches our bottom edge; with height 600, layoutTop 0,
     * view height 150 and no margin, the maximum push is 450.
     */
    private fun applyOffsetToView(offset: Int, view: View) {
        val offsetHelper = get(view)
        val lp = view.layoutParams as LayoutParams

        val clamped = MathUtils.clamp(
            -offset, 0,
            height - offsetHelper.layoutTop - view.height - lp.bottomMargin
        )

        if (offsetHelper.offsetTop != clamped) {
            offsetHelper.offsetTop = clamped
            offsetHelper.updateOffsets()
        }
    }

    /**
     * Recurses through the whole subtree. Tags are compared by equality, so a string tag set from
     * a layout matches.
     */
    private fun setBlurredChildrenAlpha(root: ViewGroup) {
        root.children.forEach {
            if (it.tag == blurTag) {
                it.alpha = blurredViewAlpha
            }
            if (it is ViewGroup && it.childCount > 0) {
                setBlurredChildrenAlpha(it)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Returns before the parent check so a layout preview without an AppBarLayout does not
        // throw.
        if (isInEditMode) {
            // Nothing to do in preview
            return
        }

        // Our behaviour assumes it is embedded within AppBarLayout
        val abl = this.parent as? AppBarLayout
            ?: error("Incorrect Usage : SGCollapsingToolbarLayout can only be used inside AppBarLayout")

        // Check to see if our layout parameters are AppBarLayout compatible.
        (layoutParams as? AppBarLayout.LayoutParams)?.run {
            // Lock us to scrolling
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    // Scroll off only until collapsed to the minimum height
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED

            // Reassigning the params makes the new scroll flags take effect.
            layoutParams = this
        }

        // Copy in our fits windows property from the AppBarLayout
        fitsSystemWindows = abl.fitsSystemWindows

        // Attach the offset listener to the parent component.
        abl.addOnOffsetChangedListener(offsetListener)

        // Lock the appbar to non-lifted state (we do this ourselves (blur/scrim))
        abl.isLiftOnScroll = false

        // Ask for the insets to be dispatched again
        ViewCompat.requestApplyInsets(this)

        // Reinforce the toolbar background color
        toolbar?.background = toolBarBackground
    }

    /**
     * Removed before super while the parent is still reachable through this.parent.
     */
    override fun onDetachedFromWindow() {
        (this.parent as? AppBarLayout)?.removeOnOffsetChangedListener(offsetListener)

        super.onDetachedFromWindow()
    }

    /**
     * As the last child, it draws over the other children.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Place our own status bar spacer topmost in the containing view
        addView(statusBarSpacer, childCount)
    }

    var lastInsets: WindowInsetsCompat? = null

    /**
     * Order matters. Children are first pushed below the status bar inset, then their positions
     * are cached as the base for scroll offsets, so the inset becomes part of that base. Icons are
     * forced afterwards because the cached states may already match.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        systemInsetTop?.let { currentSystemInset ->
            children.forEach { child ->
                // If the child is not force fitting window insets - we will set them here
                if (!child.fitsSystemWindows and (child.top < currentSystemInset)) {
                    // Move the child down by our inset.
                    ViewCompat.offsetTopAndBottom(child, currentSystemInset)
                }
            }
        }

        children.forEach {
            // Cache the initial layout position of every child
            get(it).apply {
                layoutTop = view.top
                layoutLeft = view.left
            }
        }

        // Ensure all the offsetHelpers for the children are updated (based from initial layout)
        children.forEach { get(it).updateOffsets() }

        updateScrimAndIcons(true)
    }

    private val systemInsetTop : Int?
        get() = lastInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top

    /**
     * This height is where EXIT_UNTIL_COLLAPSED stops scrolling; a 56px toolbar with a 24px top
     * margin gives 80.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the super lay out the children so they can be measured below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Calculate the minimum height for the CollapsingAppbarLayout by
        // summing the measured Toolbar height + margins.
        toolbar?.run {
            val lp = layoutParams as? MarginLayoutParams
            this@SGCollapsingToolbarLayout.minimumHeight = lp?.let {
                measuredHeight + it.topMargin + it.bottomMargin
            } ?: measuredHeight
        }
    }
}
