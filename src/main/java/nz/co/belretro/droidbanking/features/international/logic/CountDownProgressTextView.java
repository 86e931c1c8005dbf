/*
 * A TextView that owns a Paint; setProgressColor sets the Paint's colour and requests a redraw,
 * while onDraw leaves all drawing to TextView. Both constructors create the Paint and call
 * setWillNotDraw(false), so onDraw is called even without a background.
 */
package nz.co.belretro.droidbanking.features.international.logic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.injection.PersonalDaggerHelper;

public class CountDownProgressTextView extends TextView {
    public final Paint paint;

    public interface ProgressAnimationListener {
    }

    /**
     * Applies the colour to the shared Paint, then invalidates so the view redraws.
     */
    public final void setProgressColor(@ColorInt int color) {
        this.paint.setColor(color);
        invalidate();
    }

    private long getTime() {
        return PersonalDaggerHelper.getPersonalDaggerInterface2().getTimeProvider().now();
    }

    @Override // android.widget.TextView, android.view.View
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
    }

    public CountDownProgressTextView(@Nullable Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        new RectF();
        this.paint = new Paint();
        // Without this, a view with no background may skip onDraw entirely.
        setWillNotDraw(false);
    }

    public CountDownProgressTextView(@Nullable Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new RectF();
        this.paint = new Paint();
        setWillNotDraw(false);
    }

    public final void setProgressDurationSeconds(int seconds) {
    }

    public final void setOnProgressAnimationListener(@NonNull ProgressAnimationListener progressAnimationListener) {
    }
}
