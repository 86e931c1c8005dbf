package nz.co.belretro.droidbanking.styleguide.cells.autocompleteform;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Auto-complete input that waits until typing pauses for autoCompleteDelay milliseconds before it
 * filters, so suggestions are looked up once per pause rather than once per key. While a lookup
 * runs, the loading indicator (if one is set) shows.
 */
public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int autoCompleteDelay = 750;
    @Nullable
    private ProgressBar loadingIndicator;

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingIndicator(@Nullable ProgressBar loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    public void setAutoCompleteDelay(int autoCompleteDelay) {
        this.autoCompleteDelay = autoCompleteDelay;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
        }
        // A newer keystroke replaces the pending lookup.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> DelayAutoCompleteTextView.super.performFiltering(text, keyCode), autoCompleteDelay);
    }

    @Override
    public void onFilterComplete(int count) {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }
}
