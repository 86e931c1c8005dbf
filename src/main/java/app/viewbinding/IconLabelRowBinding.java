/*
 * Holds final references to a LinearLayout row, an icon ImageView, an inner LinearLayout and a
 * label TextView, all set once in the constructor and never reassigned; getRoot returns the outer
 * row.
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
public final class IconLabelRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout innerRow;

  @NonNull
  public final TextView labelText;

  /**
   * Every parameter is annotated NonNull, and the constructor stores them without checks, so
   * callers must supply all four views.
   */
  public IconLabelRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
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
