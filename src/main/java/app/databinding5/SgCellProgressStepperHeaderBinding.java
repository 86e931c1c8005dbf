/*
 * Keeps a header row with two text views in step with an observable
 * SGCellProgressStepperHeaderModel. Setting the model, or a change to any of its four observables,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock, re-reads only the flagged observables, re-registers listeners on them and
 * pushes the values into titleText and actionText. onFieldChange is how observable changes come
 * back in, mapping each registration slot to its dirty bit. The constructor maps and untags the
 * views before invalidateAll queues the first full bind.
 */
package app.databinding5;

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
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.styleguide.cells.progressstep.SGCellProgressStepperHeaderModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCellProgressStepperHeaderBinding extends AbstractProgressStepperHeaderBinding implements BindingClickListener.Listener {

    /**
     * Dirty bits: 0x1 iconResId, 0x2 title, 0x4 hasIcon and 0x8 subLabel (slots 0 to 3), 0x10 a
     * new model, 0x20 a full invalidate. The constructor's invalidateAll replaces the -1 start
     * value with 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView actionText;
    // listeners
    @Nullable
    public final BindingClickListener clickHandler;

    public SgCellProgressStepperHeaderBinding(@NonNull final View rootView, @Nullable final DataBindingComponent bindingComponent) {
        // The 4 equals the number of registration slots, 0 to 3, that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, rootView, 4);
        // By the casts, index 0 is the root LinearLayout, 1 titleText and 2 actionText, out of the
        // three mapped views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        // views
        this.titleText = (SGTextView) bindings[1];
        this.titleText.setTag(null);
        this.actionText = (SGTextView) bindings[2];
        this.actionText.setTag(null);
        this.setRootTag(rootView);
        // listeners
        clickHandler = new BindingClickListener(this, 1);
        // Runs last so every view field is assigned before the first bind is queued; its 0x20 bit
        // is part of every mask in executeBindings.
        invalidateAll();
    }

    @Override
    public final void onClick(final int flag) {
    }

    @Override
    public final void setModel(@Nullable final SGCellProgressStepperHeaderModel model) {
        this.model = model;
        synchronized (this) {
            // 0x10 is part of every per-field mask, so the next pass re-reads all four observables
            // from the new model and moves their registrations onto its objects.
            mDirtyFlags |= 0x10L;
        }
        // Reports variable id 4 as changed, the same id setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives while views
        // are updated sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String modelSubLabel = null;
        String modelTitle = null;
        boolean modelHasIcon = false;
        int modelIconResId = 0;
        final SGCellProgressStepperHeaderModel model = this.model;

        // Example: a new title reaches onFieldChange as slot 1 and sets 0x2, so dirtyFlags is 0x2;
        // only the 0x32 check passes, title alone is re-read and only actionText's text is reset.
        // With a null model each slot is unregistered and the defaults null, false and 0 are
        // pushed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // read model.iconResId
                ObservableInt iconResId = (model != null) ? model.iconResId : null;
                // Registering slot 0 makes later iconResId changes arrive in onFieldChange case 0.
                updateRegistration(0, iconResId);
                if (iconResId != null) {
                    modelIconResId = iconResId.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read model.title
                ObservableField<String> title = (model != null) ? model.title : null;
                updateRegistration(1, title);
                if (title != null) {
                    modelTitle = title.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read model.hasIcon
                ObservableBoolean hasIcon = (model != null) ? model.hasIcon : null;
                updateRegistration(2, hasIcon);
                if (hasIcon != null) {
                    modelHasIcon = hasIcon.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read model.subLabel
                ObservableField<String> subLabel = (model != null) ? model.subLabel : null;
                updateRegistration(3, subLabel);
                if (subLabel != null) {
                    modelSubLabel = subLabel.get();
                }
            }
        }
        // batch bindings
        if ((dirtyFlags & 0x38L) != 0) {
            // Mapping as bound: subLabel sets titleText's text, title sets actionText's text,
            // hasIcon sets actionText's enabled state and iconResId its right drawable.
            TextViewBindingAdapter.setText(this.titleText, modelSubLabel);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, modelTitle);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.actionText.setEnabled(modelHasIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.bindDrawableRight(this.actionText, modelIconResId);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only a full invalidate carries 0x20, so the click handler is attached after
            // construction and a new model does not reattach it.
            this.actionText.setOnClickListener(this.clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 0x20 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the model
        // unchanged, and the cast throws for a non-null object of another type.
        if (4 == variableId) {
            setModel((SGCellProgressStepperHeaderModel) variable);
            return variableSet;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each slot sets the bit executeBindings tests for that observable. Only fieldId 0 marks
        // the slot dirty; other ids return false. Returning true tells the binding framework that
        // a rebind is needed.
        switch (localFieldId) {
            case 0: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
