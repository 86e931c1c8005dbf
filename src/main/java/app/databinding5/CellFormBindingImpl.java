/*
 * Pushes an SGCellFormViewModel into a form cell: the label goes to primaryText, the hint to
 * secondaryText, the error text to titleText and the value to valueText, and the visible flag is
 * applied to the row. Each of the five observable fields owns one dirty bit, so a change to one
 * field rebinds only its own view. Setting a new view model or invalidating rebinds all of them.
 * executeBindings snapshots the bits, reads and re-registers the affected fields, then updates
 * only the matching views.
 */
package app.databinding5;

import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;

import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CellFormBindingImpl extends CellFormBinding {

    /**
     * Bits 1, 2, 4, 8 and 16 stand for errorText, label, value, hint and visible; 32 means a new
     * view model and 64 means invalidateAll. Each view's mask is its field bit plus 32 and 64,
     * e.g. 98 = 64 + 32 + 2 for the label.
     */
    public long dirtyFlags;

    public CellFormBindingImpl(Object bindingComponent, View root, LinearLayout rootView, SGTextView primaryText, SGTextView secondaryText, SGTextView titleText, SGTextView valueText) {
        super(bindingComponent, root, rootView, primaryText, secondaryText, titleText, valueText);
    }
    public CellFormBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    // The views of sg_cell_form_view, by slot; the binding tags on them are cleared.
    private CellFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 4 are rootView, primaryText, secondaryText, titleText and valueText, in
        // constructor order.
        this(bindingComponent, root, (LinearLayout) bindings[0], (SGTextView) bindings[1], (SGTextView) bindings[2], (SGTextView) bindings[3], (SGTextView) bindings[4]);
        for (Object mapped : bindings) {
            if (mapped instanceof View && String.valueOf(((View) mapped).getTag()).startsWith("binding_")) {
                ((View) mapped).setTag(null);
            }
        }
        setRootTag(root);
        // Sets bit 64 so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable SGCellFormViewModel sGCellFormViewModel) {
        this.viewModel = sGCellFormViewModel;
        synchronized (this) {
            // Bit 32 alone falls inside every view mask, so a new view model rebinds all five
            // views.
            this.dirtyFlags |= 32;
        }
        // Id 4 matches the case in which setVariable calls setViewModel.
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The bits are read and cleared together under the lock. A change arriving during
            // binding leaves new bits and another rebind request.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SGCellFormViewModel sGCellFormViewModel = this.viewModel;
        String primaryTextText;
        String secondaryTextText;
        String titleTextText;
        String valueTextText;
        boolean titleTextIsNotNull;
        boolean valueTextIsNotNull;
        boolean visible;
        // 127 covers every bit. When none is set, all locals take their null or false defaults.
        // Each apply step below uses the same mask as its read step, so none of those defaults
        // reach a view.
        if ((j & 127) != 0) {
            // Example: a change to label arrives as onFieldChange slot 1, giving j = 2. Only 2 &
            // 98 is nonzero, so only primaryText is read and written.
            if ((j & 97) != 0) {
                ObservableField<String> errorText = sGCellFormViewModel != null ? sGCellFormViewModel.errorText : null;
                this.updateRegistration(0, errorText);
                titleTextText = errorText != null ? errorText.get() : null;
                // titleText shows the error text and is visible only when that text is non-null.
                titleTextIsNotNull = titleTextText != null;
            } else {
                titleTextIsNotNull = false;
                titleTextText = null;
            }
            if ((j & 98) != 0) {
                ObservableField<String> label = sGCellFormViewModel != null ? sGCellFormViewModel.label : null;
                this.updateRegistration(1, label);
                primaryTextText = label != null ? label.get() : null;
            } else {
                primaryTextText = null;
            }
            if ((j & 100) != 0) {
                ObservableField<String> value = sGCellFormViewModel != null ? sGCellFormViewModel.value : null;
                this.updateRegistration(2, value);
                valueTextText = value != null ? value.get() : null;
                valueTextIsNotNull = valueTextText != null;
            } else {
                valueTextText = null;
                valueTextIsNotNull = false;
            }
            if ((j & 104) != 0) {
                ObservableField<String> hint = sGCellFormViewModel != null ? sGCellFormViewModel.hint : null;
                this.updateRegistration(3, hint);
                secondaryTextText = hint != null ? hint.get() : null;
            } else {
                secondaryTextText = null;
            }
            if ((j & 112) != 0) {
                ObservableBoolean visibleObs = sGCellFormViewModel != null ? sGCellFormViewModel.visible : null;
                this.updateRegistration(4, visibleObs);
                // A missing view model or visible field counts as false, which is passed to
                // bindVisibility for the row.
                visible = visibleObs != null ? visibleObs.get() : false;
            } else {
                visible = false;
            }
        } else {
            titleTextIsNotNull = false;
            valueTextIsNotNull = false;
            visible = false;
            primaryTextText = null;
            secondaryTextText = null;
            titleTextText = null;
            valueTextText = null;
        }
        // Views are written only after every field is read, each guarded by the mask of the field
        // it shows.
        if ((j & 112) != 0) {
            ViewBindingAdapters.bindVisibility(this.rootView, visible);
        }
        if ((j & 98) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, primaryTextText);
        }
        if ((j & 104) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, secondaryTextText);
        }
        if ((j & 97) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextText);
            ViewBindingAdapters.bindVisibility(this.titleText, titleTextIsNotNull);
        }
        if ((j & 100) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueTextText);
            // Like titleText, valueText is shown only when its text is non-null.
            ViewBindingAdapters.bindVisibility(this.valueText, valueTextIsNotNull);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here: 64 falls inside every view mask, so all
            // views rebind.
            this.dirtyFlags = 64;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableField observableField = (ObservableField) object;
                // All five fields notify with field id 0. Any other id returns false and schedules
                // nothing.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField observableField2 = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                ObservableField observableField3 = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                ObservableField observableField4 = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                ObservableBoolean observableBoolean = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 4:
                this.setViewModel((SGCellFormViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
