/*
 * Declares the offer cell layout's three views and a bindable model slot, leaving the bind logic
 * to a concrete subclass; the static inflate method builds an instance from the layout resource
 * using the library's default binding component.
 */
package app.applynow.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowOfferCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ApplyNowOfferCellBinding extends ViewDataBinding {

  @Bindable
  public ApplyNowOfferCellModel model;

  // three observed fields: hasDraft, title and subtitle
  public ApplyNowOfferCellBinding(Object _bindingComponent, View _root,
      LinearLayout container, SGTextView subtitleText, SGTextView titleText) {
    // The 3 tells the base class how many local observable slots to track; the subclass registers
    // into slots 0 to 2.
    super(_bindingComponent, _root, 3);

    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;

  }

  public static final int NO_FLAGS = 0;

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setModel(@Nullable ApplyNowOfferCellModel model);

  @NonNull
  public final LinearLayout container;


  @NonNull
  public final SGTextView subtitleText;
  @NonNull

  public final SGTextView titleText;

    @NonNull
    public static ApplyNowOfferCellBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.apply.R.layout.apply_now_offer_cell, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
