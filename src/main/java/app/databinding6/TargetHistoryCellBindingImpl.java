/*
 * Shows a TargetHistoryCellModel in one cell made of an icon, a label, a detail and a value view.
 * The model exposes six observables: three ObservableInt and three ObservableField<String>.
 * executeBindings reads each dirty observable, registers a listener for it in one of slots 0 to 5,
 * and writes its value to a view. A later change reaches onFieldChange, which dispatches by slot
 * to a handler that ORs that observable's bit, so only that property is redone. setModel instead
 * dirties all six at once through bit 0x40.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class TargetHistoryCellBindingImpl extends TargetHistoryCellBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final SGTextView labelView;
    @NonNull
    public final SGTextView detailView;
    @NonNull
    public final SGTextView valueView;
    /**
     * Dirty bits: 0x1 goal, 0x2 target, 0x4 current, 0x8 amount, 0x10 description, 0x20 date, 0x40
     * model replaced, and 0x80 full invalidation. The value is -1 until the constructor narrows
     * it.
     */
    public long dirtyFlags = -1L;

    public TargetHistoryCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five tagged views: [0] is the root FrameLayout, and slots 1 to 4 are icon, label, detail
        // and value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private TargetHistoryCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, one for each model field registered in executeBindings.
        super(bindingComponent, root, 6);
        android.widget.FrameLayout view0;
        view0 = (android.widget.FrameLayout) bindings[0];
        view0.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.labelView = (SGTextView) bindings[2];
        this.labelView.setTag(null);
        this.detailView = (SGTextView) bindings[3];
        this.detailView.setTag(null);
        this.valueView = (SGTextView) bindings[4];
        this.valueView.setTag(null);

        setRootTag(root);
        // Only 0x80 is set, and every mask includes it, so the first pass reads and registers all
        // six observables.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable TargetHistoryCellModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        // 4 is the model's variable id, the same id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking a snapshot and clearing under the lock means a change that fires while views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        nz.co.belretro.droidbanking.activity.renrorix.logic.TargetHistoryCellModel model = this.model;
        androidx.databinding.ObservableInt modelGoal = null;
        androidx.databinding.ObservableField<java.lang.String> modelDate = null;
        androidx.databinding.ObservableField<java.lang.String> modelDescription = null;
        int modelGoal1 = 0;
        androidx.databinding.ObservableInt modelCurrent = null;
        androidx.databinding.ObservableField<java.lang.String> modelAmount = null;
        androidx.databinding.ObservableInt modelTarget = null;
        int modelTarget1 = 0;
        int modelCurrentGetValueBndColorPrimary = 0;
        java.lang.String modelDateGet = null;
        java.lang.String modelDescriptionGet = null;
        java.lang.String modelAmountGet = null;

        // 0xff is the union of every bit, so this check skips the reads only when nothing is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask is the field's own bit plus 0x40 and 0x80. A field is re-read when it
            // changed, when the model was replaced, or on full invalidation. For example, a new
            // amount string sets 0x8; only 0xc8 shares a bit, so only amount is read and only
            // valueView's text is set.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (model != null) {
                    // read model.goal
                    modelGoal = model.goal;
                }
                // Re-pointing slot 0 at the current goal observable stops a replaced model's old
                // observable from reporting here.
                updateRegistration(0, modelGoal);

                // With a null model every observable stays null, so the ints stay 0 and the
                // strings stay null for the view updates below.
                if (modelGoal != null) {
                    // read model.goal.get()
                    modelGoal1 = modelGoal.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (model != null) {
                    // read model.target
                    modelTarget = model.target;
                }
                updateRegistration(1, modelTarget);

                if (modelTarget != null) {
                    // read model.target.get()
                    modelTarget1 = modelTarget.get();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (model != null) {
                    // read model.current
                    modelCurrent = model.current;
                }
                updateRegistration(2, modelCurrent);

                if (modelCurrent != null) {
                    // read model.current.get()
                    modelCurrentGetValueBndColorPrimary = modelCurrent.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (model != null) {
                    // read model.amount
                    modelAmount = model.amount;
                }
                updateRegistration(3, modelAmount);

                if (modelAmount != null) {
                    // read model.amount.get()
                    modelAmountGet = modelAmount.get();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (model != null) {
                    // read model.description
                    modelDescription = model.description;
                }
                updateRegistration(4, modelDescription);

                if (modelDescription != null) {
                    // read model.description.get()
                    modelDescriptionGet = modelDescription.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (model != null) {
                    // read model.date
                    modelDate = model.date;
                }
                updateRegistration(5, modelDate);

                if (modelDate != null) {
                    // read model.date.get()
                    modelDateGet = modelDate.get();
                }
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The int held by model.current is used as the icon's drawable resource id.
            this.icon.setImageResource(modelCurrentGetValueBndColorPrimary);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, modelDescriptionGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, modelDateGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, modelAmountGet);
        }
        // Target and goal both act on valueView, through bindFont and setTextColourResource, and
        // each runs only when its own bit, 0x40 or 0x80 is set.
        if ((dirtyFlags & 0xc2L) != 0) {

            app.binding2.ViewBindingAdapters.bindFont(this.valueView, modelTarget1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.valueView.setTextColourResource(modelGoal1);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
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
            // Assigns rather than ORs, because 0x80 already matches every mask.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private boolean onChangeModelGoal(androidx.databinding.ObservableInt ModelGoal, int fieldId) {
        // ObservableInt and ObservableField report value changes with field id 0. Any other id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTarget(androidx.databinding.ObservableInt ModelTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCurrent(androidx.databinding.ObservableInt ModelCurrent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAmount(androidx.databinding.ObservableField<java.lang.String> ModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDescription(androidx.databinding.ObservableField<java.lang.String> ModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDate(androidx.databinding.ObservableField<java.lang.String> ModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and other ids return false. A value that is not a
        // TargetHistoryCellModel throws ClassCastException.
        if (4 == variableId) {
            setModel((TargetHistoryCellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot index used in updateRegistration. These cases must stay
        // aligned with the registrations in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeModelGoal((androidx.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeModelTarget((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeModelCurrent((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeModelDescription((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeModelDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
}
