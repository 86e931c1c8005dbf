/*
 * Keeps a progress bar and a card list in step with a card management view model, giving them
 * opposite visibility flags from the loading value. setViewModel and changes to the observed cards
 * list or loading flag set bits in mDirtyFlags and schedule a rebind. executeBindings clears those
 * bits and updates only the views they cover. invalidateAll, called from the constructor, forces
 * the first full pass.
 */
package app.databinding3;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.cards2.CardManagementViewModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public final class ProgressRecyclerBinding extends AbstractProgressRecyclerBinding {

    public ProgressRecyclerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No views are found by id here, so mapBindings gets no id table and returns three slots
        // from the tags: 0 the container, 1 the recycler and 2 the progress bar.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ProgressRecyclerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (SGProgressBarIndeterminate) bindings[2], (SGRecyclerView) bindings[1]);
        final RelativeLayout container = (RelativeLayout) bindings[0];
        container.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x8 falls inside both the cards mask 0xd and the loading mask 0xe, so a full
                // rebind reads and binds everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((CardManagementViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CardManagementViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 lies in both masks, so a new view model, or null, re-registers the cards list
            // and the loading flag and rebinds them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slots 0 and 1 match the updateRegistration calls in executeBindings; only fieldId 0
            // marks the slot dirty, and other ids return false.
            return onChangeViewModelCards((ObservableList) object, fieldId);
        case 1 :
            return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCards(ObservableList ViewModelCards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the same lock the change handlers use, so a
            // change made during binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        boolean viewModelLoadingNot = false;
        ObservableArrayList viewModelCards = null;
        CardManagementViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0xd is bits 0, 2 and 3. A loading change alone sets 0x2, and since 0x2 &
                // 0xd is 0 the list is neither re-read nor rebound.
                if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.cards
                    viewModelCards = viewModel == null ? null : viewModel.cards;
                    updateRegistration(0, viewModelCards);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.loading
                    ObservableBoolean loadingField = viewModel == null ? null : viewModel.loading;
                    updateRegistration(1, loadingField);
                    if (loadingField != null) {
                        viewModelLoading = loadingField.get();
                    }
                    // read !viewModel.loading
                    viewModelLoadingNot = !(viewModelLoading);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Both visibility calls use flags from the same read, so a single pass switches
            // between the progress bar and the list.
            ViewBindingAdapters.bindVisibility(this.progressBar, viewModelLoading);
            ViewBindingAdapters.bindVisibility(this.recyclerView, viewModelLoadingNot);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelCards, null);
        }
    }
    // bits 0-1 mark the observed fields, bit 2 the view model, bit 3 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
