/*
 * Holds the data-binding references for an amount stepper cell. It keeps final references to seven
 * views from the inflated layout and a bindable model field. A concrete subclass implements
 * setModel, which stores the model and schedules a rebind.
 */
package app.databinding5;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AmountStepperBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @Bindable
  public SGAmountStepperModel mModel;

  @NonNull
  public final AppCompatEditText amountField;

  @NonNull
  public final SGCheckableImageView minusButton;

  @NonNull
  public final SGCheckableImageView plusButton;

  @NonNull
  public final SGTextView titleView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SGTextView subtitleView;

  public AmountStepperBinding(Object _bindingComponent, View _root,
      AppCompatEditText amountField, SGCheckableImageView minusButton,
      SGCheckableImageView plusButton, SGTextView titleView, LinearLayoutCompat container,
      ImageView icon, SGTextView subtitleView) {
    // The third argument tells ViewDataBinding how many observable registration slots to allocate,
    // so a subclass can register observables under local field ids 0 through 13.
    super(_bindingComponent, _root, 14);
    this.amountField = amountField;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.titleView = titleView;
    this.container = container;
    this.icon = icon;
    this.subtitleView = subtitleView;
  }

  public abstract void setModel(@Nullable SGAmountStepperModel model);
}
