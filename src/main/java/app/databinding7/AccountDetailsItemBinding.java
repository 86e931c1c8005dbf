/*
 * Declares the typed holder for an account-details row: one root RelativeLayout, two image views
 * and three text views, plus a bindable item model. A concrete subclass supplies
 * setSimpleItemModel and the binding logic. Callers get an instance through inflate, which
 * inflates account_details_simple_item and hands it to the data binding library.
 */
package app.databinding7;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.accounts.details.ui.AccountDetailsSimpleItemModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class AccountDetailsItemBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final BNZImageView leftImage;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final BNZImageView rightImage;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final SGTextView valueText;

  @Bindable
  public AccountDetailsSimpleItemModel simpleItemModel;

  public AccountDetailsItemBinding(Object _bindingComponent, View _root,
      RelativeLayout rootLayout, BNZImageView leftImage, SGTextView titleText,
      BNZImageView rightImage, SGTextView subtitleText, SGTextView valueText) {
    // The 13 passed to the base constructor is how many observable slots ViewDataBinding reserves
    // for updateRegistration calls made by a subclass.
    super(_bindingComponent, _root, 13);
    this.rootLayout = rootLayout;
    this.leftImage = leftImage;
    this.titleText = titleText;
    this.rightImage = rightImage;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public abstract void setSimpleItemModel(@Nullable AccountDetailsSimpleItemModel simpleItemModel);

    @androidx.annotation.NonNull
    public static AccountDetailsItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal picks the binding class from the inflated layout's tag, so the object
        // returned is the concrete subclass. With attachToRoot false, root only supplies layout
        // params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.account_details_simple_item, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
