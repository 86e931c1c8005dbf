/*
 * Click listener that passes the fixed index captured at construction to a callback, so one
 * callback can serve many views and tell them apart by index.
 */
package app.listeners;

import android.view.View;

@SuppressWarnings("ALL")
public final class IndexClickListener implements View.OnClickListener {
    public final IndexCallback callback;
    public final int index;

    public IndexClickListener(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onSelected(this.index);
    }

    public interface IndexCallback {
        void onSelected(int index);
    }
}
