/*
 * Concrete binding for a dismissible-notification cell, laid out as a top divider, the
 * SGCellDismissibleNotification and a bottom divider. setViewModel stores the
 * DismissibleNotificationHolder and schedules a pass, and executeBindings later reads the holder's
 * isVisible observable and notificationModel into the views. A long bit set tracks what changed: 1
 * for the isVisible observable, 2 for a new holder and 4 for a full rebind. onFieldChange sets bit
 * 1 when the observable fires, so that pass refreshes only visibility.
 */
package app.databinding7;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding2.ViewBindingAdapters;
import app.model3.DismissibleNotificationHolder;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotification;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGCellDismissibleNotificationModel;

public final class DismissibleNotificationBindingImpl extends CellBinding {
    /**
     * Pending-change bits. executeBindings reads and clears them together under the binding's
     * monitor, so a change that arrives during a pass is kept for the next one.
     */
    public long dirtyFlags;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final SGCellDismissibleNotification notificationCell;

    public DismissibleNotificationBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree and returns 4 tagged views by index: 0 is the
        // LinearLayout root, 1 and 3 are the dividers and 2 is the notification cell.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private DismissibleNotificationBindingImpl(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // One observable slot is reserved; slot 0 holds the holder's isVisible.
        super(bindingComponent, view, 1);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.dividerTop = (View) bindings[1];
        this.dividerTop.setTag(null);
        this.notificationCell = (SGCellDismissibleNotification) bindings[2];
        this.notificationCell.setTag(null);
        this.dividerBottom = (View) bindings[3];
        this.dividerBottom.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the -1 above with the full-rebind bit 4 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable DismissibleNotificationHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass reread both notificationModel and isVisible. The 4 passed
            // to notifyPropertyChanged is the same variable id that setVariable accepts.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableBoolean isVisible;
        SGCellDismissibleNotificationModel notificationModel;
        boolean visible;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DismissibleNotificationHolder viewModel = this.mViewModel;
        // Mask 7 covers every bit, so visibility is recomputed on any change, but the model is
        // reread only for bit 2 or 4 (mask 6). Example: if isVisible fires alone the flags are 1,
        // and 1 & 6 is 0, so notificationModel stays null here and setDataModel is skipped below.
        long visibilityFlags = dirtyFlags & 7;
        boolean observedVisible = false;
        if (visibilityFlags != 0) {
            if ((dirtyFlags & 6) == 0 || viewModel == null) {
                notificationModel = null;
            } else {
                notificationModel = viewModel.notificationModel;
            }
            if (viewModel != null) {
                isVisible = viewModel.isVisible;
            } else {
                isVisible = null;
            }
            // Moves slot 0's listener to the current holder's observable. A null holder gives
            // null, which clears the registration and leaves visible false.
            updateRegistration(0, isVisible);
            if (isVisible != null) {
                observedVisible = isVisible.get();
            }
            visible = observedVisible;
        } else {
            notificationModel = null;
            visible = false;
        }
        if (visibilityFlags != 0) {
            // All three views get the same flag, so the dividers follow the cell's visibility.
            ViewBindingAdapters.bindVisibility(this.dividerTop, visible);
            ViewBindingAdapters.bindVisibility(this.notificationCell, visible);
            ViewBindingAdapters.bindVisibility(this.dividerBottom, visible);
        }
        if ((dirtyFlags & 6) != 0) {
            this.notificationCell.setDataModel(notificationModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the constructor's full-rebind bit until the
            // first pass runs.
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 4 alone forces every branch in executeBindings
            // because it sits in both mask 7 and mask 6.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the isVisible observable, is tracked. fieldId 0 means the observable's
        // whole value changed, and that sets bit 1 so visibility is redone.
        if (localFieldId != 0) {
            return false;
        }
        ObservableBoolean isVisible = (ObservableBoolean) object;
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled;
        // Id 4 is the view-model variable; any other id returns false so the caller knows it was
        // not handled.
        if (4 == variableId) {
            setViewModel((DismissibleNotificationHolder) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
