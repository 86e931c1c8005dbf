/*
 * Click listener that reports a fixed item index, captured at construction, to an
 * ItemSelectedListener; the clicked View itself is ignored.
 */
package ui.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final ItemSelectedListener callback;
    public final int position;

    public interface ItemSelectedListener {
        void onItemSelected(int position);
    }

    public IndexClickListener(ItemSelectedListener callback, int itemIndex) {
        this.callback = callback;
        this.position = itemIndex;
    }

    @Override
    public final void onClick(View v) {
        this.callback.onItemSelected(this.position);
    }
}
