/*
 * Keeps the categories screen in step with ApplyNowCategoriesViewModel. Each of six observables on
 * the view model is registered in its own slot, and a change marks a dirty bit so the next
 * executeBindings pass updates only the views that depend on it. Bits 0x1 to 0x20 stand for
 * progressVisible, swipeRefreshVisible, cells, label, recyclerVisible and message, 0x40 for a new
 * view model and 0x80 for a full refresh. setViewModel, invalidateAll and onFieldChange only set
 * bits and request a rebind. executeBindings reads and clears the bits under the object lock, then
 * applies the label, visibilities, cell list and message to the views.
 */
package app.applynow.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.apply.R;
import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.progressindeterminate.SGProgressBarIndeterminate;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public final class ApplyNowCategoriesBindingImpl extends ApplyNowCategoriesBinding {

    @Nullable
    public final static SparseIntArray sViewsWithIds;

    static {
        // Views listed here are found by resource id rather than by binding tag; statusMessageView
        // goes into slot 6 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusMessageView, 6);
    }

    @NonNull
    public final SGTextView messageText;
    @NonNull
    public final SGProgressBarIndeterminate progressBar;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x80 before
     * any pass runs.
     */
    public long dirtyFlags = -1;

    public ApplyNowCategoriesBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: indices 0 to 5 come from the layout's binding tags, and index 6 comes from
        // sViewsWithIds.
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, null, sViewsWithIds));
    }

    private ApplyNowCategoriesBindingImpl(View rootView, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, rootView, (SGTextView) bindings[5], (SGRecyclerView) bindings[1], (BNZSwipeRefreshLayout) bindings[3],
                (StatusMessageView) bindings[6]);
        // The library's layout tags are no longer needed once the views are mapped, so each bound
        // view's tag is reset to null.
        textView.setTag(null);
        recyclerView.setTag(null);
        swipeRefresh.setTag(null);
        FrameLayout mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        progressBar = (SGProgressBarIndeterminate) bindings[2];
        progressBar.setTag(null);
        messageText = (SGTextView) bindings[4];
        messageText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(rootView);
        // Forces a first full pass so every view reflects the initial view model, which may still
        // be null.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ApplyNowCategoriesViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x40 is in every per-observable mask, so a new view model re-reads all six
        // observables and moves their registrations to the new instances.
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // 6 is the variable id of viewModel
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the bits under the lock, so bits set by another thread while this pass
        // runs are kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null view model every observable stays null and every value stays false or null,
        // so the texts get null, the list adapter gets null and each visibility adapter gets
        // false.
        ApplyNowCategoriesViewModel viewModel = this.viewModel;
        ObservableField<Spanned> viewModelLabel = null;
        boolean viewModelProgressVisible = false;
        ObservableField<String> viewModelMessage = null;
        ObservableBoolean viewModelRecyclerVisible = null;
        ObservableArrayList<SGCellModel> viewModelCells = null;
        Spanned viewModelLabelGet = null;
        String viewModelMessageGet = null;
        ObservableBoolean viewModelProgressVisible1 = null;
        ObservableBoolean viewModelSwipeRefreshVisible1 = null;
        boolean viewModelRecyclerVisibleGet = false;
        boolean viewModelSwipeRefreshVisibleGet = false;

        // 0xff is the union of all eight bits. Each inner mask combines one observable bit with
        // 0x40 and 0x80; for example, 0xc1 is 0x80 | 0x40 | 0x1 for progressVisible.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible1 = viewModel.progressVisible;
                    }
                    // Slot 0 listens to progressVisible. When the view model is null, passing null
                    // drops the listener left from an earlier view model.
                    updateRegistration(0, viewModelProgressVisible1);


                    if (viewModelProgressVisible1 != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisible = viewModelProgressVisible1.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.swipeRefreshVisible
                        viewModelSwipeRefreshVisible1 = viewModel.swipeRefreshVisible;
                    }
                    updateRegistration(1, viewModelSwipeRefreshVisible1);


                    if (viewModelSwipeRefreshVisible1 != null) {
                        // read viewModel.swipeRefreshVisible.get()
                        viewModelSwipeRefreshVisibleGet = viewModelSwipeRefreshVisible1.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cells
                        viewModelCells = viewModel.cells;
                    }
                    // Only the list reference is read here; the list itself goes to the recycler
                    // adapter further down.
                    updateRegistration(2, viewModelCells);

            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.label
                        viewModelLabel = viewModel.label;
                    }
                    updateRegistration(3, viewModelLabel);


                    if (viewModelLabel != null) {
                        // read viewModel.label.get()
                        viewModelLabelGet = viewModelLabel.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recyclerVisible
                        viewModelRecyclerVisible = viewModel.recyclerVisible;
                    }
                    updateRegistration(4, viewModelRecyclerVisible);


                    if (viewModelRecyclerVisible != null) {
                        // read viewModel.recyclerVisible.get()
                        viewModelRecyclerVisibleGet = viewModelRecyclerVisible.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    updateRegistration(5, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The label is a Spanned, so any styling spans it carries reach the text view.
            TextViewBindingAdapter.setText(this.textView, viewModelLabelGet);
        }
        // Bit 0x80 is set only by invalidateAll, so this tag reset runs on full refreshes alone.
        if ((dirtyFlags & 0x80L) != 0) {

            this.recyclerView.setTag(null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            ViewBindingAdapters.bindVisibility(this.recyclerView, viewModelRecyclerVisibleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Reruns whenever the cells list signals a change, the view model is replaced or a
            // full refresh runs.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelCells, null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            ViewBindingAdapters.bindVisibility(this.swipeRefresh, viewModelSwipeRefreshVisibleGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            ViewBindingAdapters.bindVisibility(this.progressBar, viewModelProgressVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Looks only at this binding's own bits; no nested bindings are checked.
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
            // Assigns rather than ORs, because 0x80 alone is enough: every mask in executeBindings
            // includes it.
            dirtyFlags = 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes the library
        // request a rebind. An unknown slot, or a field id other than 0, returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelProgressVisible((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeViewModelSwipeRefreshVisible((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCells((ObservableArrayList) object, fieldId);
            }
            case 3: {
                return onChangeViewModelLabel((ObservableField<Spanned>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelRecyclerVisible((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    // field id 0 means the whole observable changed
    private boolean onChangeViewModelProgressVisible(ObservableBoolean viewModelProgressVisible, int fieldId) {
        // Marks only bit 0x1, so the next pass re-reads progressVisible and updates the progress
        // bar and nothing else.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSwipeRefreshVisible(ObservableBoolean viewModelSwipeRefreshVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCells(ObservableArrayList viewModelCells, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<Spanned> viewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRecyclerVisible(ObservableBoolean viewModelRecyclerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMessage(ObservableField<String> viewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells a generic caller that this layout has no such
        // variable.
        if (6 == variableId) {
            setViewModel((ApplyNowCategoriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
