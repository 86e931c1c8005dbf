/*
 * Keeps a form cell's views in step with the observable fields of an SGCellFormModel, and copies
 * user edits in two text views back into the model. Setting a model, invalidating, or any observed
 * field change ORs a bit into dirtyFlags and requests a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the fields whose bits are set, re-registers a
 * listener per field index, and pushes the values into the views. onFieldChange turns a listener
 * index n into bit 1<<n, so each later change schedules just the blocks that depend on it.
 * primaryStyle is read first because it decides, within one pass, whether the two click-listener
 * fields are read at all.
 */
package app.databinding5;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGBaseCellFormModel;
import nz.co.belretro.droidbanking.styleguide.cells.form.SGCellFormModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextError;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

/**
 * Holds the binding state for one inflated cell: the view references passed to the superclass, the
 * current model, and the pending-change bits.
 */
public final class CellFormBindingImpl2 extends FormCellBinding {

    /**
     * Lists the two views that have no binding expressions (errorDot and ErrorText) so that
     * mapBindings puts them in slots 9 and 10 of its array.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Two-way binding for label. Each user edit is written into contentDescription. With no model, or a null
     * field, the edit is not kept.
     */
    public final InverseBindingListener firstTextWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(label);
            // mModel is read when the edit happens, not when the watcher is installed, so the
            // watcher follows whatever model setModel last stored.
            SGBaseCellFormModel vm = mModel;
            if (vm != null) {
                ObservableField<String> observableField = vm.contentDescription;
                if (observableField != null) {
                    // Setting the field fires its change callback, which marks bit 0x200 and later
                    // writes the same text back to label through TextViewBindingAdapter.setText.
                    observableField.set(textString);
                }
            }
        }
    };
    /**
     * Two-way binding for input. Each user edit is written into vm.value, with the same null handling
     * as above.
     */
    public final InverseBindingListener secondTextWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(input);
            // Same lookup as above, so edits after a model swap land in the new model's value
            // field.
            SGBaseCellFormModel vm = mModel;
            if (vm != null) {
                ObservableField<String> observableField = vm.value;
                if (observableField != null) {
                    // This write sets bit 0x2 through onChangeModelValue; the rebind then passes
                    // equal text to TextViewBindingAdapter.setText, which leaves the input
                    // untouched when the text has not changed.
                    observableField.set(textString);
                }
            }
        }
    };
    /**
     * Bit layout: bits 0 to 22 are one per listener index (1<<index), 0x800000 means a new model
     * was set, 0x1000000 means a full rebind, and bits 0x2000000 to 0x10000000 are added only to a
     * local copy during executeBindings, never stored here. Guarded by synchronized(this) in every
     * writer shown.
     */
    public long dirtyFlags;
    @NonNull
    public final LinearLayout containerLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdIndexes = sparseIntArray;
        sparseIntArray.put(R.id.errorDot, 9);
        sparseIntArray.put(R.id.ErrorText, 10);
    }

    public CellFormBindingImpl2(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Allocates 11 slots (0 to 10) for the root's bound views, then hands the array to the
        // private constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewIdIndexes));
    }

    // The bindings must be mapped before the superclass can receive the views.
    private CellFormBindingImpl2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mappedBindings) {
        // Slots hold: 0 root LinearLayout, 1 inner layout, 2 and 8 text views, 3, 6 and 9 image
        // views, 4 input's RelativeLayout, 5 the edit text, 7 the checkable image, 10 the error
        // text.
        super(dataBindingComponent, view, (ImageView) mappedBindings[6], (LinearLayout) mappedBindings[0],
                (SGTextError) mappedBindings[10], (ImageView) mappedBindings[3], (SGTextView) mappedBindings[8],
                (SGCheckableImageView) mappedBindings[7], (EditTextWithClipboardPasteMonitoring) mappedBindings[5],
                (RelativeLayout) mappedBindings[4], (ImageView) mappedBindings[9], (SGTextView) mappedBindings[2]);
        // The value -1 is replaced by invalidateAll below, so the first pass starts from the
        // full-rebind bit alone.
        this.dirtyFlags = -1L;

        // Clears the tag on each view that has bindings; the views in slots 9 and 10 keep theirs.
        this.leadingIcon.setTag(null);
        this.container.setTag(null);
        this.clearIcon.setTag(null);
        this.label.setTag(null);
        this.checkbox.setTag(null);
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.hintText.setTag(null);

        this.containerLayout = (LinearLayout) mappedBindings[1];
        this.containerLayout.setTag(null);
        
        setRootTag(view);
        // Sets 0x1000000 so the first executeBindings runs every block and installs both text
        // watchers.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable SGCellFormModel sGCellFormModel) {
        // The model is stored before the bit is set, so a pass triggered by this bit reads the new
        // model. Passing null leaves every local at its default, which clears text, hides views
        // bound with bindVisibility, and turns focus off.
        this.mModel = sGCellFormModel;
        synchronized (this) {
            // 0x800000 is part of every mask that reads a field, so all fields are re-read and
            // re-registered against the new model; it is not in the watcher mask, since the
            // watchers look up mModel themselves.
            this.dirtyFlags |= 8388608L;
        }
        // 4 is the variable id that setVariable also maps to setModel.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SGCellFormModel vm = this.mModel;
        
        // Each local keeps its default (null, false or 0) when there is no model or no field. A
        // view is written only under the same mask that read its value, so a default left over
        // from a skipped read never reaches a view.
        String value = null;
        boolean errorVisible = false;
        int iconPadding = 0;
        boolean expanded = false;
        String text = null;
        boolean passwordToggleEnabled = false;
        SpannableString styledText = null;
        String contentDescription = null;
        int imeOptions = 0;
        InputFilter[] filters = null;
        Drawable icon = null;
        boolean enabled = false;
        int maxLines = 0;
        int startIconRes = 0;
        int bottomSpacing = 0;
        boolean iconClickDisabled = false;
        boolean endClickDisabled = false;
        int textColor = 0;
        int textSize = 0;
        boolean hasText = false;
        boolean pressed = false;
        int topSpacing = 0;
        boolean primaryStyle = false;

        // Covers bits 0 to 24, which are all the bits that can be stored; the derived bits above
        // them appear only after this point.
        if ((0x1ffffffL & flags) != 0L) {
            
            // Every mask carries 0x1800000 (model swapped or full rebind) plus the observable's
            // own bit. Example: a change to vm.value alone sets 0x2, so only the value read and
            // input.setText run. setModel sets 0x800000, which makes every block run.
            if ((flags & 0x1808101L) != 0L) {
                // Read whenever primaryStyle, iconClickListener (0x100) or endClickListener
                // (0x8000) changes, because the two focus results below combine primaryStyle with
                // a listener.
                ObservableBoolean primaryStyleModel = vm != null ? vm.primaryStyle : null;
                updateRegistration(0, primaryStyleModel);
                primaryStyle = primaryStyleModel != null ? primaryStyleModel.get() : false;
                if ((flags & 0x1808001L) != 0L) {
                    // Example: a pass with only 0x8000 pending matches 0x1808001. If primaryStyle
                    // is true, 0x4000000 is added, endClickListener is read at the later block,
                    // and the leading icon's focus is recomputed. If primaryStyle is false, that
                    // listener is not read this pass.
                    flags |= primaryStyle ? 0x4000000L : 0x2000000L;
                }
                if ((flags & 0x1800101L) != 0L) {
                    // Likewise 0x10000000 lets the iconClickListener read run. 0x2000000 and
                    // 0x8000000 mark the false branches and gate no block below.
                    flags |= primaryStyle ? 0x10000000L : 0x8000000L;
                }
            }

            if ((flags & 0x1800002L) != 0L) {
                ObservableField<String> m = vm != null ? vm.value : null;
                // Points listener slot 1 at the current model's field, so later changes to it
                // arrive at onFieldChange with index 1. A null field clears the slot.
                updateRegistration(1, m);
                if (m != null) value = m.get();
            }

            if ((flags & 0x1800004L) != 0L) {
                ObservableBoolean m = vm != null ? vm.errorVisible : null;
                updateRegistration(2, m);
                errorVisible = m != null ? m.get() : false;
            }

            if ((flags & 0x1800008L) != 0L) {
                ObservableInt m = vm != null ? vm.iconPadding : null;
                updateRegistration(3, m);
                iconPadding = m != null ? m.get() : 0;
            }

            if ((flags & 0x1800010L) != 0L) {
                ObservableBoolean m = vm != null ? vm.expanded : null;
                updateRegistration(4, m);
                expanded = m != null ? m.get() : false;
            }

            if ((flags & 0x1800020L) != 0L) {
                ObservableField<String> m = vm != null ? vm.text : null;
                updateRegistration(5, m);
                if (m != null) text = m.get();
            }

            if ((flags & 0x1800040L) != 0L) {
                ObservableBoolean m = vm != null ? vm.passwordToggleEnabled : null;
                updateRegistration(6, m);
                passwordToggleEnabled = m != null ? m.get() : false;
            }

            if ((flags & 0x1800080L) != 0L) {
                ObservableField<SpannableString> m = vm != null ? vm.styledText : null;
                updateRegistration(7, m);
                if (m != null) styledText = m.get();
            }

            if ((flags & 0x1800200L) != 0L) {
                ObservableField<String> m = vm != null ? vm.contentDescription : null;
                updateRegistration(9, m);
                if (m != null) contentDescription = m.get();
            }

            if ((flags & 0x1800400L) != 0L) {
                ObservableInt m = vm != null ? vm.imeOptions : null;
                updateRegistration(10, m);
                if (m != null) imeOptions = m.get();
            }

            if ((flags & 0x1800800L) != 0L) {
                // Read under bit 0x800 and applied to the input through bindFilters further down;
                // a null array is passed as it stands.
                ObservableField m = vm != null ? vm.filters : null;
                updateRegistration(11, m);
                // filters is a raw ObservableField. It must hold an InputFilter array or null, or
                // this cast throws.
                if (m != null) filters = (InputFilter[]) m.get();
            }

            if ((flags & 0x1801000L) != 0L) {
                ObservableField<Drawable> m = vm != null ? vm.icon : null;
                updateRegistration(12, m);
                if (m != null) icon = m.get();
            }

            if ((flags & 0x1802000L) != 0L) {
                ObservableBoolean m = vm != null ? vm.enabled : null;
                updateRegistration(13, m);
                enabled = m != null ? m.get() : false;
            }

            if ((flags & 0x1804000L) != 0L) {
                ObservableInt m = vm != null ? vm.bottomSpacing : null;
                updateRegistration(14, m);
                bottomSpacing = m != null ? m.get() : 0;
            }

            if ((flags & 0x1810000L) != 0L) {
                ObservableInt m = vm != null ? vm.textColor : null;
                updateRegistration(16, m);
                textColor = m != null ? m.get() : 0;
            }

            if ((flags & 0x1820000L) != 0L) {
                ObservableInt m = vm != null ? vm.textSize : null;
                updateRegistration(17, m);
                textSize = m != null ? m.get() : 0;
            }

            if ((flags & 0x1840000L) != 0L) {
                ObservableBoolean m = vm != null ? vm.hasText : null;
                updateRegistration(18, m);
                hasText = m != null ? m.get() : false;
            }

            if ((flags & 0x1880000L) != 0L) {
                ObservableInt m = vm != null ? vm.maxLines : null;
                updateRegistration(19, m);
                maxLines = m != null ? m.get() : 0;
            }

            if ((flags & 0x1900000L) != 0L) {
                ObservableBoolean m = vm != null ? vm.pressed : null;
                updateRegistration(20, m);
                pressed = m != null ? m.get() : false;
            }

            if ((flags & 0x1a00000L) != 0L) {
                ObservableInt m = vm != null ? vm.startIconRes : null;
                updateRegistration(21, m);
                startIconRes = m != null ? m.get() : 0;
            }

            if ((flags & 0x1c00000L) != 0L) {
                ObservableInt m = vm != null ? vm.topSpacing : null;
                updateRegistration(22, m);
                topSpacing = m != null ? m.get() : 0;
            }
        }

        // iconClickDisabled is true only when vm.iconClickListener is missing or holds a null listener. It then
        // lets the input take focus below.
        if ((flags & 0x10000000L) != 0L) {
            ObservableField<View.OnClickListener> m = vm != null ? vm.iconClickListener : null;
            updateRegistration(8, m);
            iconClickDisabled = (m != null ? m.get() : null) == null;
        }

        if ((flags & 0x4000000L) != 0L) {
            ObservableField<View.OnClickListener> m = vm != null ? vm.endClickListener : null;
            updateRegistration(15, m);
            // Same rule as the icon listener, for the end listener at index 15, read only when
            // primaryStyle is true.
            endClickDisabled = (m != null ? m.get() : null) == null;
        }

        // Keeps endClickDisabled false in any pass where primaryStyle was not read, or was read as
        // false.
        if ((flags & 0x1808001L) == 0L || primaryStyle == false) {
            endClickDisabled = false;
        }

        // Mirrors the line above for the input's focus: it stays false unless primaryStyle was
        // read as true this pass.
        if ((flags & 0x1800101L) == 0L || primaryStyle == false) {
            iconClickDisabled = false;
        }

        if ((flags & 0x1808001L) != 0L) {
            // The leading icon is focusable only when primaryStyle is true and endClickListener holds no
            // listener.
            this.leadingIcon.setFocusable(endClickDisabled);
            this.leadingIcon.setFocusableInTouchMode(endClickDisabled);
        }

        if ((flags & 0x1800008L) != 0L) {
            // iconPadding is passed as a drawable resource id.
            this.leadingIcon.setImageResource(iconPadding);
        }

        if ((flags & 0x1800010L) != 0L) {
            // bindVisibility shows the icon only when expanded is true; with no model it is
            // hidden.
            ViewBindingAdapters.bindVisibility(this.leadingIcon, expanded);
        }

        if ((flags & 0x1802000L) != 0L) {
            // The same flag drives two views: the container's clickability and the visibility of
            // the input's RelativeLayout.
            this.container.setClickable(enabled);
            ViewBindingAdapters.bindVisibility(this.inputLayout, enabled);
        }

        if ((flags & 0x1804000L) != 0L) {
            // This adapter takes the value first and the view second, the reverse of the other
            // adapters here.
            ViewBindingAdapters.bindPaddingBottom(bottomSpacing, this.container);
        }

        if ((flags & 0x1c00000L) != 0L) {
            View v = this.container;
            // topSpacing is treated as a dimension resource id, with 0 meaning no resource.
            // Example: 0 gives 0 px without a resource lookup; any other id is converted to pixels
            // by getDimensionPixelSize.
            int dim = (topSpacing == 0) ? 0 : v.getResources().getDimensionPixelSize(topSpacing);
            // Start, top and bottom padding are read back from the view, so only the end slot
            // changes.
            v.setPaddingRelative(v.getPaddingStart(), v.getPaddingTop(), dim, v.getPaddingBottom());
        }

        if ((flags & 0x1900000L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.clearIcon, pressed);
        }

        if ((flags & 0x1800200L) != 0L) {
            // The label shows contentDescription, and firstTextWatcher writes edits to the label
            // back into the same field, which makes it two-way.
            TextViewBindingAdapter.setText(this.label, contentDescription);
        }

        if ((flags & 0x1800004L) != 0L) {
            // errorVisible controls the label's visibility, not the views at slots 9 and 10.
            ViewBindingAdapters.bindVisibility(this.label, errorVisible);
        }

        // Watchers are attached only on a full rebind (constructor or invalidateAll), not on
        // setModel; they stay valid across model swaps because they read mModel when called.
        if ((flags & 0x1000000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.label, null, null, null, this.firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.secondTextWatcher);
        }

        if ((flags & 0x1800040L) != 0L) {
            ViewBindingAdapters.bindVisibility(this.checkbox, passwordToggleEnabled);
        }

        if ((flags & 0x1801000L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(this.input, icon);
        }

        if ((flags & 0x1800001L) != 0L) {
            // The input's enabled state depends on primaryStyle alone, so this uses the narrower
            // mask without the listener bits.
            this.input.setEnabled(primaryStyle);
        }

        if ((flags & 0x1800101L) != 0L) {
            // Input focus is true only when primaryStyle is true and iconClickListener holds no
            // listener. Example: primaryStyle true with a listener set gives false, so tapping the
            // input fires no focus change.
            this.input.setFocusable(iconClickDisabled);
            this.input.setFocusableInTouchMode(iconClickDisabled);
        }

        if ((flags & 0x1a00000L) != 0L) {
            // startIconRes is applied as gravity flags. Without a model it is 0.
            this.input.setGravity(startIconRes);
        }

        if ((flags & 0x1800080L) != 0L) {
            this.input.setHint(styledText);
        }

        // Applied only when the build SDK level is 3 or higher.
        if ((flags & 0x1800400L) != 0L && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.input.setImeOptions(imeOptions);
        }

        if ((flags & 0x1880000L) != 0L) {
            this.input.setMaxLines(maxLines);
        }

        if ((flags & 0x1800002L) != 0L) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, which stops
            // a user edit echoed back through vm.value from resetting the input.
            TextViewBindingAdapter.setText(this.input, value);
        }

        if ((flags & 0x1800800L) != 0L) {
            ViewBindingAdapters.bindFilters(this.input, filters);
        }

        if ((flags & 0x1820000L) != 0L) {
            // A textSize of 0, the no-model default, is passed through to bindOptionalTextSize
            // like any other value.
            ViewBindingAdapters.bindOptionalTextSize(this.input, textSize);
        }

        if ((flags & 0x1810000L) != 0L) {
            // textColor is passed as a resource id to bindTextColourResource.
            ViewBindingAdapters.bindTextColourResource(this.input, textColor);
        }

        if ((flags & 0x1800020L) != 0L) {
            TextViewBindingAdapter.setText(this.hintText, text);
        }

        if ((flags & 0x1840000L) != 0L) {
            // Shows or hides the inner layout from hasText.
            ViewBindingAdapters.bindVisibility(this.containerLayout, hasText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any bit left by setModel, invalidateAll or a field change counts as pending.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every read mask contains 0x1000000, so the individual
            // pending bits it drops are all redone anyway.
            this.dirtyFlags = 16777216L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object observable, int param) {
        // The index is the slot passed to updateRegistration in executeBindings; each handler ORs
        // 1<<index into dirtyFlags. Unknown indexes report no change.
        switch (index) {
            case 0:
                return onChangeModelPrimaryStyle((ObservableBoolean) observable, param);
            case 1:
                return onChangeModelValue((ObservableField<String>) observable, param);
            case 2:
                return onChangeModelErrorVisible((ObservableBoolean) observable, param);
            case 3:
                return onChangeModelIconRes((ObservableInt) observable, param);
            case 4:
                return onChangeModelExpanded((ObservableBoolean) observable, param);
            case 5:
                return onChangeModelLabelText((ObservableField<String>) observable, param);
            case 6:
                return onChangeModelTrailConfirmationCheckbox((ObservableBoolean) observable, param);
            case 7:
                return onChangeModelStyledText((ObservableField<SpannableString>) observable, param);
            case 8:
                return onChangeModelIconClick((ObservableField<View.OnClickListener>) observable, param);
            case 9:
                return onChangeModelContentDescription((ObservableField<String>) observable, param);
            case 10:
                return onChangeModelImeOptions((ObservableInt) observable, param);
            case 11:
                return onChangeModelInputFilters((ObservableField) observable, param);
            case 12:
                return onChangeModelStartIconDrawable((ObservableField<Drawable>) observable, param);
            case 13:
                return onChangeModelClickable((ObservableBoolean) observable, param);
            case 14:
                return onChangeModelSubCellBottomSpacing((ObservableInt) observable, param);
            case 15:
                return onChangeModelEndClick((ObservableField<View.OnClickListener>) observable, param);
            case 16:
                return onChangeModelTextColourRes((ObservableInt) observable, param);
            case 17:
                return onChangeModelTextSize((ObservableInt) observable, param);
            case 18:
                return onChangeModelValueIsNotEmpty((ObservableBoolean) observable, param);
            case 19:
                return onChangeModelMaxLines((ObservableInt) observable, param);
            case 20:
                return onChangeModelDrawEndClickArea((ObservableBoolean) observable, param);
            case 21:
                return onChangeModelStartIconRes((ObservableInt) observable, param);
            case 22:
                return onChangeModelSubCellTopSpacing((ObservableInt) observable, param);
            default:
                return false;
        }
    }

    private boolean onChangeModelPrimaryStyle(ObservableBoolean primaryStyle, int param) {
        // A param of 0 means the whole field changed. Any other property id is ignored and returns
        // false, so no rebind is requested.
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelValue(ObservableField<String> value, int param) {
        // Returning true tells the caller a rebind is needed; the bit limits that rebind to the
        // value read and the input's text.
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelErrorVisible(ObservableBoolean errorVisible, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIconRes(ObservableInt iconRes, int param) {
        // Bit 0x8 gates the iconPadding read and the leading icon's image resource.
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelExpanded(ObservableBoolean expanded, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLabelText(ObservableField<String> labelText, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTrailConfirmationCheckbox(ObservableBoolean trailConfirmationCheckbox, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStyledText(ObservableField<SpannableString> styledText, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIconClick(ObservableField<View.OnClickListener> iconClick, int param) {
        // Bit 0x100 makes primaryStyle be re-read, and the icon listener is read only if
        // primaryStyle is true.
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContentDescription(ObservableField<String> contentDescription, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImeOptions(ObservableInt imeOptions, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelInputFilters(ObservableField inputFilters, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStartIconDrawable(ObservableField<Drawable> startIconDrawable, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelClickable(ObservableBoolean clickable, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubCellBottomSpacing(ObservableInt subCellBottomSpacing, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelEndClick(ObservableField<View.OnClickListener> endClick, int param) {
        // Bit 0x8000 works like 0x100 above, for the end listener and the leading icon's focus.
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextColourRes(ObservableInt textColourRes, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextSize(ObservableInt textSize, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelValueIsNotEmpty(ObservableBoolean valueIsNotEmpty, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMaxLines(ObservableInt maxLines, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDrawEndClickArea(ObservableBoolean drawEndClickArea, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelStartIconRes(ObservableInt startIconRes, int param) {
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubCellTopSpacing(ObservableInt subCellTopSpacing, int param) {
        // Bit 0x400000 gates both the topSpacing read and the padding write.
        if (param == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int id, @Nullable Object value) {
        // Only variable id 4 is accepted; its value is cast to SGCellFormModel, so a value of
        // another type throws, while null clears the model through setModel.
        if (4 == id) {
            setModel((SGCellFormModel) value);
            return true;
        }
        return false;
    }
}
