/*
 * Holds final references to the nine views of one panel layout: two buttons, two text views, a
 * progress bar, and the rows and containers around them, all set in a single constructor call. No
 * inflate method is shown here, so whatever builds it must look up each view and pass it in.
 * getRoot hands back the outer ConstraintLayout for attaching to a parent.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A class that is used to access each widget of a layout
 */
public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final LinearLayout textRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView secondaryText;

  /**
   * The parameter order differs from the field order, and several parameters share a type (two
   * Buttons, two TextViews, two LinearLayouts, two ConstraintLayouts), so a swapped call compiles
   * but binds the wrong view.
   */
  public ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonRow,
                            @NonNull Button primaryButton, @NonNull TextView primaryText,
                            @NonNull Button secondaryButton, @NonNull TextView secondaryText,
                            @NonNull LinearLayout textRow, @NonNull ProgressBar progressBar,
                            @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.primaryButton = primaryButton;
    this.primaryText = primaryText;
    this.secondaryButton = secondaryButton;
    this.secondaryText = secondaryText;
    this.textRow = textRow;
    this.progressBar = progressBar;
    this.innerLayout = innerLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

}
