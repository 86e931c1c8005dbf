/*
 * Adapts a view click into an IndexCallback call that carries the fixed index given at
 * construction, so one callback can serve many views told apart by index.
 */
package app.rollover.listener;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

  public final IndexCallback callback;
  public final int index;

  public IndexClickListener(IndexCallback callback, int idx) {
    this.callback = callback;
    this.index = idx;
  }

  @Override
  public final void onClick(View view) {
    callback.onSelect(index);
  }

  public interface IndexCallback {
    void onSelect(int idx);
  }
}
