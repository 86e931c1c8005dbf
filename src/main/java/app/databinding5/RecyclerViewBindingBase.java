/*
 * Typed binding base for a layout whose only exposed view is an SGRecyclerView. inflate builds it
 * from the bottom sheet layout through the data binding runtime.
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

public abstract class RecyclerViewBindingBase extends ViewDataBinding {


    @NonNull
    public final SGRecyclerView recyclerView;


    public RecyclerViewBindingBase(Object _bindingComponent, View _root, SGRecyclerView recyclerView) {
        // No observable slots are reserved, so nothing registered through this base can report
        // model changes.
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }

    public static final int layoutId = 0;

    @NonNull
    public static RecyclerViewBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sg_action_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
