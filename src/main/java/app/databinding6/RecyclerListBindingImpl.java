/*
 * Feeds a MonthPickerViewModel's observable months list into a recycler view. Setting the view
 * model ORs a dirty bit and requests a rebind. executeBindings then reads viewModel.months,
 * registers for list changes in slot 0 and passes the list to bindFlexiDataSource. A later change
 * to the list reaches onFieldChange, which marks its own bit so the next pass re-feeds the
 * recycler.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import app.gartalin.MonthPickerViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class RecyclerListBindingImpl extends CategoryPickerListBinding {

    /**
     * Pending-work bits: 0x1 means the months list changed, 0x2 means the view model was replaced,
     * and 0x4 means full invalidation. The value is -1 until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    public long dirtyFlags = -1L;


    public RecyclerListBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects two views: index 0 is the root LinearLayout and index 1 is the
        // recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGRecyclerView) bindings[1]);
        android.widget.LinearLayout view0;
        view0 = (android.widget.LinearLayout) bindings[0];
        view0.setTag(null);
        this.recyclerView.setTag(null);

        setRootTag(root);
        // Makes the first pass push the current list, null if there is no view model yet, into the
        // recycler.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable MonthPickerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking a snapshot and clearing under the lock means a change fired during binding
            // sets fresh bits for another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        app.gartalin.MonthPickerViewModel viewModel = this.viewModel;
        ObservableArrayList viewModelMonths = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.months
                    viewModelMonths = viewModel.months;
                }
                // Points slot 0 at the list just read, so a replaced view model's old list stops
                // reporting here.
                updateRegistration(0, viewModelMonths);


            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding2.ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelMonths, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already matches the 0x7 mask.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeViewModelMonths(ObservableList ViewModelMonths, int fieldId) {
        // List changes arrive with field id 0. Any other id returns false and asks for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted, and other ids return false. A value that is not a
        // MonthPickerViewModel throws ClassCastException.
        if (6 == variableId) {
            setViewModel((MonthPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMonths((ObservableList) object, fieldId);
        }
        return false;
    }
}
