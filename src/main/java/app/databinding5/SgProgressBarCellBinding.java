/*
 * Shows an SGProgressBarCellModel on a ProgressBar: the model's float progress is scaled to the
 * bar's maximum, and an optional colour resource sets the progress tint. setModel, invalidateAll
 * and callbacks from the two registered observables set dirty bits under the lock. executeBindings
 * takes and clears those bits and updates the progress or the tint only where its mask matches.
 * Slot 0 watches the progress and slot 1 watches the colour.
 */
package app.databinding5;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.cells.progressbar.model.SGProgressBarCellModel;

/**
 * Binding of sg_progress_bar_cell: the model's progress (0..1) fills the bar, in the model's
 * progress colour. Dirty bits: 0x1 progress, 0x2 progress colour, 0x4 model replaced, 0x8 full
 * rebind.
 */
public final class SgProgressBarCellBinding extends ProgressBarCellBinding {
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets 0x8.
     */
    public long dirtyFlags = -1;

    public SgProgressBarCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 2 views: root frame layout at 0, progress bar (binding_1) at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SgProgressBarCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 of the bindings array is the progress bar, which is passed to the superclass and
        // later read here as progressBar.
        super(bindingComponent, root, (ProgressBar) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 4 is also the id notified by setModel; any other id is refused with false.
        if (4 == variableId) {
            setModel((SGProgressBarCellModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable SGProgressBarCellModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Notifying id 4 lets listeners on this binding's model property react to the replacement.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0) from slots 0 and 1 count; anything else returns
        // false, so no rebind is requested.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SGProgressBarCellModel model = this.model;
        // 0xd covers progress, a new model and a full rebind. Example: a progress of 0.25 on a bar
        // with max 100 gives round(25.0) = 25, and a null model resets the bar to 0.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableFloat progress = model != null ? model.getProgress() : null;
            updateRegistration(0, progress);
            // The bar runs 0..100, so a model progress of 0.25 shows a quarter.
            progressBar.setProgress(progress != null ? Math.round(progress.get() * progressBar.getMax()) : 0);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableInt colour = model != null ? model.getProgressColorResId() : null;
            updateRegistration(1, colour);
            // A null model or a colour of 0 leaves the current tint untouched; a non-zero value is
            // resolved as a colour resource against the bar's context.
            if (colour != null && colour.get() != 0) {
                progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(progressBar.getContext(), colour.get())));
            }
        }
    }
}
