/*
 * Abstract holder for a layout with a single SGRecyclerView, with a static inflate that builds it
 * through the default binding component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import nz.co.belretro.droidbanking.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final SGRecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerViewBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        // No observable slots are reserved.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_action_bottom_sheet_dn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
