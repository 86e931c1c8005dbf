/*
 * Abstract data-binding class for an address lookup screen. It holds an EditText, a container
 * LinearLayout, an SGRecyclerView and an SGStatusPanel, plus a public bindable
 * AddressLookupViewModel field whose setter a concrete subclass supplies.
 */
package app.databinding7;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.AddressLookupViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class AddressLookupActivityBinding extends ViewDataBinding {

    @Bindable
    public AddressLookupViewModel viewModel;
    @NonNull
    public final EditText editText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGStatusPanel statusPanel;

    public AddressLookupActivityBinding(Object bindingComponent, View root, EditText editText, LinearLayout container, SGRecyclerView recyclerView, SGStatusPanel statusPanel) {
        // Reserves five local-field slots for observables a subclass may register.
        super(bindingComponent, root, 5);
        this.editText = editText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.statusPanel = statusPanel;
    }

    public abstract void setViewModel(@Nullable AddressLookupViewModel viewModel);

}
