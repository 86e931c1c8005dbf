/*
 * Wraps a drawable and draws it scaled and centred inside its own bounds. Each bounds change asks
 * ScaleCalculator for a factor from the child's intrinsic size and the content scale. It then
 * stores an offset and factor that draw applies to the canvas before drawing the child. Alpha,
 * tint, level, state and animation calls go to the child, and the child's redraw and scheduling
 * requests come back through this object.
 */
package app.drawable

import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.os.Build
import androidx.annotation.RequiresApi
import app.image2.ScaleCalculator
import kotlinx.coroutines.l0_2
import sizeresolver.ContentScale2

/**
 * Draws [child] scaled and centred within its bounds according to [scaleType].
 */
internal class ScaledDrawable(
    private val child: Drawable,
    private val scaleType: ContentScale2
) : Drawable(), Drawable.Callback, Animatable {
    /**
     * Transform applied by draw; set only in onBoundsChange, so it stays at identity until the
     * first bounds change.
     */
    private var scaleFactor = 1f
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        // Routes the child's invalidate and schedule requests to this wrapper, which passes them
        // on to whatever holds it.
        child.callback = this
    }

    override fun draw(canvas: Canvas) {
        // Restored in finally so the translation and scale never leak into later drawing on the
        // same canvas, even if the child throws.
        val saveCount = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scaleFactor, scaleFactor)
            child.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun getAlpha(): Int = child.alpha

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun getColorFilter(): ColorFilter? = child.colorFilter

    override fun getIntrinsicHeight(): Int = child.intrinsicHeight

    override fun getIntrinsicWidth(): Int = child.intrinsicWidth

    override fun getOpacity(): Int = child.opacity

    override fun invalidateDrawable(d: Drawable) = invalidateSelf()

    /**
     * False for a child that is not Animatable; start and stop likewise do nothing for such a
     * child.
     */
    override fun isRunning(): Boolean = child is Animatable && (child as Animatable).isRunning

    override fun onBoundsChange(bounds: Rect) {
        val iw = child.intrinsicWidth
        val ih = child.intrinsicHeight

        // Without a positive intrinsic size there is nothing to scale, so the child fills the
        // bounds untransformed.
        if (iw > 0 && ih > 0) {
            val bw = bounds.width()
            val bh = bounds.height()

            val scaling = ScaleCalculator.calculateScale(iw, ih, bw, bh, scaleType)
            val newWidth = iw * scaling
            val newHeight = ih * scaling
            // Example: a 100x50 child in 200x200 bounds with a factor of 2 becomes 200x100, giving
            // halved gaps of 0.0 for left and 50.0 for top.
            val left = l0_2.c((bw.toDouble() - newWidth) / 2.0)
            val top = l0_2.c((bh.toDouble() - newHeight) / 2.0)

            // The child keeps its intrinsic size, and the canvas scale in draw does the resizing.
            child.setBounds(left, top, iw + left, ih + top)
            offsetX = bounds.left.toFloat()
            offsetY = bounds.top.toFloat()
            scaleFactor = scaling.toFloat()
        } else {
            child.bounds = bounds
            offsetX = 0f
            offsetY = 0f
            scaleFactor = 1f
        }
    }

    override fun onLevelChange(level: Int): Boolean = child.setLevel(level)

    override fun onStateChange(state: IntArray): Boolean = child.setState(state)

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) =
        scheduleSelf(what, `when`)

    override fun setAlpha(alpha: Int) {
        child.alpha = alpha
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setColorFilter(colorFilter: ColorFilter?) {
        child.colorFilter = colorFilter
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setTint(tintColor: Int) = child.setTint(tintColor)

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun setTintBlendMode(blendMode: BlendMode?) = child.setTintBlendMode(blendMode)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setTintList(tint: ColorStateList?) = child.setTintList(tint)

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun setTintMode(tintMode: PorterDuff.Mode?) = child.setTintMode(tintMode)

    override fun start() {
        if (child is Animatable) {
            (child as Animatable).start()
        }
    }

    override fun stop() {
        if (child is Animatable) {
            (child as Animatable).stop()
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
}
