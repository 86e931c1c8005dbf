/*
 * Binds SGCellTextViewModel to a FrameLayout that wraps one SGTextView. The model's
 * backgroundColor observable sets the frame's background resource, and its paddingSize observable
 * sets both the top and bottom padding of the text. dirtyFlags records what must be redone: 0x1
 * background, 0x2 bottom padding, 0x4 top padding, 0x8 new model, 0x10 full invalidation. Each
 * step runs when its own bit, 0x8 or 0x10 is set. The three observables are registered in slots 0
 * to 2. Their changes come back through onFieldChange, which sets the matching bit. setModel and
 * invalidateAll request a rebind that runs executeBindings.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellTextViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgCellTextViewBindingImpl extends CellTextViewBinding {

    @NonNull
    public final FrameLayout root;
    /**
     * The field starts with all bits set after the superclass constructor returns. The
     * constructor's invalidateAll then replaces it with 0x10.
     */
    public long dirtyFlags = -1L;

    public SgCellTextViewBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Two slots: 0 holds the root FrameLayout and 1 holds the text view. No id map is passed,
        // so both views are found by their binding tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SgCellTextViewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1]);
        this.root = (FrameLayout) bindings[0];
        // The mapping tags are cleared once the views have been found.
        this.root.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SGCellTextViewModel model = this.model;
        final int backgroundResId;
        final int paddingBottom;
        final int paddingTop;
        // Example: after construction and setModel, the flags are 0x10 | 0x8 = 0x18, and 0x18
        // matches all three masks, so every value is read. If only the padding observable fires
        // later, the flags are 0x2 | 0x4 = 0x6, so the background step is skipped.
        if (0 != ((dirtyFlags & 0x19L) | (dirtyFlags & 0x1aL) | (dirtyFlags & 0x1cL))) {
            if ((dirtyFlags & 0x19L) != 0) {
                final ObservableInt modelBackgroundResId = model != null ? model.backgroundColor : null;
                // updateRegistration moves slot 0 to the current observable, or clears it when the
                // value is null. Later changes then arrive as local field 0.
                updateRegistration(0, modelBackgroundResId);
                // With no model or no observable the value is 0, and setBackgroundResource(0)
                // removes the frame's background.
                backgroundResId = modelBackgroundResId != null ? modelBackgroundResId.get() : 0;
            } else {
                backgroundResId = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // Slots 1 and 2 register the same paddingSize observable. Each slot has its own
                // listener, so a change to it sets both 0x2 and 0x4.
                final ObservableInt modelPaddingBottom = model != null ? model.paddingSize : null;
                updateRegistration(1, modelPaddingBottom);
                paddingBottom = modelPaddingBottom != null ? modelPaddingBottom.get() : 0;
            } else {
                paddingBottom = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                final ObservableInt modelPaddingTop = model != null ? model.paddingSize : null;
                updateRegistration(2, modelPaddingTop);
                paddingTop = modelPaddingTop != null ? modelPaddingTop.get() : 0;
            } else {
                paddingTop = 0;
            }
        } else {
            backgroundResId = 0;
            paddingBottom = 0;
            paddingTop = 0;
        }
        // The apply phase repeats the masks, so a value that was defaulted to 0 because its bit
        // was clear is never written to the view.
        if (0 != (dirtyFlags & 0x19L)) {
            root.setBackgroundResource(backgroundResId);
        }
        if (0 != (dirtyFlags & 0x1aL)) {
            ViewBindingAdapters.bindPaddingBottom(paddingBottom, textView);
        }
        if (0 != (dirtyFlags & 0x1cL)) {
            ViewBindingAdapters.bindPaddingTop(paddingTop, textView);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning, rather than OR-ing, leaves 0x10 alone. That value alone matches all three
            // masks, so the next pass reads and applies everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The case numbers are the slot indexes passed to updateRegistration above.
        switch (localFieldId) {
            case 0: {
                return onChangeModelBackgroundResId((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeModelPaddingBottom((ObservableInt) object, fieldId);
            }
            case 2: {
                return onChangeModelPaddingTop((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModelBackgroundResId(ObservableInt modelBackgroundResId, int fieldId) {
        // A fieldId of 0 is the data binding library's id for the whole value changing. Any other
        // property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPaddingBottom(ObservableInt modelPaddingBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPaddingTop(ObservableInt modelPaddingTop, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean result = false;
        // Variable id 4 is the model. setModel reports it under the same id through
        // notifyPropertyChanged.
        if (4 == variableId) {
            setModel((SGCellTextViewModel) variable);
            result = true;
        }
        return result;
    }

    @Override
    public final void setModel(@Nullable final SGCellTextViewModel model) {
        // The field is stored before 0x8 is set, so the rebind reads the new model and moves all
        // three registrations to its observables.
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

}
