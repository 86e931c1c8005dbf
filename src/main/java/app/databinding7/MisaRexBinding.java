package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payments.topup.MisaRexPresenter;
import nz.co.belretro.droidbanking.features.statementdetails.ui.StatementDetails;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binding of mobile_topups_fragment (the mobile top-up form). The layout's views are handed to
 * MobileTopupsFragmentBinding by slot; the presenter (variable id 6, viewModel) is held for the
 * screen, and the layout binds no expression to it, so a pass only clears the view tags.
 */
public final class MisaRexBinding extends MobileTopupsFragmentBinding {

    /** Bit 0x1: a new presenter, bit 0x2: full rebind. */
    public long dirtyFlags = -1L;

    public MisaRexBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 is the root layout, 1 to 8 the views in the order of the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private MisaRexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (SGCellForm) bindings[1],
                (SGCellMultiButton) bindings[2],
                (SGTextView) bindings[3],
                (SGCellForm) bindings[4],
                (View) bindings[5],
                (NestedScrollView) bindings[6],
                (StatementDetails) bindings[7],
                (SGStatusPanel) bindings[8]);
        // mapBindings found the views by their binding tags; the tags are cleared once captured.
        for (int slot = 0; slot < bindings.length; slot++) {
            if (bindings[slot] instanceof View) {
                ((View) bindings[slot]).setTag(null);
            }
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            setViewModel((MisaRexPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable MisaRexPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable of the presenter is registered.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
