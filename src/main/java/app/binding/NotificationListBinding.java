/*
 * Declares the bound recycler view and the EverydayNotificationViewModel variable for a
 * notification list, with one observable slot reserved for its item list. A concrete subclass
 * implements setViewModel to store the model in mViewModel and schedule a rebind; getViewModel
 * returns the stored value, which may be null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.EverydayNotificationViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class NotificationListBinding extends ViewDataBinding {


    public NotificationListBinding(Object _bindingComponent, View _root
        , SGRecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public final SGRecyclerView recyclerView;


    public abstract void setViewModel(@Nullable EverydayNotificationViewModel viewModel);



    @Bindable
    public EverydayNotificationViewModel mViewModel;


    @Nullable
    public EverydayNotificationViewModel getViewModel() {
        return mViewModel;
    }
}
