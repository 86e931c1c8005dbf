/*
 * Abstract base for a merchant transaction header cell: it holds the icon view and the bindable
 * cell model, and leaves setCellModel to the subclass that does the binding.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.activity.category.merchant.logic.MerchantTransactionHeaderCellModel;

public abstract class MerchantHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @Bindable
    public MerchantTransactionHeaderCellModel mCellModel;

    public MerchantHeaderBinding(Object _bindingComponent, View _root, ImageView icon) {
        // Reserves five local field slots; MerchantHeaderCellBinding registers the cell model's
        // observables in slots 0 to 4.
        super(_bindingComponent, _root, 5);
        this.icon = icon;
    }

    public abstract void setCellModel(@Nullable MerchantTransactionHeaderCellModel model);
    public static final int DEFAULT_VALUE = 0;
}
