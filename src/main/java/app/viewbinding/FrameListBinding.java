/*
 * Holds a FrameLayout root, a LinearLayout and two TextViews as final references; getRoot returns
 * the FrameLayout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class FrameListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * The LinearLayout comes first and the root second, unlike the field order; their distinct types
   * let the compiler catch a swap, but the two TextViews share a type and a swap of them would
   * compile.
   */
  public FrameListBinding(@NonNull LinearLayout contentRow, @NonNull FrameLayout rootView,
                          @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.contentRow = contentRow;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
