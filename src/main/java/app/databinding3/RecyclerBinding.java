/*
 * Declares a binding base that feeds a ContactUsViewLogic into the one SGRecyclerView of the
 * contact-us fragment layout. RecyclerListBinding implements setItems and the change tracking.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.dialogs.ContactUsViewLogic;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int bindingId = 0;

    @Bindable
    public ContactUsViewLogic items;

    @NonNull
    public final SGRecyclerView recyclerView;

    public abstract void setItems(@Nullable ContactUsViewLogic contactUsViewLogic);

    public RecyclerBinding(Object bindingComponent, View root, SGRecyclerView recyclerView) {
        // Reserves one local field slot, which RecyclerListBinding uses to watch the observable
        // cell list.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
    }

    @androidx.annotation.NonNull
    public static RecyclerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods in this package, this one takes a parent and an
        // attachToRoot flag and passes them straight through.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.contact_us_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
