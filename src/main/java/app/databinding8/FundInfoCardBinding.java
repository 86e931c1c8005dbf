/*
 * Declares the fund info card binding: an icon and a title view, plus a bindable card model and a
 * static inflate for the card layout through the default binding component. Thirteen local
 * observable slots are reserved with the superclass, matching the thirteen field ids the subclass
 * watches.
 */
package app.databinding8;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.common.logic.SeldeTecFundInfoCardModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class FundInfoCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull public final ImageView icon;
    @NonNull public final SGTextView title;
    @Bindable
    public SeldeTecFundInfoCardModel model;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments come in root, icon, component, title order rather than component first, so callers
     * must match this order.
     */
    public FundInfoCardBinding(View _root, ImageView icon, Object _bindingComponent, SGTextView title) {
        super(_bindingComponent, _root, 13);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setModel(@Nullable SeldeTecFundInfoCardModel model);

    @androidx.annotation.NonNull
    public static FundInfoCardBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.accounts_investments_fund_info_card, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
