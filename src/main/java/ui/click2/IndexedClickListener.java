/*
 * Ties a fixed index to a click: each click passes the index given at construction to an
 * ItemClickListener, whichever view was clicked.
 */
package ui.click2;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final ItemClickListener listener;
    public final int index;

    public IndexedClickListener(ItemClickListener listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemClick(index);
    }

    public interface ItemClickListener {
        void onItemClick(int index);
    }
}
