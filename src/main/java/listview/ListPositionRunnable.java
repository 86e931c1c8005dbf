package listview;

import android.widget.ListView;

/**
 * Scrolls a list to one row; posted to the list so it runs after pending list updates.
 */
public final class ListPositionRunnable implements Runnable {
    public final ListView listView;
    public final int position;

    public ListPositionRunnable(ListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        listView.setSelection(position);
    }
}
