/*
 * Binds the detail item's three texts, three visibility flags and click listener to its views.
 * Each value has its own dirty bit, set by setVariable or one of the three setters, and
 * executeBindings writes to a view only when that value's bit or the full-invalidate bit is set.
 * Nothing is observed, so the views change only when a value is set again;
 * TargetOutcomeBindingImpl drives this class through setSubtitle, setVisible and setBody.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ItemDetailBindingImpl extends ItemDetailBinding {

    // bit flags of the bindings that still have to be rebound
    public long mDirtyFlags = -1L;
    // views
    public final @NonNull View actionView;
    public final @NonNull LinearLayout container;

    public ItemDetailBindingImpl(final @NonNull View root, final @Nullable DataBindingComponent component) {
        // Five slots: container 0, subtitle 1, body 2, title 3, action view 4.
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private ItemDetailBindingImpl(final DataBindingComponent component, final View root, final @NonNull Object[] bindings) {
        // The base constructor takes title, subtitle and body in that order, hence slots 3, 1 and
        // 2.
        super(component, root, (SGTextView) bindings[3], (SGTextView) bindings[1], (SGTextView) bindings[2]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.bodyView.setTag(null);
        this.actionView = (View) bindings[4];
        this.actionView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only 0x80, the full-invalidate bit, which is part of every mask in
            // executeBindings, so all seven values are written on the next pass.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final @Nullable Object variable) {
        boolean variableSet = true;
        // Three ids go to the abstract setters. actionVisible, title, clickListener and
        // titleVisible have no setter, so their field, dirty bit (0x2, 0x4, 0x10, 0x40) and
        // notification are handled inline. An unknown id returns false.
        if (7798787 == variableId) {
            setSubtitle((String) variable);
        } else if (7798784 == variableId) {
            this.actionVisible = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(7798784);
            super.requestRebind();
        } else if (7798785 == variableId) {
            this.title = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(7798785);
            super.requestRebind();
        } else if (7798789 == variableId) {
            setBody((String) variable);
        } else if (7798791 == variableId) {
            this.clickListener = (View.OnClickListener) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(7798791);
            super.requestRebind();
        } else if (7798788 == variableId) {
            setVisible((Boolean) variable);
        } else if (7798786 == variableId) {
            this.titleVisible = (Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(7798786);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, since this binding registers nothing for observation.
        return false;
    }

    @Override
    public final void setSubtitle(final @Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            // Bit 0x1 selects only the subtitle text. The rebind is scheduled, not run, so several
            // sets before the next pass are applied together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7798787);
        super.requestRebind();
    }

    @Override
    public final void setBody(final @Nullable String body) {
        this.body = body;
        synchronized(this) {
            // Bit 0x8 selects only the body text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7798789);
        super.requestRebind();
    }

    @Override
    public final void setVisible(final @Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // Bit 0x20 feeds the visibility binding of the whole container.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7798788);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset in one locked step, so a set that lands during this pass leaves a
            // fresh bit for the next one.
            mDirtyFlags = 0;
        }
        final String subtitle = this.subtitle;
        final Boolean actionVisible = this.actionVisible;
        final String title = this.title;
        final String body = this.body;
        final View.OnClickListener clickListener = this.clickListener;
        final Boolean visible = this.visible;
        final Boolean titleVisible = this.titleVisible;
        final boolean actionVisibleBoolean;
        final boolean visibleBoolean;
        final boolean titleVisibleBoolean;
        // safeUnbox turns a null Boolean into false. Example: setVisible(null) leaves 0x20, and
        // 0x20 & 0xA0 is non-zero, so visibleBoolean is false and bindVisibility gets false for
        // the container.
        actionVisibleBoolean = ((dirtyFlags & 0x82L) != 0) ? safeUnbox(actionVisible) : false;
        visibleBoolean = ((dirtyFlags & 0xA0L) != 0) ? safeUnbox(visible) : false;
        titleVisibleBoolean = ((dirtyFlags & 0xC0L) != 0) ? safeUnbox(titleVisible) : false;
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The listener is attached to titleView, and a null listener clears any earlier one.
            this.titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.bodyView, body);
        }
        // The visibility writes use the same masks as the unboxing above, so the false left by an
        // unset mask never reaches a view.
        if ((dirtyFlags & 0xC0L) != 0) {
            ViewBindingAdapters.bindVisibility(this.titleView, titleVisibleBoolean);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            ViewBindingAdapters.bindVisibility(this.actionView, actionVisibleBoolean);
        }
        if ((dirtyFlags & 0xA0L) != 0) {
            ViewBindingAdapters.bindVisibility(this.container, visibleBoolean);
        }
    }

}
