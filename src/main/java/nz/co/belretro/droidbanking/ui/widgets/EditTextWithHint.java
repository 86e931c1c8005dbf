/*
 * An EditText that hides the framework hint and paints its own grey hint text onto the canvas
 * while the field is empty. The two-argument constructor reads the hint text and pixel size from
 * styled attributes. onDraw blanks TextView's private mHint through reflection so that
 * super.onDraw paints no hint, puts it back, then draws hintText positioned by the horizontal
 * gravity. Callers can also register Runnables in preImeListeners, and these take over a back
 * press before the keyboard sees it.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import nz.co.belretro.droidbanking.Screen;

import textmetrics.SubscriptionProvider;

import app.di16.StyleableIds;

public class EditTextWithHint extends EditText {
    /**
     * Hint size in pixels; 0 means onDraw uses the view's own text size instead.
     */
    public int hintSize;
    public String hintText;

    /**
     * Runnables run in insertion order on a back press; dispatchKeyEventPreIme casts the list to
     * ArrayList<Runnable>, so entries must be Runnables.
     */
    public final ArrayList preImeListeners = new ArrayList<Runnable>();

    /**
     * This constructor reads no attributes, so no hint is drawn until setHintText is called.
     */
    public EditTextWithHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Get parameters for hint.
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.dividerAttrs);

        // Get hint text.
        String hint = a.getString(1);
        // Index 1 of the styleable array holds the text and index 0 the size; a missing text
        // leaves hintText null, and onDraw then draws nothing.
        if (hint != null)
            setHintText(hint);

        // Get hint size.
        int hintSize = a.getDimensionPixelOffset(0, 0);
        // A missing or non-positive size keeps hintSize at 0, which onDraw treats as the view's
        // text size.
        if (hintSize > 0)
            setHintSize(hintSize);

        // Recycling returns the TypedArray to the shared pool, so it must come after the last
        // read.
        a.recycle();
    }

    public int getHintSize() {
        return hintSize;
    }

    public String getHintText() {
        return hintText;
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // A back press runs the registered listeners instead of the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && !event.isLongPress()) {
            // With no listeners the press falls through to super, so the normal back handling
            // runs.
            if (!preImeListeners.isEmpty()) {
                for (Runnable runnable : (ArrayList<Runnable>) preImeListeners) {
                    runnable.run();
                }
                // Returning true consumes the ACTION_DOWN, so the IME and later handlers never
                // receive it; the ACTION_UP still goes to super.
                return true;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Hide the framework hint while drawing, then restore it.
        Field fieldHint = null;
        String saveHint = null;
        try {
            // If the field lookup throws, fieldHint stays null, nothing is restored, and the
            // framework hint is drawn by super as well.
            fieldHint = TextView.class.getDeclaredField("mHint");
            if (fieldHint != null) {
                fieldHint.setAccessible(true);
                saveHint = (String) fieldHint.get(this);
                fieldHint.set(this, null);
            }
        } catch (final Exception e) {
            // Do nothing
        }

        super.onDraw(canvas);

        // The hint is restored only when one was saved, so the view's own hint value survives
        // every draw.
        if (fieldHint != null && saveHint != null) {
            try {
                fieldHint.set(this, saveHint);
            } catch (Exception e) {
                // Do nothing
            }
        }

        // Displays the set hint only when there is no text displayed.
        if (this.getText().toString().length() == 0 && getHintText() != null
                && getHintText().length() > 0) {
            // Position and size of the visible area.
            Rect visibleArea = new Rect();

            // Hint text bounds.
            Rect textArea = new Rect();

            // Get position and size of the visible area.
            getLocalVisibleRect(visibleArea);

            // Populate color and brush.
            final Paint hintPaint = new Paint();
            // Fixed opaque grey (ARGB), independent of the view's hint colour.
            hintPaint.setColor(0xff999999);
            hintPaint.setAntiAlias(true);
            // Both sizes are pixels, e.g. hintSize 0 with a 42px text size draws the hint at 42px.
            hintPaint
                    .setTextSize(getHintSize() == 0 ? getTextSize() : getHintSize());
            hintPaint.setTypeface(getTypeface());
            SubscriptionProvider.measure(hintPaint, getHintText());
            // get hint text bounds
            hintPaint.getTextBounds(getHintText(), 0, getHintText().length(),
                    textArea);

            // Left padding is the start for LEFT, START and any gravity not matched below.
            int startOfText = getPaddingLeft();

            // Center EditText?
            final int gravity = getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
            // The mask strips the relative-direction bit, so END becomes RIGHT and START becomes
            // LEFT, and CENTER becomes CENTER_HORIZONTAL.
            switch (gravity) {
                case Gravity.CENTER_HORIZONTAL:
                    // Example: visible area 0..400 with a text width of 120 gives centerX 200 and
                    // a start of 140.
                    startOfText = (int) visibleArea.exactCenterX()
                            - (textArea.width() / 2);
                    break;
                case Gravity.RIGHT:

                    // The extra 2dp inset is left out in edit mode.

                    if (isInEditMode()) {
                        // Example: right 400, padding 16, width 120 gives 264; at runtime a
                        // further Screen.dpToPx(2) is subtracted.
                        startOfText = visibleArea.right - getPaddingRight()
                                - textArea.width();
                    } else {
                        startOfText = visibleArea.right - getPaddingRight()
                                - textArea.width() - Screen.dpToPx(2);
                    }
                    break;
            }

            // Half of the measured height, used to centre the hint vertically.
            int centerText = SubscriptionProvider.measure(hintPaint, getHintText()).y / 2;

            // fontMetrics.top is negative, so subtracting it moves the baseline down by the
            // ascent; e.g. centerY 50, centerText 10 and top -30 give baseline 70.
            canvas.drawText(getHintText() != null ? getHintText() : "",
                    0,
                    (getHintText() != null ? getHintText() : "")
                            .length(), startOfText,
                    (float) visibleArea.centerY() - (float) centerText
                            - hintPaint.getFontMetrics().top, hintPaint);
        }

    }

    /**
     * This sets the field without invalidating the view, so the change appears on the next draw.
     */
    public void setHintSize(int size) {
        hintSize = size;
    }

    public void setHintText(String text) {
        hintText = text;
    }
}
