/*
 * Holds the stepper's views: a label, an editable text input with an underline, minus and plus
 * buttons, a thumbnail and an error message, under a ConstraintLayout root. The constructor only
 * stores what it is given, so the caller must find each view itself; getRoot returns the root as a
 * plain View.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the action-card stepper (layout aac_stepper), bound by hand in Stepper.onCreate.
 */
public final class StepperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final View underline;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Arguments are positional: swapping two of the same type, such as minusButton and plusButton
   * (both ImageView), compiles but binds the wrong view.
   */
  public StepperBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView errorMessage,
      @NonNull TextView label, @NonNull ImageView minusButton, @NonNull ImageView plusButton,
      @NonNull EditText textInput, @NonNull View underline, @NonNull ImageView thumbnail) {
    this.rootLayout = rootLayout;
    this.errorMessage = errorMessage;
    this.label = label;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.textInput = textInput;
    this.underline = underline;
    this.thumbnail = thumbnail;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootLayout;
  }
}
