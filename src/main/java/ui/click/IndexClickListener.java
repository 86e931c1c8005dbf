package ui.click;

import android.view.View;

/**
 * Ties a fixed item position to clicks, and every click reports that position. The callback must
 * be non-null.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final Callback2 callback;
    public final int position;

    public interface Callback2 {
        void onItemSelected(int position);
    }

    public IndexClickListener(Callback2 callback, int itemIndex) {
        this.callback = callback;
        this.position = itemIndex;
    }

    @Override
    public final void onClick(View v) {
        this.callback.onItemSelected(this.position);
    }
}
