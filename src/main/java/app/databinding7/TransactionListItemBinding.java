/*
 * Abstract base binding for a list item layout with a title text, an icon image and a subtitle
 * text. It holds a bindable cell model that subclasses set through setModel. inflate builds it
 * from the transaction_list_item_cell_v2 layout.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.accounts.transactions.list.v2.logic.models.TransactionListItemCellModelV2;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.BNZImageView;

public abstract class TransactionListItemBinding extends ViewDataBinding {
    public static final int bindingVersion = 0;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final BNZImageView iconImage;
    @NonNull
    public final SGTextView subtitleText;
    @Bindable
    public TransactionListItemCellModelV2 model;
    
    public TransactionListItemBinding(Object bindingComponent, View root, SGTextView titleText, BNZImageView iconImage, SGTextView subtitleText) {
        // 6 is the number of observable slots that subclasses may register through
        // updateRegistration.
        super(bindingComponent, root, 6);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }
    public abstract void setModel(@Nullable TransactionListItemCellModelV2 result);

    @androidx.annotation.NonNull
    public static TransactionListItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is whatever was set globally through
        // DataBindingUtil.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.transaction_list_item_cell_v2, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
