/*
 * Holds a root typed as View, a ConstraintLayout and a TextView, all final and assigned once by
 * the constructor; getRoot returns the View-typed root rather than the ConstraintLayout field.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView;

  /**
   * rootView and rootLayout are passed separately, so the caller decides which view each one
   * names.
   */
  public OverlayBinding(@NonNull View rootView, @NonNull ConstraintLayout rootLayout,
                        @NonNull TextView textView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
