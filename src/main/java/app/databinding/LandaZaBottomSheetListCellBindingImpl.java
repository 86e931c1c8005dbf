/*
 * Binds one bottom-sheet cell to its view model: the subtitle becomes the title text and the
 * selected flag drives the icon. setViewModel, invalidateAll and the observable callbacks record
 * changes as bits under a lock. executeBindings takes and clears the bits, re-registers the two
 * observables it reads, and updates only the views whose bits are set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.payments.landaza.logic.LandaZaBottomSheetListCellViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class LandaZaBottomSheetListCellBindingImpl extends LandaZaBottomSheetListCellBinding {

    /**
     * Bits: 1 means selected changed, 2 the subtitle changed, 4 the view model was replaced, and 8
     * a full rebind. Masks 0xD and 0xE both include bits 4 and 8.
     */
    public long mDirtyFlags;

    public LandaZaBottomSheetListCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots with no id map: the relative layout root in 0, the icon in 1 and the title
        // text in 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LandaZaBottomSheetListCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (ImageView) bindings[1],
                bindingComponent,
                (SGTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        this.icon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 remains, and every mask in executeBindings includes it, so the first pass
            // updates every view.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 4 matches the id that setViewModel sends to notifyPropertyChanged; any other id returns
        // false.
        if (4 == variableId) {
            this.setViewModel((LandaZaBottomSheetListCellViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LandaZaBottomSheetListCellViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the selected flag and slot 1 the subtitle, as registered in executeBindings.
        // Only fieldId 0 marks a bit and returns true.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModelSubtitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSubtitle(ObservableField subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        String viewModelSubtitleGet = null;
        boolean viewModelSelectedGet = false;
        final long mDirtyFlags;
        // The mask is copied and cleared in one locked step, so changes during the pass set bits
        // for a new pass.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LandaZaBottomSheetListCellViewModel viewModel = this.viewModel;
        if ((0xFL & mDirtyFlags) != 0L) {
            if ((mDirtyFlags & 0xD) != 0L) {
                // The public field is read directly and registered even when null, which drops the
                // flag observed from a previous model.
                ObservableBoolean viewModelSelected = viewModel != null ? viewModel.selected : null;
                this.updateRegistration(0, viewModelSelected);

                if (viewModelSelected != null) {
                    viewModelSelectedGet = viewModelSelected.get();
                }
            }

            if ((mDirtyFlags & 0xE) != 0L) {
                ObservableField<String> viewModelSubtitle = viewModel != null ? viewModel.subtitle : null;
                this.updateRegistration(1, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    // A missing model or subtitle leaves the text null.
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        if ((mDirtyFlags & 0xE) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelSubtitleGet);
        }
        if ((mDirtyFlags & 8) != 0L) {
            // Wrapping is enabled once, on a full rebind.
            this.titleText.setAllowWrapping(true);
        }

        if ((mDirtyFlags & 0xD) != 0L) {
            // Example: a mask of 1 (selection changed only) updates the icon and leaves the title
            // untouched. With no model the icon gets false.
            ViewBindingAdapters.setVisibilityOrInvisible(this.icon, viewModelSelectedGet);
        }

    }

}
