package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that shrinks its text (down to MIN_TEXT_SIZE_SP) until it fits its width,
 * and tells its listener the size it settled on, so that amounts shown side by side can be kept
 * at the same size.
 */
public class AutoResizeTextView extends AppCompatTextView {

    /** Told the new text size, in pixels, whenever the view shrinks its text. */
    public interface TextResizedListener {
        void onTextResized(float newSize);
    }

    private static final float MIN_TEXT_SIZE_SP = 8f;

    @Nullable
    private TextResizedListener textResizedListener;
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    public void setTextResizedListener(@Nullable TextResizedListener listener) {
        textResizedListener = listener;
    }

    /**
     * Fits the text to the width its parent allows, not to the view's current width: a wrap_content
     * view sized to an earlier, shorter text would otherwise shrink a longer one to the minimum.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            fitText(MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int viewWidth) {
        // maxTextSize is only known once the constructor has run.
        if (viewWidth <= 0 || maxTextSize == 0f) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        String text = getText().toString();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > minSize && paint.measureText(text) > available) {
            size = Math.max(minSize, size - 1f);
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            if (textResizedListener != null) {
                textResizedListener.onTextResized(size);
            }
        }
    }
}
