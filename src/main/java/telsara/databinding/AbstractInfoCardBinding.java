/*
 * Declares the data-binding contract for the business account carousel info card layout. It holds
 * the container, icon and title views and the bindable info card model field. A static inflate
 * builds a binding from that layout, and subclasses take the model through setInfoCardModel.
 */
package telsara.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.accountdetailsv2.logic.BusinessAccountCarouselInfoCardModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class AbstractInfoCardBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @Bindable
  public BusinessAccountCarouselInfoCardModel mInfoCardModel;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final SGTextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  public AbstractInfoCardBinding(Object _bindingComponent, View _root,
      FrameLayout container, ImageView icon, SGTextView titleView) {
    // 12 is the count of observable slots a subclass may register through updateRegistration.
    super(_bindingComponent, _root, 12);
    this.container = container;
    this.icon = icon;
    this.titleView = titleView;
  }

  public abstract void setInfoCardModel(@Nullable
      BusinessAccountCarouselInfoCardModel infoCardModel);

  @androidx.annotation.NonNull
  public static AbstractInfoCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.telsaRa.R.layout.business_account_carousel_info_card, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
