/*
 * Binds the fund choice layout's list to the view model's viewState.fundCells. Bit 0 of dirtyFlags
 * marks a list change, bit 1 a new view model and bit 2 a full refresh. Any of the three makes
 * executeBindings reread the list, move its listener to slot 0 and hand it to the list adapter
 * binding again. Only a full refresh also clears the header's tag.
 */
package app.databinding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel;

public final class ZensaZoFundsListBinding  extends ChangeFundListBinding  {

    /**
     * Holds -1, which counts as pending work, until the constructor's invalidateAll sets it to
     * 0x4.
     */
    public long dirtyFlags = -1L;

    public ZensaZoFundsListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots come back: the scroll view root at 0, the header at 1 and the fund list at
        // 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ZensaZoFundsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the list before the header, so slot 2 is passed first and
        // slot 1 second.
        super(root, bindingComponent,
                (nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView) bindings[2],
                (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[1]);
        this.headerText.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        this.fundsRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks in executeBindings, 0x7 and 0x4, contain
                // it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // 6 is the binding id of the view model variable
        if (6 == variableId) {
            setViewModel((ChangeFundZensaZoViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ChangeFundZensaZoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 1 is in mask 0x7, so a new view model, or null, leads to the list being reread.
            // With null, the adapter receives a null list.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is used. Any other id returns false and does not trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewStateFundCells((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole observable changed
    private boolean onChangeViewStateFundCells(androidx.databinding.ObservableList ViewStateFundCells, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so changes made during the pass set bits
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList androidXDatabindingViewDataBindingViewModelViewStateFundCells = null;
        nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel viewModel = mViewModel;
        nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.logic.ChangeFundZensaZoViewModel.ViewState androidXDatabindingViewDataBindingViewModelViewState = null;


        // Example: the view model is replaced and dirtyFlags is 0x2. Since 0x2 & 0x7 is nonzero,
        // the list is reread and rebound, while 0x2 & 0x4 is zero and the header is left alone.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.viewState
                    androidXDatabindingViewDataBindingViewModelViewState = viewModel.viewState;
                }


                if (androidXDatabindingViewDataBindingViewModelViewState != null) {
                    // read viewModel.viewState.fundCells
                    androidXDatabindingViewDataBindingViewModelViewStateFundCells = androidXDatabindingViewDataBindingViewModelViewState.fundCells;
                }
                // This is called even with null, so a listener on a list from an earlier viewState
                // is removed.
                updateRegistration(0, androidXDatabindingViewDataBindingViewModelViewStateFundCells);
        }
        // Only the bit set by invalidateAll reaches this block.
        if ((dirtyFlags & 0x4L) != 0) {

            this.headerText.setTag(null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // It uses the same mask as the read, so the list handed over is the one just read, or
            // null when the view model or viewState is null.
            app.binding2.ViewBindingAdapters.bindFlexiDataSource(this.fundsRecycler, androidXDatabindingViewDataBindingViewModelViewStateFundCells, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState.fundCells
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
