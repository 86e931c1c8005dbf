/*
 * Holds the three views of an action card's subview button: its ConstraintLayout root, the button
 * and a progress bar. The constructor only stores them, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an action card's subview button (layout aac_subview_button), bound by hand in
 * SubviewButton.onCreate.
 */
public final class SubviewButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The arguments are annotated non-null, but nothing here checks them.
   */
  public SubviewButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
