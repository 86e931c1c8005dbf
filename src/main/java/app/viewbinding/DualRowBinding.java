/*
 * Holds final references to a LinearLayout root, a second LinearLayout and two TextViews, all
 * assigned once by the constructor; getRoot returns the outer LinearLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class DualRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView secondText;

  /**
   * firstText and secondText share a type, so passing them in the wrong order compiles but swaps
   * the bindings.
   */
  public DualRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
                        @NonNull LinearLayout secondRow, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondRow = secondRow;
    this.secondText = secondText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
