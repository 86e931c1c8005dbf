/*
 * Turns each status setter call into a dirty bit and applies only the changed values to the views.
 * Each setter stores its value, ORs its bit, calls notifyPropertyChanged with that value's
 * variable id and requests a rebind. executeBindings later takes a snapshot of the bits, unboxes
 * the three flags, and pushes text, the click listener and visibility wherever a mask matches.
 * setVariable maps the same ids back to the setters. No fields are observed, so onFieldChange
 * returns false.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class StatusTextBindingImpl extends StatusTextBinding {

    /**
     * The base class does not expose these two views; only this class's visibility bindings use
     * them.
     */
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final View iconView;
    /**
     * Dirty bits: 0x1 secondaryText, 0x2 iconVisible, 0x4 primaryText, 0x8 tertiaryText, 0x10
     * clickListener, 0x20 containerVisible, 0x40 primaryHighlighted, and 0x80 full invalidation.
     * The value is -1 until the constructor narrows it to 0x80.
     */
    public long dirtyFlags = -1L;

    public StatusTextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private StatusTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes primaryView, [1] becomes secondaryView and [2] becomes tertiaryView.
        // Slot [0] is the container root and [4] is the icon.
        super(bindingComponent, root, (SGTextView) bindings[3],
                (SGTextView) bindings[1],
                (SGTextView) bindings[2]);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.tertiaryView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.iconView = (View) bindings[4];
        this.iconView.setTag(null);
        setRootTag(root);
        // Sets only 0x80, which every mask in executeBindings includes. The first pass therefore
        // writes all seven values, including the initial nulls.
        invalidateAll();
    }

    @Override
    public final void setIconVisible(@Nullable Boolean iconVisible) {
        this.iconVisible = iconVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Repeated calls before the rebind runs only OR the same bit, so the views see just the
        // last value.
        notifyPropertyChanged(7798784);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock lets a setter called during binding
            // set fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String secondaryText = this.secondaryText;
        java.lang.Boolean iconVisible = this.iconVisible;
        java.lang.String primaryText = this.primaryText;
        java.lang.String tertiaryText = this.tertiaryText;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Boolean containerVisible = this.containerVisible;
        java.lang.Boolean primaryHighlighted = this.primaryHighlighted;
        boolean androidxDatabindingViewDataBindingSafeUnboxPrimaryHighlighted = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIconVisible = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxContainerVisible = false;

        // Each mask is the value's own bit plus 0x80. For example, after setPrimaryText and
        // setTertiaryText the flags are 0xC, so only the 0x84 and 0x88 blocks run and only those
        // two texts change.
        if ((dirtyFlags & 0x82L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset flag binds as false.
            androidxDatabindingViewDataBindingSafeUnboxIconVisible = androidx.databinding.ViewDataBinding.safeUnbox(iconVisible);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxContainerVisible = androidx.databinding.ViewDataBinding.safeUnbox(containerVisible);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            androidxDatabindingViewDataBindingSafeUnboxPrimaryHighlighted = androidx.databinding.ViewDataBinding.safeUnbox(primaryHighlighted);
        }

        if ((dirtyFlags & 0x90L) != 0) {

            // A null listener is passed straight to setOnClickListener, which drops the current
            // handler.
            this.primaryView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryView, primaryText);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.primaryView, androidxDatabindingViewDataBindingSafeUnboxPrimaryHighlighted);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryView, secondaryText);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryView, tertiaryText);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.containerLayout, androidxDatabindingViewDataBindingSafeUnboxContainerVisible);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            app.binding2.ViewBindingAdapters.bindVisibility(this.iconView, androidxDatabindingViewDataBindingSafeUnboxIconVisible);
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
            // Assigns rather than ORs, because 0x80 alone already selects every block.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id is the one the matching setter passes to notifyPropertyChanged, and unknown ids
        // return false. A value of the wrong type throws ClassCastException, while null is
        // accepted for all seven.
        if (7798787 == variableId) {
            setSecondaryText((String) variable);
        } else if (7798784 == variableId) {
            setIconVisible((Boolean) variable);
        } else if (7798785 == variableId) {
            setPrimaryText((String) variable);
        } else if (7798789 == variableId) {
            setTertiaryText((String) variable);
        } else if (7798791 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (7798788 == variableId) {
            setContainerVisible((Boolean) variable);
        } else if (7798786 == variableId) {
            setPrimaryHighlighted((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPrimaryText(@Nullable String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7798785);
        super.requestRebind();
    }

    @Override
    public final void setPrimaryHighlighted(@Nullable Boolean primaryHighlighted) {
        this.primaryHighlighted = primaryHighlighted;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7798786);
        super.requestRebind();
    }

    @Override
    public final void setSecondaryText(@Nullable String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    public final void setContainerVisible(@Nullable Boolean containerVisible) {
        this.containerVisible = containerVisible;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7798788);
        super.requestRebind();
    }

    @Override
    public final void setTertiaryText(@Nullable String tertiaryText) {
        this.tertiaryText = tertiaryText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7798789);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0x10 appears only in the 0x90 mask, so a new listener touches no text or
            // visibility.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7798791);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so no field-change callback has anything to handle.
        return false;
    }
}
