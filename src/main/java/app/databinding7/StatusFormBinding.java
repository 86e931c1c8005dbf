/*
 * Declares the abstract binding for the fragment_contact_details layout: five SGCellForm cells, a
 * divider and an SGStatusPanel, bound to a ContactDetailsViewModel through setModel. Instances
 * come from the static inflate method, which creates the view tree and the matching concrete
 * binding together.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.addresslookup.ContactDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

/**
 * Base Binder implementation (subclasses will have specifics based on their layouts)
 */
public abstract class StatusFormBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    public static final int NO_ID = 0;
    @NonNull
    public final SGCellForm firstForm;
    @NonNull
    public final SGCellForm secondForm;
    @NonNull
    public final SGCellForm thirdForm;
    @NonNull
    public final View divider;
    @NonNull
    public final SGStatusPanel statusPanel;
    @NonNull
    public final SGCellForm fourthForm;
    @NonNull
    public final SGCellForm fifthForm;
    // Bound variables
    @Bindable
    public ContactDetailsViewModel model;

    /**
     * Views are stored in argument order; the divider and status panel sit between the third and
     * fourth cells, and the five same-typed cells compile in any order, so positions must be kept.
     */
    public StatusFormBinding(Object bindingComponent, View root, SGCellForm firstForm, SGCellForm secondForm, SGCellForm thirdForm, View divider, SGStatusPanel statusPanel, SGCellForm fourthForm, SGCellForm fifthForm) {
        // Seven observable slots, 0 to 6, are reserved for subclass registrations.
        super(bindingComponent, root, 7);
        this.firstForm = firstForm;
        this.secondForm = secondForm;
        this.thirdForm = thirdForm;
        this.divider = divider;
        this.statusPanel = statusPanel;
        this.fourthForm = fourthForm;
        this.fifthForm = fifthForm;
    }

    public abstract void setModel(@Nullable ContactDetailsViewModel model);

    @NonNull
    public static StatusFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The explicit type argument fixes the cast target; the component passed is whatever
        // app-wide default DataBindingComponent has been set.
        return ViewDataBinding.<StatusFormBinding>inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.fragment_contact_details, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
