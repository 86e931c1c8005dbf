/*
 * Keeps the address lookup screen's views in step with an AddressLookupViewModel. setViewModel and
 * the observable callbacks record work as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits, re-reads only the view-model fields whose bits are set,
 * re-points the observers at them, and pushes the values into the edit text, action icon, recycler
 * view and status panel. A tap on the action icon goes through mmCallback7 into select, which asks
 * the view model to clear the query. The flag bits are listed at the bottom of the class.
 */
package app.databinding7;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import app.addresslookup.AddressLookupViewModel;
import app.binding2.ViewBindingAdapters;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public final class AddressLookupBinding extends AddressLookupActivityBinding implements PositionClickListener.PositionCallback{

    /**
     * Maps the id of the lookup bar, which has no binding tag, to slot 5 of the bindings array, so
     * mapBindings can still place it by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Built with this binding as its PositionCallback and attached to the action icon on the first
     * full rebind.
     */
    @Nullable
    public final PositionClickListener mmCallback7;

    static {
        sViewsWithIds.put(R.id.address_lookup_bar, 5);
    }
    // views
    @NonNull
    public final ImageView actionIcon;

    public AddressLookupBinding(@NonNull android.view.View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a six-slot array from the inflated root: tagged views by their tag,
        // and the lookup bar through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private AddressLookupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (EditText) bindings[1]
                , (LinearLayout) bindings[5]
                , (SGRecyclerView) bindings[3]
                , (SGStatusPanel) bindings[4]
        );
        // The binding tags were only needed for the lookup in mapBindings, so they are cleared
        // here; the lookup bar in slot 5 has no tag to clear.
        this.editText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.actionIcon = (ImageView) bindings[2];
        this.actionIcon.setTag(null);
        this.recyclerView.setTag(null);
        this.statusPanel.setTag(null);
        setRootTag(root);
        // listeners
        mmCallback7 = new PositionClickListener(this, 1);
        // Runs last so that mmCallback7 already exists when the first pass attaches it; resetting
        // the flags to 0x40 also replaces the all-ones start value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, and 0x40 alone is enough because every
                // mask in executeBindings includes it, so every guarded block runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the view-model variable; any other id returns false, so the caller knows
        // the value was not taken.
        if (6 == variableId) {
            setViewModel((app.addresslookup.AddressLookupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0
        // formattedHint, 1 isSaving, 2 statusText, 3 suggestions, 4 isLoading. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFormattedHint((ObservableField<SpannableString>) object, fieldId);
            case 1 :
                return onChangeViewModelIsSaving((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStatusText((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelSuggestions((ObservableList) object, fieldId);
            case 4 :
                return onChangeViewModelIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFormattedHint(ObservableField<SpannableString> ViewModelFormattedHint, int fieldId) {
        // Only fieldId 0 marks the field dirty. Any other id returns false and leaves the flags
        // unchanged, and the four handlers below follow the same rule with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSaving(ObservableBoolean ViewModelIsSaving, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestions(ObservableList ViewModelSuggestions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(ObservableBoolean ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable app.addresslookup.AddressLookupViewModel ViewModel) {
        // The field is written before bit 0x20 is set, so a pass triggered by that bit sees the
        // new model. A null model leaves every local at null or false, so the hint, list and
        // status text are cleared.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding about variable 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusTextGet = null;
        boolean viewModelIsSavingGet = false;
        ObservableField<SpannableString> viewModelFormattedHint = null;
        app.addresslookup.AddressLookupViewModel viewModel = this.viewModel;
        ObservableArrayList viewModelSuggestions = null;
        ObservableField<java.lang.String> viewModelStatusText = null;
        ObservableBoolean viewModelIsLoading = null;
        ObservableBoolean viewModelIsSaving = null;
        SpannableString viewModelFormattedHintGet = null;
        boolean viewModelIsLoadingGet = false;

        // 0x7f covers every bit; when none is set, both the reads and every update below are
        // skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each read block runs when its own field bit, the view-model bit 0x20 or the
            // full-rebind bit 0x40 is set. For example, 0x61 = 0x40 + 0x20 + 0x1 for
            // formattedHint.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.formattedHint
                        viewModelFormattedHint = viewModel.formattedHint;
                    }
                    // Moves observer slot 0 to the current formattedHint; passing null when there
                    // is no view model drops the old registration.
                    updateRegistration(0, viewModelFormattedHint);


                    if (viewModelFormattedHint != null) {
                        // read viewModel.formattedHint.get()
                        viewModelFormattedHintGet = viewModelFormattedHint.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSaving
                        viewModelIsSaving = viewModel.isSaving;
                    }
                    updateRegistration(1, viewModelIsSaving);


                    if (viewModelIsSaving != null) {
                        // read viewModel.isSaving.get()
                        viewModelIsSavingGet = viewModelIsSaving.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    updateRegistration(2, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
            }
            // The list object itself goes to the recycler view, so there is no get() step; slot 3
            // observes the list so that changes to it set bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.suggestions
                        viewModelSuggestions = viewModel.suggestions;
                    }
                    updateRegistration(3, viewModelSuggestions);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    }
                    updateRegistration(4, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x61L) != 0) {

            this.editText.setHint(viewModelFormattedHintGet);
        }
        // Only the full-rebind bit guards this block, so the listener and the indicator are set
        // once after invalidateAll and are not repeated on field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.actionIcon.setOnClickListener(mmCallback7);
            // Always passes true. isLoading drives the action icon's visibility and isSaving
            // drives the panel's visibility, but neither drives this indicator.
            this.statusPanel.setLoadingIndicatorVisible(true);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindingAdapters.bindVisibility(this.actionIcon, viewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, viewModelSuggestions, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingAdapters.bindVisibility(this.statusPanel, viewModelIsSavingGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.statusPanel.setStatusText(viewModelStatusTextGet);
        }
    }
    // callback impls
	@Override
	public final void select(int positionUserCode) {
        // viewModel
        app.addresslookup.AddressLookupViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap made before any view model is set does nothing; positionUserCode is not read.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // clear the entered query
            viewModel.clearQueryEvent.setValue(null);
        }
	}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.formattedHint
        flag 1 (0x2L): viewModel.isSaving
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.suggestions
        flag 4 (0x10L): viewModel.isLoading
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
