/*
 * Draws a horizontal rounded progress bar: a full-width track, a fill proportional to progress,
 * and a completion tick when progress is exactly 1. The init block reads the initial progress and
 * theme from the SGProgressBar styleable attributes, and the theme sets both paint colours and the
 * tick drawable. After that, data binding updates progress through the "progress" adapter. Each
 * progress or theme change invalidates the view and requests layout, so onDraw works out all
 * geometry from the current canvas size.
 */
package nz.co.belretro.droidbanking.styleguide.progressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import kotlin.math.max
import kotlin.math.min
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.R.styleable as StyleableArrays

class SGProgressBar(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {

    /**
     * Each theme's value is compared with the integer read from the theme attribute, so these
     * numbers must match that attribute's enum values.
     */
    enum class SGProgressBarTheme(private val styleableEnumValue: Int) {
        Green(0),
        Blue(1),
        Wasabi(2);

        fun getStyleableEnumValue(): Int = styleableEnumValue
    }

    private val trackPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val progressPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private var progress: Float = 0f
        set (value) {
            // Clamps to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. This keeps the fill inside the
            // track and lets onDraw test for exactly 1 to show the tick.
            field = max(min(value, 1f), 0f)
            invalidate()
            requestLayout()
        }

    private val trackRect = RectF()
    private val progressRect = RectF()
    /**
     * Set only by setProgressBarTheme, which init always calls, so it is assigned before any
     * onDraw.
     */
    private lateinit var completeTickDrawable: Drawable

    init {
        context.obtainStyledAttributes(attrs, StyleableArrays.SGProgressBar).run {
            try {
                // Reads by index in the styleable array: index 0 is the initial progress (default
                // 0f) and index 1 is the theme (default Green).
                progress = getFloat(0, 0f)
                setProgressBarTheme(
                    SGProgressBarTheme.values().first {
                        it.getStyleableEnumValue() == getInteger(
                            1,SGProgressBarTheme.Green.getStyleableEnumValue()
                        )
                    }
                )
            } finally {
                recycle()
            }
        }
    }

    private fun setProgressBarTheme(theme: SGProgressBarTheme) {
        when (theme) {
            SGProgressBarTheme.Green -> {
                trackPaint.color = ContextCompat.getColor(context, R.color.SG_BlackTint3)
                progressPaint.color = ContextCompat.getColor(context, R.color.SG_Green)
                // The !! throws during construction if the drawable cannot be resolved.
                completeTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_progress_bar_completion_tick_green)!!
            }
            SGProgressBarTheme.Blue -> {
                trackPaint.color = ContextCompat.getColor(context, R.color.SG_MidblueAlpha2)
                progressPaint.color = ContextCompat.getColor(context, R.color.SG_Midblue)
                completeTickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_progress_bar_completion_tick_blue)!!
            }
            SGProgressBarTheme.Wasabi -> {
                trackPaint.color = ContextCompat.getColor(context, R.color.SG_DN_Disabled)
                progressPaint.color = ContextCompat.getColor(context, R.color.SG_Wasabi)
                completeTickDrawable = ContextCompat.getDrawable(context, R.drawable.sg_icon_goal)!!
            }
        }
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The bar is this fraction of the view height and is centred vertically. The radius is
        // half the bar height, so the ends are fully round. For example, height 70 gives a bar 20
        // tall from 25 to 45 with radius 10.
        val heightPercentage = 0.2857143f
        val radius = canvas.height * heightPercentage / 2f
        val barTop = (canvas.height - (canvas.height * heightPercentage)) / 2f
        val barBottom = barTop + (canvas.height * heightPercentage)

        trackRect.set(0f, barTop, canvas.width.toFloat(), barBottom)
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint)

        // Any nonzero progress is at least one bar height wide, so the rounded fill never squeezes
        // below a circle. For example, width 300, height 70 and progress 0.02 give max(6, 20) =
        // 20.
        val progressRectWidth = if (progress > 0f) {
            max(trackRect.right * progress, canvas.height * heightPercentage)
        } else {
            0f
        }

        progressRect.set(trackRect.left, trackRect.top, progressRectWidth, trackRect.bottom)
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint)

        if (progress == 1f) {
            // The tick fills a square at the right end, as wide as the view is tall, and is drawn
            // over the track.
            completeTickDrawable.setBounds(
                canvas.width - canvas.height,
                0,
                canvas.width,
                canvas.height
            )
            completeTickDrawable.draw(canvas)
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("progress")
        fun bindProgress(progressBarView: SGProgressBar, progress: Float?) {
            // A null binding value shows an empty bar.
            progressBarView.progress = progress ?: 0f
        }

    }
}
