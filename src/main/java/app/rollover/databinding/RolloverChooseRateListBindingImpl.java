/*
 * Binds the rate-list fragment's five views to the UI state of a RolloverChooseRateListViewModel.
 * Six observables in that state own bits 0 to 5 of mDirtyFlags, a new view model owns 64 and a
 * full rebind owns 128. setViewModel and onFieldChange set bits; executeBindings clears them and
 * refreshes only the views whose bits are set. The form model is read but not observed, so it
 * changes only with a new view model or a full rebind.
 */
package app.rollover.databinding;

import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellForm;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class RolloverChooseRateListBindingImpl extends RolloverChooseRateListBinding {
    /**
     * Bits 0 to 5 follow the registration slots: hint text, existing-visible flag, existing text,
     * input text, hint-visible flag and the cell list. Access happens only under the lock on this.
     */
    public long mDirtyFlags;

    public RolloverChooseRateListBindingImpl(@NonNull View root, @Nullable DataBindingComponent component) {
        // No id map is passed, so only the six tagged views in slots 0 to 5 are collected.
        this(root, component, ViewDataBinding.mapBindings(component, root, 6, null, null));
    }

    // The views are looked up once and handed on as an array
    private RolloverChooseRateListBindingImpl(View root, DataBindingComponent component, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 is subtitleText, 2 titleText, 3
        // formCell, 4 footerText and 5 recyclerView.
        super(component, root, (SGTextView) bindings[2], (SGCellForm) bindings[3], (SGTextView) bindings[1], (SGRecyclerView) bindings[5], (SGTextView) bindings[4]);
        // Overwritten by invalidateAll below with the full-rebind bit 128.
        this.mDirtyFlags = -1;
        this.titleText.setTag(null);
        this.formCell.setTag(null);
        this.subtitleText.setTag(null);
        this.recyclerView.setTag(null);
        this.footerText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // app.rollover.databinding.RolloverChooseRateListBinding
    public final void setViewModel(@Nullable RolloverChooseRateListViewModel rolloverChooseRateListViewModel) {
        this.viewModel = rolloverChooseRateListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Slot n sets bit 1 << n, so slot 5, the cell list, sets 32. Only fieldId 0 marks the binding
     * dirty; other fieldIds and slots above 5 return false, so no rebind is requested.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            if (fieldId != 0) {
                                return false;
                            }
                            synchronized (this) {
                                this.mDirtyFlags |= 32;
                            }
                            return true;
                        } else if (fieldId != 0) {
                            return false;
                        } else {
                            synchronized (this) {
                                this.mDirtyFlags |= 16;
                            }
                            return true;
                        }
                    } else if (fieldId != 0) {
                        return false;
                    } else {
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                        return true;
                    }
                } else if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
            } else if (fieldId != 0) {
                return false;
            } else {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
        } else if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
    }

    /**
     * Takes and zeroes the flags in one lock so that changes arriving mid-pass are kept for the
     * next one. Masks join a value's bit with 0xc0, the model and full-rebind bits; for example,
     * 0xd0 adds 16, the hint-visible flag, which drives footerText visibility.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RolloverChooseRateListViewModel rolloverChooseRateListViewModel = this.viewModel;
        SpannableString pickerHint;
        boolean pickerViewsVisible;
        String footerValue;
        SGCellFormModel form;
        ObservableArrayList<SGCellModel> subCells;
        SpannableString pickerInput;
        boolean footerVisible;
        if ((0xffL & j) != 0) {
            // A null view model gives a null state, and the values below then fall back to null
            // text, false visibility, a null form and a null list.
            RolloverChooseRateListViewModel.ViewState viewState = rolloverChooseRateListViewModel != null ? rolloverChooseRateListViewModel.getUiState() : null;
            if ((j & 0xc1L) != 0) {
                ObservableField<SpannableString> pickerHintField = viewState != null ? viewState.getHintText() : null;
                updateRegistration(0, pickerHintField);
                pickerHint = pickerHintField != null ? pickerHintField.get() : null;
            } else {
                pickerHint = null;
            }
            if ((j & 0xc2L) != 0) {
                // This flag sets titleText visibility, while existing text sets its content, so
                // the two update separately.
                ObservableBoolean pickerViewsVisibleField = viewState != null ? viewState.getExistingVisible() : null;
                updateRegistration(1, pickerViewsVisibleField);
                pickerViewsVisible = pickerViewsVisibleField != null ? pickerViewsVisibleField.get() : false;
            } else {
                pickerViewsVisible = false;
            }
            if ((j & 0xc4L) != 0) {
                ObservableField<SpannableString> pickerInputField = viewState != null ? viewState.getExistingText() : null;
                updateRegistration(2, pickerInputField);
                pickerInput = pickerInputField != null ? pickerInputField.get() : null;
            } else {
                pickerInput = null;
            }
            if ((j & 0xc8L) != 0) {
                // Input text becomes footerText's content and the hint-visible flag its
                // visibility, while the hint text itself goes to subtitleText.
                ObservableField<String> footerTextField = viewState != null ? viewState.getInputText() : null;
                updateRegistration(3, footerTextField);
                footerValue = footerTextField != null ? footerTextField.get() : null;
            } else {
                footerValue = null;
            }
            // The form is read but not registered, so only bits 64 or 128 refresh formCell.
            form = (j & 0xc0L) != 0 && viewState != null ? viewState.getForm() : null;
            if ((j & 0xd0L) != 0) {
                ObservableBoolean footerVisibleField = viewState != null ? viewState.getHintVisible() : null;
                updateRegistration(4, footerVisibleField);
                footerVisible = footerVisibleField != null ? footerVisibleField.get() : false;
            } else {
                footerVisible = false;
            }
            if ((j & 0xe0L) != 0) {
                // The list is registered like the other observables, so changes to its contents
                // arrive in onFieldChange as slot 5 and rebind the recycler.
                subCells = viewState != null ? viewState.getCells() : null;
                updateRegistration(5, subCells);
            } else {
                subCells = null;
            }
        } else {
            subCells = null;
            pickerHint = null;
            pickerViewsVisible = false;
            footerVisible = false;
            pickerInput = null;
            footerValue = null;
            form = null;
        }
        // One-time tag clearing, run only on a full rebind.
        if ((0x80L & j) != 0) {
            this.titleText.setTag(null);
            this.formCell.setTag(null);
            this.subtitleText.setTag(null);
            this.recyclerView.setTag(null);
            this.footerText.setTag(null);
        }
        if ((j & 0xc2L) != 0) {
            ViewBindingAdapters.bindVisibility(this.titleText, pickerViewsVisible);
        }
        if ((0xc4L & j) != 0) {
            TextViewBindingAdapter.setText(this.titleText, pickerInput);
        }
        if ((j & 0xc0L) != 0) {
            this.formCell.setFormModel(form);
        }
        if ((j & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, pickerHint);
        }
        if ((0xe0L & j) != 0) {
            // The list is handed to the recycler adapter with null as the third argument, and it
            // is passed again after each change to the list.
            ViewBindingAdapters.bindFlexiDataSource(this.recyclerView, subCells, null);
        }
        if ((0xc8L & j) != 0) {
            TextViewBindingAdapter.setText(this.footerText, footerValue);
        }
        if ((j & 0xd0L) != 0) {
            ViewBindingAdapters.bindVisibility(this.footerText, footerVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 != variableId) {
            return false;
        }
        setViewModel((RolloverChooseRateListViewModel) variable);
        return true;
    }
}
