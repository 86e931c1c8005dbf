/*
 * Forwards a view click to a PositionCallback together with the position fixed at construction, so
 * one callback can serve many views.
 */
package accountopening.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

  public final PositionCallback callback;
  public final int position;

  public PositionClickListener(PositionCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    callback.select(position);
  }

  public interface PositionCallback {
    void select(int pos);
  }

}
