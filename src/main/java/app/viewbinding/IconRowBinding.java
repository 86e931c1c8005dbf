/*
 * Holds final references to a LinearLayout row with an ImageView, an inner LinearLayout and a
 * TextView; the constructor assigns all four once and getRoot returns the outer row for attaching
 * to a parent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class IconRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout innerRow;

  @NonNull
  public final TextView labelText;

  /**
   * rootView and innerRow are both LinearLayouts, so mixing up their order compiles silently.
   */
  public IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
                        @NonNull LinearLayout innerRow, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.innerRow = innerRow;
    this.labelText = labelText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
