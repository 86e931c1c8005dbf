/*
 * Declares the data-binding contract for the business account carousel detail card layout. It
 * fixes the two text views every subclass receives and the bindable detail card model field, and
 * offers a static inflate that builds a binding from that layout. Subclasses store the model and
 * schedule a rebind in setDetailCardModel.
 */
package telsara.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselDetailCardModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AbstractDetailCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @Bindable
  public BusinessAccountCarouselDetailCardModel mDetailCardModel;

  @NonNull
  public final SGTextView primaryText;

  @NonNull
  public final SGTextView secondaryText;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractDetailCardBinding(Object _bindingComponent, View _root,
      SGTextView primaryText, SGTextView secondaryText) {
    // 10 is the count of observable slots the subclass may register; DetailCardBindingImpl uses
    // slots 0 to 9.
    super(_bindingComponent, _root, 10);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setDetailCardModel(@Nullable
      BusinessAccountCarouselDetailCardModel detailCardModel);

  @androidx.annotation.NonNull
  public static AbstractDetailCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The concrete binding class comes from the default component's mapper for this layout.
    return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.telsaRa.R.layout.business_account_carousel_detail_card, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
