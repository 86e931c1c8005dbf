/*
 * Concrete binding for a payment-details row: text views for label, value, error and hint plus a
 * multi-button cell, driven by a PaymentDetailsViewModel with eleven observables. Changes are
 * tracked in a 13-bit mask. Bits 1 through 1024 each stand for one observable slot (0 to 10), 2048
 * marks a new view model and 4096 a full rebind. setViewModel and onFieldChange set bits and
 * schedule a pass. executeBindings clears the mask and, for each observable whose own bit or
 * either top bit is set, re-registers it, reads it and updates its views. Taps on the value text
 * run the view model's action.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import accountopening.ui.PositionClickListener;
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButton;
import nz.co.belretro.droidbanking.styleguide.cells.multibutton.SGCellMultiButtonModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class PaymentDetailsBindingImpl4 extends PaymentDetailsButtonBinding implements PositionClickListener.PositionCallback {
    /**
     * Created once in the constructor and attached to valueText only on full rebinds; it routes
     * taps to select.
     */
    @Nullable
    public final PositionClickListener clickHandler;
    /**
     * Bits as described above. executeBindings reads and zeroes them together under the monitor,
     * so a change during a pass waits for the next one.
     */
    public long dirtyFlags;

    public PaymentDetailsBindingImpl4(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings returns six tagged views: slot 0 is the LinearLayout, slots 1 to 4 are text
        // views and slot 5 is the multi-button cell.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private PaymentDetailsBindingImpl4(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The four text views go to the base class in slot order 4, 1, 3, 2, followed by the
        // multi-button cell from slot 5 and the LinearLayout from slot 0.
        super(bindingComponent, view, (SGTextView) bindings[4], (SGTextView) bindings[1], (SGTextView) bindings[3], (SGCellMultiButton) bindings[5], (LinearLayout) bindings[0], (SGTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.errorText.setTag(null);
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.hintText.setTag(null);
        setRootTag(view);
        this.clickHandler = new PositionClickListener(this, 1);
        // invalidateAll overwrites the -1 with 4096 and schedules the first pass, which registers
        // every observable and attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void select(int position) {
        PaymentDetailsViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            PaymentDetailsViewModel.PaymentDetailsViewModelAction action = viewModel.action;
            if (action != null) {
                action.onAction();
            }
        }
    }

    @Override
    public final void setViewModel(@Nullable PaymentDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 2048 makes every observable re-register on the new view model and the multi-button
            // model be reread. Variable id 4 matches setVariable.
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableInt spacingRes;
        ObservableBoolean isLoading;
        ObservableField<String> subtitle;
        ObservableField<String> hint;
        ObservableField<String> title;
        ObservableField<String> errorText;
        ObservableBoolean showDivider;
        ObservableBoolean isChecked;
        ObservableInt textColorRes;
        ObservableBoolean isEnabled;
        ObservableInt iconRes;
        int spacing;
        boolean loading;
        String subtitleValue;
        String hintValue;
        SGCellMultiButtonModel multiButtonModel;
        String titleValue;
        String errorValue;
        boolean dividerShown;
        boolean checked;
        int textColour;
        boolean enabled;
        int icon;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentDetailsViewModel viewModel = this.mViewModel;
        // 8191 is all 13 bits, so this branch runs whenever anything is dirty; the else branch
        // only fills in locals for an empty mask.
        if ((8191 & dirtyFlags) != 0) {
            // Every mask below is 6144 (the view-model and full-rebind bits) plus one slot bit.
            // Example: 6145 is 6144 + 1, so spacing is reread when slot 0 fires or the whole model
            // changes, while an isLoading change alone (flags 2) gives 2 & 6145 = 0 and skips it.
            if ((dirtyFlags & 6145) != 0) {
                if (viewModel != null) {
                    spacingRes = viewModel.spacingRes;
                } else {
                    spacingRes = null;
                }
                // updateRegistration moves this slot's listener to the current observable, or
                // clears it when the view model is null. Each value then falls back to 0, false or
                // null, and the same pattern repeats for every slot below.
                updateRegistration(0, spacingRes);
                if (spacingRes != null) {
                    spacing = spacingRes.get();
                } else {
                    spacing = 0;
                }
            } else {
                spacing = 0;
            }
            if ((dirtyFlags & 6146) != 0) {
                if (viewModel != null) {
                    isLoading = viewModel.isLoading;
                } else {
                    isLoading = null;
                }
                updateRegistration(1, isLoading);
                if (isLoading != null) {
                    loading = isLoading.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags & 6148) != 0) {
                if (viewModel != null) {
                    subtitle = viewModel.subtitle;
                } else {
                    subtitle = null;
                }
                updateRegistration(2, subtitle);
                if (subtitle != null) {
                    subtitleValue = subtitle.get();
                } else {
                    subtitleValue = null;
                }
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 6152) != 0) {
                if (viewModel != null) {
                    hint = viewModel.hint;
                } else {
                    hint = null;
                }
                updateRegistration(3, hint);
                if (hint != null) {
                    hintValue = hint.get();
                } else {
                    hintValue = null;
                }
            } else {
                hintValue = null;
            }
            // multiButtonModel is a plain field with no observable slot. It is refreshed only when
            // the view model is replaced or everything is rebound, so changing the field alone is
            // not picked up until one of those bits is set.
            if ((dirtyFlags & 6144) == 0 || viewModel == null) {
                multiButtonModel = null;
            } else {
                multiButtonModel = viewModel.multiButtonModel;
            }
            if ((dirtyFlags & 6160) != 0) {
                if (viewModel != null) {
                    title = viewModel.title;
                } else {
                    title = null;
                }
                updateRegistration(4, title);
                if (title != null) {
                    titleValue = title.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((dirtyFlags & 6176) != 0) {
                if (viewModel != null) {
                    errorText = viewModel.errorText;
                } else {
                    errorText = null;
                }
                updateRegistration(5, errorText);
                if (errorText != null) {
                    errorValue = errorText.get();
                } else {
                    errorValue = null;
                }
            } else {
                errorValue = null;
            }
            if ((dirtyFlags & 6208) != 0) {
                if (viewModel != null) {
                    showDivider = viewModel.showDivider;
                } else {
                    showDivider = null;
                }
                updateRegistration(6, showDivider);
                if (showDivider != null) {
                    dividerShown = showDivider.get();
                } else {
                    dividerShown = false;
                }
            } else {
                dividerShown = false;
            }
            if ((dirtyFlags & 6272) != 0) {
                if (viewModel != null) {
                    isChecked = viewModel.isChecked;
                } else {
                    isChecked = null;
                }
                updateRegistration(7, isChecked);
                if (isChecked != null) {
                    checked = isChecked.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
            if ((dirtyFlags & 6400) != 0) {
                if (viewModel != null) {
                    textColorRes = viewModel.textColorRes;
                } else {
                    textColorRes = null;
                }
                updateRegistration(8, textColorRes);
                if (textColorRes != null) {
                    textColour = textColorRes.get();
                } else {
                    textColour = 0;
                }
            } else {
                textColour = 0;
            }
            if ((dirtyFlags & 6656) != 0) {
                if (viewModel != null) {
                    isEnabled = viewModel.isEnabled;
                } else {
                    isEnabled = null;
                }
                updateRegistration(9, isEnabled);
                if (isEnabled != null) {
                    enabled = isEnabled.get();
                } else {
                    enabled = false;
                }
            } else {
                enabled = false;
            }
            // 7168 is 6144 + 1024, the bit for slot 10, iconRes, the last observable.
            if ((dirtyFlags & 7168) != 0) {
                if (viewModel != null) {
                    iconRes = viewModel.iconRes;
                } else {
                    iconRes = null;
                }
                updateRegistration(10, iconRes);
                if (iconRes != null) {
                    icon = iconRes.get();
                } else {
                    icon = 0;
                }
            } else {
                icon = 0;
            }
        } else {
            // Reached only when the mask is 0. These defaults are never applied, because each
            // update below checks its own bits and none are set.
            loading = false;
            textColour = 0;
            icon = 0;
            spacing = 0;
            enabled = false;
            subtitleValue = null;
            hintValue = null;
            multiButtonModel = null;
            titleValue = null;
            errorValue = null;
            dividerShown = false;
            checked = false;
        }
        // View updates follow each value's own mask, so one change touches only its views.
        // Example: when isEnabled fires it sets 512; 512 & 6656 is nonzero, so valueText's
        // visibility is reapplied, and no other mask matches.
        if ((6656 & dirtyFlags) != 0) {
            ViewBindingAdapters.bindVisibility(this.valueText, enabled);
        }
        if ((dirtyFlags & 6145) != 0) {
            // One spacing value drives both valueText's bottom padding and errorText's bottom
            // margin.
            ViewBindingAdapters.bindPaddingBottom(spacing, this.valueText);
            ViewBindingAdapters.bindLayoutMarginBottom(spacing, this.errorText);
        }
        if ((dirtyFlags & 6148) != 0) {
            TextViewBindingAdapter.setText(this.valueText, subtitleValue);
        }
        // Only bit 4096 triggers this, so the listener is attached on the first pass and on later
        // invalidateAll calls but not for a new view model; select reads the model at tap time
        // anyway.
        if ((4096 & dirtyFlags) != 0) {
            this.valueText.setOnClickListener(this.clickHandler);
        }
        if ((6160 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.labelText, titleValue);
        }
        if ((6208 & dirtyFlags) != 0) {
            // errorText's visibility follows showDivider (slot 6), while its text follows
            // errorText (slot 5); each updates on its own bit.
            ViewBindingAdapters.bindVisibility(this.errorText, dividerShown);
        }
        if ((6176 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.errorText, errorValue);
        }
        if ((dirtyFlags & 6272) != 0) {
            // isChecked controls the multi-button cell's visibility, while its contents come from
            // multiButtonModel under mask 6144.
            ViewBindingAdapters.bindVisibility(this.actionButton, checked);
        }
        if ((dirtyFlags & 6144) != 0) {
            this.actionButton.setDataModel(multiButtonModel);
        }
        if ((dirtyFlags & 6146) != 0) {
            // isLoading drives the container's visibility.
            ViewBindingAdapters.bindVisibility(this.container, loading);
        }
        if ((dirtyFlags & 6152) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintValue);
        }
        if ((dirtyFlags & 6400) != 0) {
            // textColorRes and iconRes both style hintText; a null view model or observable gives
            // 0 for each.
            this.hintText.setTextColourResource(textColour);
        }
        if ((dirtyFlags & 7168) != 0) {
            ViewBindingAdapters.bindLeftDrawable(this.hintText, icon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial 4096 until the first pass runs.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment: 4096 is part of every mask, so this bit alone makes every block
            // run.
            this.dirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        // Slot n maps to bit 1 << n (slot 3 sets 8, slot 10 sets 1024), matching the masks in
        // executeBindings. Only fieldId 0, a whole-value change, is acted on, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                ObservableInt spacingRes = (ObservableInt) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                ObservableBoolean isLoading = (ObservableBoolean) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                ObservableField<?> subtitle = (ObservableField<?>) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        changed = true;
                    }
                }
                return changed;
            case 3:
                ObservableField<?> hint = (ObservableField<?>) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                        changed = true;
                    }
                }
                return changed;
            case 4:
                ObservableField<?> title = (ObservableField<?>) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                        changed = true;
                    }
                }
                return changed;
            case 5:
                ObservableField<?> errorText = (ObservableField<?>) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                        changed = true;
                    }
                }
                return changed;
            case 6:
                ObservableBoolean showDivider = (ObservableBoolean) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                        changed = true;
                    }
                }
                return changed;
            case 7:
                ObservableBoolean isChecked = (ObservableBoolean) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                        changed = true;
                    }
                }
                return changed;
            case 8:
                ObservableInt textColorRes = (ObservableInt) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                        changed = true;
                    }
                }
                return changed;
            case 9:
                ObservableBoolean isEnabled = (ObservableBoolean) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 512;
                        changed = true;
                    }
                }
                return changed;
            case 10:
                ObservableInt iconRes = (ObservableInt) object;
                if (fieldId != 0) {
                    changed = false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 1024;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Only variable id 4, the view model, is accepted; other ids return false.
        if (4 == variableId) {
            setViewModel((PaymentDetailsViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
