/*
 * Draws an image with a pie-shaped wedge erased from it. The wedge grows clockwise from twelve
 * o'clock as setVisibilityPercentage raises the angle. layout sizes the mask oval, and onDraw
 * erases the wedge over the drawn image.
 */
package nz.co.belretro.droidbanking.styleguide.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SGMaskedImageView extends AppCompatImageView {

    public final Paint maskPaint = new Paint();
    public final RectF maskBounds = new RectF();
    public float visibilityAngle = 0;

    public SGMaskedImageView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // A software layer gives the DST_OUT paint an offscreen bitmap of this view to clear
        // pixels from.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        maskPaint.setAntiAlias(true);
    }

    @Override
    public final void layout(final int l, final int t, final int r, final int b) {
        super.layout(l, t, r, b);
        // The oval is grown to the circle around the view's diagonal so the wedge reaches the
        // corners; for a 100x100 view the diagonal is about 141.4, so each side grows by about
        // 20.7.
        final double diagonal = Math.hypot((double) r - l, (double) b - t);
        final float inflateX = (float) (diagonal - (r - l)) / 2;
        final float inflateY = (float) (diagonal - (b - t)) / 2;
        maskBounds.set(-inflateX, -inflateY, (r - l) + inflateX, (b - t) + inflateY);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(maskBounds, -90, visibilityAngle, true, maskPaint);
    }

    public void setVisibilityPercentage(@FloatRange(from = 0, to = 1) final float percentage) {
        // 0.25 gives 90 degrees, erasing the quarter from twelve to three o'clock; postInvalidate
        // lets this be called from a non-UI thread.
        visibilityAngle = percentage * 360;
        postInvalidate();
    }
}
