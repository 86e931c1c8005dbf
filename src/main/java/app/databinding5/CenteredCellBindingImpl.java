/*
 * Binds a CellCenteredModel's observable title to the centred cell's title text view. setModel and
 * the title change callback set bits in dirtyFlags under the object lock, and a rebind follows.
 * executeBindings then takes and clears those bits in one locked step, reads the title,
 * re-registers its listener and writes the text. Bit 0x1 marks a title change, 0x2 a new model and
 * 0x4 a full rebind.
 */
package app.databinding5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CenteredCellBindingImpl extends CellCenteredBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4, which
     * still passes every mask check.
     */
    public long dirtyFlags = -1L;

    public CenteredCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps the layout's two tagged views under root: slot 0 holds the RelativeLayout and slot
        // 1 the title text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CenteredCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1]);
        this.titleText.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable CellCenteredModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 4 is the same id that setVariable routes to this method.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CellCenteredModel model = this.model;
        // 0x7 covers all three bits, so a title change, a new model or a full rebind each leads to
        // a fresh read; for example, dirtyFlags 0x2 gives titleFlags 0x2.
        long titleFlags = dirtyFlags & 0x7L;
        String titleTextString = null;

        if (titleFlags != 0) {
            ObservableField<String> modelTitle;
            if (model != null) {
                modelTitle = model.title;
            } else {
                modelTitle = null;
            }
            // Moves listener slot 0 onto the current title observable; with no model the null
            // argument drops the earlier listener and the text becomes null.
            updateRegistration(0, modelTitle);
            if (modelTitle != null) {
                titleTextString = modelTitle.get();
            }
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextString);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x4 alone satisfies the 0x7 mask.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          if (4 == variableId) {
            setModel((nz.co.belretro.droidbanking.styleguide.cells.centeredcell.CellCenteredModel) variable);
        }
        else {
            // Any other id is not part of this layout, so false tells the caller nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    // A fieldId of 0 means the whole observable changed.
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind for the new title.
            return true;
        }
        return false;
    }
}
