/*
 * Binds an SGTooltipBottomSheetViewModel to a bottom sheet: its heading and icon go to the title
 * view and its message to the body view. setModel, or setVariable with id 6, stores the model and
 * sets the model bit. Each of the model's three ObservableFields is watched through its own local
 * slot, and a change to one marks just its bit. executeBindings then snapshots the bits, re-reads
 * and re-registers only the affected fields, and pushes their values to the views, so unaffected
 * views are not touched.
 */
package app.databinding5;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.belretro.droidbanking.styleguide.bottomsheet.logic.SGTooltipBottomSheetViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class TooltipBottomSheetBinding extends AbstractTooltipBottomSheetBinding {
    // Bits: 1 message, 2 heading, 4 icon, 8 model, 16 invalidate all.
    public long dirtyFlags = -1L;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView bodyText;

    public TooltipBottomSheetBinding(@NonNull View root, @Nullable DataBindingComponent dataBindingComponent) {
        // Three local slots, matching the ids 0 to 2 that updateRegistration uses for message,
        // heading and icon.
        super(dataBindingComponent, root, 3);
        // Maps three views: slot 0 is the root LinearLayout, 1 the title and 2 the body.
        Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, root, 3, null, null);
        ((LinearLayout)bindings[0]).setTag(null);
        this.titleText = (SGTextView)bindings[1];
        this.titleText.setTag(null);
        this.bodyText = (SGTextView)bindings[2];
        this.bodyText.setTag(null);
        // Tags the root so the binding can later be looked up from its view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 16 is in every mask executeBindings tests, so a full invalidation refreshes all
            // three view updates.
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is handled. Any other id returns false and leaves the model unchanged.
        if (6 == variableId) {
            this.setModel((SGTooltipBottomSheetViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setModel(@Nullable SGTooltipBottomSheetViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 8 is in all three masks as well, so a new model re-reads the message, heading
            // and icon and moves each registration to the new model's fields.
            this.dirtyFlags |= 8L;
        }

        // Fires the change with the same id that setVariable dispatches on, before the rebind is
        // scheduled.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0:
            ObservableField messageField = (ObservableField)object;
            // fieldId 0 is what ObservableField.set reports when the whole value changes.
            // Returning true tells the base class to schedule a rebind.
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }

            return false;
        case 1:
            ObservableField headingField = (ObservableField)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }

            return false;
        case 2:
            ObservableField iconField = (ObservableField)object;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }

            return false;
        default:
            // An unknown slot leaves the flags untouched and triggers no rebind.
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        Drawable drawableFromHeading = null;
        String getHeading = null;
        CharSequence getMessage = null;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a field change that arrives while
            // the views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SGTooltipBottomSheetViewModel model = this.model;
        // 31 covers all five bits. If none is set, no field is read and no view is written.
        boolean canBeNull = (dirtyFlags & 31L) != 0L;
        if (canBeNull) {
            // 25 is 16 | 8 | 1: a full invalidation, a new model or a message change. A heading
            // change alone leaves the flags at 2, so this test fails and only the test against 26
            // below succeeds.
            boolean can = (dirtyFlags & 25L) != 0L;
            if (can) {
                ObservableField<CharSequence> message = model != null ? model.getMessage() : null;
                // Registering slot 0 with the current field, or with null when there is no model,
                // replaces the listener on any earlier field, so a stale object stops reporting.
                this.updateRegistration(0, message);
                if (message != null) {
                    getMessage = message.get();
                }
            }

            // 26 is 16 | 8 | 2, the heading bit plus the shared model and full-refresh bits.
            can = (dirtyFlags & 26L) != 0L;
            if (can) {
                ObservableField<String> heading = model != null ? model.getHeading() : null;
                this.updateRegistration(1, heading);
                if (heading != null) {
                    getHeading = heading.get();
                }
            }

            // 28 is 16 | 8 | 4, the icon bit plus the same shared bits.
            can = (dirtyFlags & 28L) != 0L;
            if (can) {
                ObservableField<Drawable> icon = model != null ? model.getIcon() : null;
                this.updateRegistration(2, icon);
                if (icon != null) {
                    // The variable named drawableFromHeading receives the icon field's drawable,
                    // not anything derived from the heading.
                    drawableFromHeading = icon.get();
                }
            }
        }

        if ((dirtyFlags & 26L) != 0L) {
            // A null heading, as happens with a null model, clears the title text rather than
            // skipping the update.
            TextViewBindingAdapter.setText(this.titleText, getHeading);
        }

        if ((dirtyFlags & 28L) != 0L) {
            // The icon goes to the title's start drawable, so the title view shows both the
            // heading and the icon.
            TextViewBindingAdapter.setDrawableStart(this.titleText, drawableFromHeading);
        }

        if ((dirtyFlags & 25L) != 0L) {
            // TextViewBindingAdapter.setText skips the update when the body's current text already
            // has the same content.
            TextViewBindingAdapter.setText(this.bodyText, getMessage);
        }
    }
}
