/*
 * Abstract binding for the card footer cell layout that holds the model variable and offers a
 * static inflate, which creates the concrete binding for R.layout.cards_footer_cell.
 */
package app.databinding7;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;
import androidx.annotation.NonNull;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsFooterCellModel;

public abstract class CardsFooterCellBinding extends ViewDataBinding {
    public final static int UNSET_INDEX = 0;


    @Bindable
    public CardsFooterCellModel mModel;

    /**
     * index is passed straight to ViewDataBinding as the count of observable slots; the concrete
     * subclass passes 1.
     */
    public CardsFooterCellBinding(Object viewBindingComponent, View view, int index) {
        super(viewBindingComponent, view, index);
    }

    public abstract void setModel(@Nullable CardsFooterCellModel Model);

    @NonNull
    public static CardsFooterCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so any custom adapters come from whatever
        // component DataBindingUtil holds globally.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cards_footer_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
