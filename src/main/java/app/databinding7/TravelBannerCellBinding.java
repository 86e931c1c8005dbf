/*
 * Abstract binding base for a travel banner cell layout, with a static inflate that builds the
 * binding from that layout.
 */
package app.databinding7;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TravelBannerCellBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    public TravelBannerCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);}

    public abstract void reset();

    @NonNull
    public static TravelBannerCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout with the default binding component and returns its
        // binding cast to this type; attachToRoot decides whether the view joins root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cards_travel_banner_cell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
