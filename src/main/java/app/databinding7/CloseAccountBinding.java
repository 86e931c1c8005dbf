/*
 * Drives the close-account layout from a CloseAccountViewLogic by reading fields of its viewState.
 * setViewModel and the two observed booleans set bits in mDirtyFlags and request a rebind.
 * executeBindings takes the bits, reads viewState again, and then refreshes only the parts whose
 * bits are set: the visibility of the divider and toggle, the toggle and form models, and the
 * form's visibility. toggleModel and formModel are not observed, so they are read again only when
 * the view model is set or everything is invalidated.
 */
package app.databinding7;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ObservableBoolean;

import app.binding2.ViewBindingAdapters;
import app.closeaccount.CloseAccountViewLogic;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.SGCellToggleModel;
import nz.co.belretro.droidbanking.styleguide.cells.toggle.ui.SGCellToggle;
import nz.co.belretro.droidbanking.ui.BNZImageView;

/**
 * Binds the close-account layout to a CloseAccountViewLogic through its viewState. The bits are
 * 0x1 zensaZoVisible, 0x2 isLoading, 0x4 new view model and 0x8 full rebind.
 */
public final class CloseAccountBinding extends AccountDetailsBinding {

    /**
     * Maps the ids of the layout's untagged views to slots 4 to 20 of the 21-slot bindings array,
     * so mapBindings can place them by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.CloseAccount_ImageContainer, 4);
        sViewsWithIds.put(R.id.CloseAccount_LeftImage, 5);
        sViewsWithIds.put(R.id.CloseAccount_RightImage, 6);
        sViewsWithIds.put(R.id.CloseAccount_AmountsViewMiddlePoint, 7);
        sViewsWithIds.put(R.id.AccountSummaryItemAmounts_LeftAmountContainer, 8);
        sViewsWithIds.put(R.id.CloseAccount_LeftAccountTitle, 9);
        sViewsWithIds.put(R.id.CloseAccount_LeftAccountName, 10);
        sViewsWithIds.put(R.id.CloseAccount_LeftAccountAmount, 11);
        sViewsWithIds.put(R.id.AccountSummaryItemAmounts_RightAmountContainer, 12);
        sViewsWithIds.put(R.id.CloseAccount_RightAccountTitle, 13);
        sViewsWithIds.put(R.id.CloseAccount_RightAccountName, 14);
        sViewsWithIds.put(R.id.CloseAccount_RightAccountAmount, 15);
        sViewsWithIds.put(R.id.CloseAccount_RightAccountPicker, 16);
        sViewsWithIds.put(R.id.CloseAccount_LeftAccountPicker, 17);
        sViewsWithIds.put(R.id.CloseAccount_CloseButtonDivider, 18);
        sViewsWithIds.put(R.id.CloseAccount_CloseButton, 19);
        sViewsWithIds.put(R.id.CloseAccount_ShadowContainer, 20);
    }

    public CloseAccountBinding(Object bindingComponent, View root, AppCompatButton error, TextView inaccurateBadge, TextView accountSubtitle, ImageView infoIcon, TextView accountTitle, BNZImageView actionButton, View actionButtonDivider, SGCellToggle animationView, TextView availableText, TextView srcName, ImageView statusIcon, TextView statusText, BNZImageView undoAction, SGCellForm form, ScrollView nestedScrollView) {
        super(bindingComponent, root, error, inaccurateBadge, accountSubtitle, infoIcon, accountTitle, actionButton, actionButtonDivider, animationView, availableText, srcName, statusIcon, statusText, undoAction, form, nestedScrollView);
    }
    public CloseAccountBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills 21 slots: slots 0 to 3 come from binding tags, and slots 4 to 20 come
        // from the id lookup in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    // The views of close_account_fragment, by slot; those with binding tags have them cleared.
    private CloseAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are taken out of order to fit the parameter list. For example, slot 19 becomes
        // the first view (error), and slot 0, the root ScrollView, becomes the last.
        this(bindingComponent, root, (AppCompatButton) bindings[19], (TextView) bindings[11], (TextView) bindings[10], (ImageView) bindings[17], (TextView) bindings[9], (BNZImageView) bindings[5], (View) bindings[2], (SGCellToggle) bindings[3], (TextView) bindings[15], (TextView) bindings[14], (ImageView) bindings[16], (TextView) bindings[13], (BNZImageView) bindings[6], (SGCellForm) bindings[1], (ScrollView) bindings[0]);
        for (int slot : new int[] {2, 3, 1, 0}) {
            ((View) bindings[slot]).setTag(null);
        }
        setRootTag(root);
        // mDirtyFlags starts at 0 in this class; this call sets it to 0x8 so that the first pass
        // runs every block.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask in executeBindings (0xf, 0xd, 0xe, 0xc), so assigning
                // it alone refreshes every view.
                mDirtyFlags = 0x8L;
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
        // 5 is the view-model variable id here; any other id returns false.
        if (5 == variableId) {
            setViewModel((app.closeaccount.CloseAccountViewLogic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The indexes match the updateRegistration calls: 0 is zensaZoVisible and 1 is
        // isLoading. Anything else returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStateZensaZoVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelViewStateIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStateZensaZoVisible(ObservableBoolean ViewModelViewStateZensaZoVisible, int fieldId) {
        // Only fieldId 0 sets bit 0x1; any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStateIsLoading(ObservableBoolean ViewModelViewStateIsLoading, int fieldId) {
        // executeBindings fills slot 1 from viewState.enabled, so bit 0x2 tracks that field.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable app.closeaccount.CloseAccountViewLogic ViewModel) {
        // With a null model every read below finds no viewState, so false or null is pushed to the
        // views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so bits set during the pass start
            // another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelViewStateZensaZoVisibleGet = false;
        CloseAccountViewLogic.ViewState viewModelViewState = null;
        SGCellFormModel viewModelViewStateFormModel = null;
        app.closeaccount.CloseAccountViewLogic viewModel = mViewModel;
        boolean viewModelViewStateIsLoadingGet = false;
        ObservableBoolean viewModelViewStateIsLoading = null;
        ObservableBoolean viewModelViewStateZensaZoVisible = null;
        SGCellToggleModel viewModelViewStateToggleModel = null;

        // viewState is read for any of the four bits, even when only one block will use it.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.viewState
                viewModelViewState = viewModel.viewState;
            }

            // Example: 0xd = zensaZoVisible 0x1 + view model 0x4 + rebind 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelViewState != null) {
                        // read viewModel.viewState.zensaZoVisible
                        viewModelViewStateZensaZoVisible = viewModelViewState.zensaZoVisible;
                    }
                    // Re-points observer slot 0 at the current zensaZoVisible; a null value
                    // unregisters the slot.
                    updateRegistration(0, viewModelViewStateZensaZoVisible);


                    if (viewModelViewStateZensaZoVisible != null) {
                        // read viewModel.viewState.zensaZoVisible.get()
                        viewModelViewStateZensaZoVisibleGet = viewModelViewStateZensaZoVisible.get();
                    }
            }
            // 0xe = enabled bit 0x2 + view model 0x4 + rebind 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    // The value is read from viewState.enabled, although the locals and the flag
                    // mapping call it isLoading.
                    if (viewModelViewState != null) {
                        // read viewModel.viewState.isLoading
                        viewModelViewStateIsLoading = viewModelViewState.enabled;
                    }
                    updateRegistration(1, viewModelViewStateIsLoading);


                    if (viewModelViewStateIsLoading != null) {
                        // read viewModel.viewState.isLoading.get()
                        viewModelViewStateIsLoadingGet = viewModelViewStateIsLoading.get();
                    }
            }
            // Only a new view model (0x4) or a full rebind (0x8) reads these two models again; a
            // change to them alone does not refresh the views.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModelViewState != null) {
                    // read viewModel.viewState.toggleModel
                    viewModelViewStateToggleModel = viewModelViewState.toggleModel;
                    // read viewModel.viewState.formModel
                    viewModelViewStateFormModel = viewModelViewState.formModel;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The same flag drives both the divider and the toggle.
            ViewBindingAdapters.bindVisibility(this.divider, viewModelViewStateZensaZoVisibleGet);
            ViewBindingAdapters.bindVisibility(this.toggle, viewModelViewStateZensaZoVisibleGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.toggle.setToggleModel(viewModelViewStateToggleModel);
            this.form.setFormModel(viewModelViewStateFormModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The form's visibility follows the enabled value read above, which is false when
            // there is no viewState.
            ViewBindingAdapters.bindVisibility(this.form, viewModelViewStateIsLoadingGet);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.viewState.zensaZoVisible
        flag 1 (0x2L): viewModel.viewState.isLoading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
