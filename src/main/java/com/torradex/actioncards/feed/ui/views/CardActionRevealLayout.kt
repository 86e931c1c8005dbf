/*
 * Lets the first child be swiped left to uncover two round action buttons painted behind it, a
 * trash icon and a clock icon, whose size and opacity follow how far the child has moved. A
 * ViewDragHelper moves the child, and onDraw paints the buttons from the child's current right
 * edge. Touches pass through onInterceptTouchEvent and onTouchEvent. A down inside a button's last
 * drawn bounds fires that button's handler. Horizontal movement past the touch slop starts a drag.
 * Release either calls dismissHandler on a fast leftward fling or settles the child open or
 * closed. The child's last bounds are stored so onLayout can put it back after a relayout.
 */
package com.torradex.actioncards.feed.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

import com.torradex.actioncards.renderer.theme.ThemeManager

import state.ResultsState

import app.text2.IconColor
import app.text2.ThemeBackgroundRole

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import nz.co.belretro.droidbanking.R

/**
 * A layout wrapping a list item view that reveals dismiss and snooze buttons when the item is swiped horizontally
 */
class CardActionRevealLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Uses sensitivity 1.0. The callbacks below allow only the surface to be captured and keep its
     * left edge in range.
     */
    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child == surfaceView
        }

        // A non-zero range lets ViewDragHelper treat horizontal movement as a drag of this child.
        // The surface's full width is used.
        override fun getViewHorizontalDragRange(child: View): Int {
            return surfaceView.width
        }

        // Keeps the left edge between paddingRight - width and paddingRight. With padding 0 and
        // width 1000, left stays in [-1000, 0], so the surface can slide left by its whole width
        // but never right of its resting place.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return if (left > paddingRight) {
                paddingRight
            } else if (left < paddingRight - surfaceView.width) {
                paddingRight - surfaceView.width
            } else {
                left
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)
            // abs of x is how far the surface sits left of zero.
            val targetX = abs(releasedChild.x)

            // A leftward fling faster than 5000 px/s calls dismissHandler only when dismiss is
            // enabled, and moves nothing here.
            if (xvel < -5000f && dismissEnabled) {
                dismissHandler.invoke()
            } else {
                // Snaps to the nearer rest point, passing the target left edge to
                // smoothSlideViewTo. With revealWidth 300 px, a release at x -140 gives 140 < 150
                // and closes to 0, while -160 opens to -300.
                moveSurface(if (targetX < revealWidth / 2) 0f else -revealWidth, true)
            }
        }

        // The buttons depend on surface.right, so every move redraws them and records the new
        // bounds for onLayout.
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            this@CardActionRevealLayout.invalidate()
            updateSurfaceBounds()
        }
    })

    /**
     * Both drawables are loaded again the first time a theme is applied.
     */
    private var trashIcon: Drawable
    private var clockIcon: Drawable
    private val dismissPaint = Paint()
    val snoozePaint = Paint()
    /**
     * These are the rectangles last drawn, and a down event is hit-tested against them. They stay
     * empty until the first draw, so no down can hit them before that.
     */
    val dismissBounds = RectF()
    val snoozeBounds = RectF()
    /**
     * A scratch rect reused by both draw methods to set the icon bounds.
     */
    private val iconBounds = Rect()
    /**
     * These four sizes are set in init as dp times density.
     */
    private val revealWidth: Float
    private val iconPadding: Float
    private val edgeOffset: Float
    private val iconSpacing: Float
    /**
     * Null until updateSurfaceBounds first runs, on attach or on a drag move.
     */
    var surfaceBounds: Rect? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Keeps the iconSize value set in init.
     */
    val defaultIconSize: Float
    /**
     * Set by the hit test on a down. When one of them is true, onDraw uses the pressed layout.
     */
    var dismissTouched: Boolean = false
    var snoozeTouched: Boolean = false
    /**
     * Screen x of the last down, and -1 before any down. shouldStartDrag measures movement from
     * it.
     */
    var downRawX: Float = -1f
    var dragging: Boolean = false
    var iconSize: Float
    var dismissHandler: () -> Unit = {}
    var snoozeHandler: () -> Unit = {}
    /**
     * Both are set true in init. They decide whether a handler fires, whether a drag may start,
     * and whether applyTheme greys the button.
     */
    var dismissEnabled: Boolean = false
    var snoozeEnabled: Boolean = false
    /**
     * Holds the first theme given. Once set, drawDismissButton calls applyTheme with it on every
     * draw.
     */
    private var themeManager: ThemeManager? = null

    /**
     * Classified by the surface's left edge alone. Exactly paddingLeft is Closed. Exactly
     * paddingLeft - revealWidth (truncated) or paddingLeft minus half the surface width is Open.
     * Any other value is Middle. With padding 0 and revealWidth 300, -300 is Open and -150 is
     * Middle.
     */
    private val openStatus: ResultsState
        get() {
            return when (surfaceView.left) {
                paddingLeft -> ResultsState.Closed
                (paddingLeft - revealWidth).toInt(), paddingLeft - surfaceView.width / 2 -> ResultsState.Open
                else -> ResultsState.Middle
            }
        }

    /**
     * The first call stores the theme and reloads both drawables, so the colour filters are set on
     * fresh instances. The enabled flags are checked after the themed colours are set, so a
     * disabled button gets a light grey background but keeps its themed icon.
     */
    fun applyTheme(theme: ThemeManager) {
        if (themeManager == null) {
            themeManager = theme

            trashIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.aac_ic_trash, null)!!
            clockIcon = ResourcesCompat.getDrawable(context.resources, R.drawable.aac_ic_clock, null)!!
        }

        dismissPaint.apply { color = theme.getBackgroundColor(ThemeBackgroundRole.quickActionPrimary) }
        trashIcon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            theme.getIconColor(
                IconColor.quickActionPrimary
            ), BlendModeCompat.SRC_IN
        )

        snoozePaint.apply { color = theme.getBackgroundColor(ThemeBackgroundRole.quickActionSecondary) }
        clockIcon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            theme.getIconColor(
                IconColor.quickActionSecondary
            ), BlendModeCompat.SRC_IN
        )

        if (!dismissEnabled) {
            dismissPaint.apply { color = Color.LTGRAY }
        }

        if (!snoozeEnabled) {
            snoozePaint.apply { color = Color.LTGRAY }
        }
    }

    /**
     * Gives no drag when both actions are disabled. Also gives none when dismiss is disabled, the
     * surface is Open, and the finger has moved left of the down. Otherwise a drag starts once
     * horizontal movement in either direction exceeds the slop: with a slop of 16, a 20 px move
     * returns true.
     */
    fun shouldStartDrag(event: MotionEvent): Boolean {
        return if (!dismissEnabled && !snoozeEnabled) {
            false
        } else if (!dismissEnabled && openStatus == ResultsState.Open && downRawX > event.rawX) {
            false
        } else {
            abs(event.rawX - downRawX) > touchSlop
        }
    }

    /**
     * Copies the surface's current edges into surfaceBounds, creating the rect on first use.
     */
    fun updateSurfaceBounds() {
        if (surfaceBounds == null) {
            surfaceBounds = Rect()
        }
        with(surfaceView) {
            surfaceBounds?.left = left
            surfaceBounds?.top = top
            surfaceBounds?.right = right
            surfaceBounds?.bottom = bottom
        }
    }

    /**
     * Without animation, dx is an offset added to the current left edge. With animation, dx is the
     * target left edge, and computeScroll carries the slide on frame by frame.
     */
    fun moveSurface(dx: Float, animate: Boolean) {
        if (!animate) {
            ViewCompat.offsetLeftAndRight(surfaceView, dx.toInt())
        } else {
            val surfaceView = surfaceView
            if (dragHelper.smoothSlideViewTo(surfaceView, dx.toInt(), 0)) {
                ViewCompat.postInvalidateOnAnimation(this@CardActionRevealLayout)
            }
        }
    }

    /**
     * dx is the width uncovered at the right. The icon scale grows from 0 to 1 as dx reaches
     * revealWidth. With revealWidth 300, iconSize 100 and dx 150, the scale is 0.5, the icon is 50
     * px and lateralAdjust is 25.
     */
    fun drawReveal(canvas: Canvas) {
        val surfaceView = surfaceView

        val dx: Float = (width - surfaceView.right).toFloat()

        val iconScale = min(dx / revealWidth, 1f)

        val scaledIconSize = iconScale * iconSize
        val lateralAdjust = (iconSize - scaledIconSize) / 2

        // Past revealWidth, the pair shifts left by half the extra distance, so dx 400 shifts it
        // 50 px. Otherwise, with width 1000, revealWidth 300, edgeOffset 40 and lateralAdjust 25,
        // snoozeLeft is 765.
        val snoozeLeft: Float = if (dx > revealWidth) {
            width - revealWidth + edgeOffset + lateralAdjust - (dx - revealWidth) / 2f
        } else {
            width - revealWidth.toInt() + edgeOffset + lateralAdjust
        }

        val snoozeRight: Float = snoozeLeft + scaledIconSize

        // Adding lateralAdjust again makes each icon shrink about the centre of its own full-size
        // slot. Continuing the example with iconSpacing 20, dismiss runs from 860 to 910.
        val dismissLeft: Float = iconSpacing + lateralAdjust + snoozeRight
        val dismissRight: Float = dismissLeft + scaledIconSize

        // The buttons are centred vertically in the surface height.
        val t = (surfaceView.height - scaledIconSize) / 2f
        val b = t + scaledIconSize

        drawDismissButton(canvas, dismissLeft, t, dismissRight, b, iconScale)

        drawSnoozeButton(canvas, snoozeLeft, t, snoozeRight, b, iconScale)
    }

    /**
     * Records the bounds for hit-testing, insets the icon by iconPadding, and turns the scale into
     * the alpha of both the background and the icon.
     */
    fun drawDismissButton(canvas: Canvas, l: Float, t: Float, r: Float, b: Float, scale: Float) {
        dismissBounds.apply {
            left = l
            top = t
            right = r
            bottom = b
        }

        iconBounds.apply {
            left = (l + iconPadding).toInt()
            top = (t + iconPadding).toInt()
            right = (r - iconPadding).toInt()
            bottom = (b - iconPadding).toInt()
        }

        // ensure theme is applied if theme manager not null
        themeManager?.let { applyTheme(it) }

        trashIcon.bounds = iconBounds

        // Alpha is scale × 255 rounded, so a scale of 0.5 gives 127.5, which rounds to 128.
        dismissPaint.alpha = Math.rint((scale * 255).toDouble()).toFloat().toInt()
        // mutate keeps this alpha change off other drawables that share the same resource state.
        trashIcon.mutate().alpha = Math.rint((scale * 255).toDouble()).toFloat().toInt()

        // A 100 px corner radius turns any button up to 200 px across into a circle or pill.
        canvas.drawRoundRect(dismissBounds, 100f, 100f, dismissPaint)

        // Small scales can shrink the icon to nothing once padding is removed from both sides, so
        // a zero or negative size is skipped.
        if (trashIcon.bounds.width() > 0 && trashIcon.bounds.height() > 0) {
            trashIcon.draw(canvas)
        }
    }

    /**
     * Works the same way as drawDismissButton, but does not re-apply the theme.
     */
    fun drawSnoozeButton(canvas: Canvas, l: Float, t: Float, r: Float, b: Float, scale: Float) {
        snoozeBounds.apply {
            left = l
            top = t
            right = r
            bottom = b
        }

        iconBounds.apply {
            left = (l + iconPadding).toInt()
            top = (t + iconPadding).toInt()
            right = (r - iconPadding).toInt()
            bottom = (b - iconPadding).toInt()
        }

        clockIcon.bounds = iconBounds

        snoozePaint.alpha = Math.rint((scale * 255).toDouble()).toFloat().toInt()
        clockIcon.mutate().alpha = Math.rint((scale * 255).toDouble()).toFloat().toInt()

        canvas.drawRoundRect(snoozeBounds, 100f, 100f, snoozePaint)

        if (clockIcon.bounds.width() > 0 && clockIcon.bounds.height() > 0) {
            clockIcon.draw(canvas)
        }
    }

    init {
        // Uses the system display density, not this view's context density.
        val density = Resources.getSystem().displayMetrics.density

        this.iconSize = 50 * density
        this.revealWidth = 150 * density
        this.iconPadding = 15 * density
        this.edgeOffset = 20 * density
        this.iconSpacing = 10 * density

        with(context) {
            this@CardActionRevealLayout.trashIcon = ResourcesCompat.getDrawable(resources, R.drawable.aac_ic_trash, null)!!
            this@CardActionRevealLayout.clockIcon = ResourcesCompat.getDrawable(resources, R.drawable.aac_ic_clock, null)!!
        }

        // Edge tracking is turned on for all edges.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL)
        dismissPaint.style = Paint.Style.FILL
        snoozePaint.style = Paint.Style.FILL
        defaultIconSize = iconSize
        // Without this, LinearLayout skips onDraw and the buttons would never be painted.
        this.setWillNotDraw(false)
        this.dismissEnabled = true
        this.snoozeEnabled = true
    }

    /**
     * The buttons are painted here, before the children are drawn, so the surface covers them.
     */
    override fun onDraw(c: Canvas) {
        if (c != null) {
            if (!dismissTouched && !snoozeTouched) {
                drawReveal(c)
            } else {
                val surface = surfaceView
                val drawDismissFirst = dismissTouched

                val distanceStart = width
                val surfaceLeft = surface.right
                val surfaceWidth = surface.width
                val revealStart = distanceStart.toFloat()

                // Half the uncovered width beyond revealWidth. With width 1000, surface.right 500
                // and revealWidth 300, it is 100.
                val slideDiff = ((distanceStart - surfaceLeft) - revealWidth) / 2f
                // Continuing the example with edgeOffset 40, iconSize 100 and iconSpacing 20,
                // snooze lands at 640 and dismiss at 1000-300+40+100+20-130 = 730.
                val revealSnoozeDismiss = revealStart - revealWidth + edgeOffset - slideDiff
                val revealDismissSnooze = distanceStart - revealWidth + edgeOffset + iconSize + iconSpacing - slideDiff * 1.3f
                // This x would centre one icon in the surface width: 500 - 50 = 450 for width
                // 1000.
                val pressed = surfaceWidth / 2 - iconSize / 2f

                // Until half the surface is uncovered, the normal reveal is drawn.
                if (distanceStart - surfaceLeft < surfaceWidth / 2) {
                    drawReveal(c)
                } else {
                    val snoozeTop = (surface.height.toFloat() - iconSize) / 2f
                    val snoozeBottom = snoozeTop + iconSize

                    // Using max stops each icon at the centre position as the buttons slide left,
                    // so both can meet there.
                    val sl = max(pressed, revealSnoozeDismiss)
                    val sr = sl + iconSize

                    val dl = max(pressed, revealDismissSnooze)
                    val dr = dl + iconSize

                    // Half-way uncovered gives 1.0, and the scale falls toward 0 as surface.right
                    // moves left.
                    val iconScale: Float = surface.right / (surface.width / 2f)

                    // The pressed button is drawn second at full scale, so it sits on top of the
                    // fading one.
                    if (drawDismissFirst) {
                        drawSnoozeButton(c, sl, snoozeTop, sr, snoozeBottom, iconScale)
                        drawDismissButton(c, dl, snoozeTop, dr, snoozeBottom, 1.0f)
                    } else {
                        drawDismissButton(c, dl, snoozeTop, dr, snoozeBottom, iconScale)
                        drawSnoozeButton(c, sl, snoozeTop, sr, snoozeBottom, 1.0f)
                    }
                }

            }
        }

        super.onDraw(c)

    }

    /**
     * Action codes 0 to 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                0 -> {
                    val x = it.x
                    val y = it.y
                    // The touch flags are set when a button is hit. A touch anywhere else
                    // clears them.
                    if (dismissBounds.contains(x, y)) {
                        dismissTouched = true
                        snoozeTouched = false
                    } else if (snoozeBounds.contains(x, y)) {
                        snoozeTouched = true
                        dismissTouched = false
                    } else {
                        dismissTouched = false
                        snoozeTouched = false
                    }

                    // Handlers fire on the down itself, not on release. snoozeTouched is cleared
                    // after its handler runs, while dismissTouched stays set until the next down,
                    // keeping the pressed drawing.
                    if (dismissTouched && dismissEnabled) {
                        dismissHandler()
                    } else if (snoozeTouched && snoozeEnabled) {
                        snoozeHandler()
                        snoozeTouched = false
                    }

                    // Feeding the down to dragHelper lets it capture the surface on later moves.
                    downRawX = it.rawX
                    it.rawY
                    dragHelper.processTouchEvent(it)
                    // A down that lands while the surface is mid-way is intercepted at once.
                    dragging = openStatus == ResultsState.Middle
                }

                1 -> {
                    dragging = false
                    dragHelper.processTouchEvent(it)
                }

                2 -> {
                    dragging = shouldStartDrag(it)
                    if (dragging) {
                        // Stops ancestors from taking the rest of the horizontal swipe.
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                3 -> {
                    dragging = false
                    dragHelper.processTouchEvent(it)
                }

                else -> dragHelper.shouldInterceptTouchEvent(it)
            }
        }

        // Returning true sends the rest of the gesture to onTouchEvent.
        return dragging
    }

    override fun computeScroll() {
        super.computeScroll()
        // Keeps posting frames until the settle started by smoothSlideViewTo ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Gives onLayout a recorded position from the start.
        updateSurfaceBounds()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // A local val lets the nullable property be smart-cast below.
        val surfaceBounds = surfaceBounds

        super.onLayout(changed, l, t, r, b)

        // Puts the surface back at the horizontal position last recorded after LinearLayout
        // positions it, keeping its newly laid-out size.
        if (surfaceBounds != null && !surfaceBounds.isEmpty) {
            val savedLeft = surfaceBounds.left
            surfaceView.layout(savedLeft, surfaceView.top, savedLeft + surfaceView.width, surfaceView.bottom)
        }
    }

    /**
     * The surface is child INITIAL_STATE. Any access with no children throws.
     */
    private val surfaceView: View
        get() = getChildAt(INITIAL_STATE)
            ?: throw IllegalStateException("CardActionRevealLayout must have at least one child view to act as the surface")

    /**
     * Move events reach dragHelper only after shouldStartDrag passes.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = it.rawX
                    it.rawY
                    dragHelper.processTouchEvent(it)
                }

                MotionEvent.ACTION_MOVE -> {
                    dragging = shouldStartDrag(it)
                    if (dragging) {
                        dragHelper.processTouchEvent(it)
                        parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    dragging = false
                    dragHelper.processTouchEvent(it)
                }

                MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                    dragHelper.processTouchEvent(it)
                }

                else -> dragHelper.shouldInterceptTouchEvent(it)
            }
        }

        // Claiming the down keeps the rest of the gesture coming to this view.
        return super.onTouchEvent(ev) || dragging || ev?.action == MotionEvent.ACTION_DOWN
    }

    companion object {
        /**
         * The child index of the surface.
         */
        const val INITIAL_STATE = 0
    }
}
