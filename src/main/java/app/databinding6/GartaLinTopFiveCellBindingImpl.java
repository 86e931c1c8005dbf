/*
 * Pushes a GartaLinTopFiveCategoryCellModel into one top-five cell: a rank image, a second icon
 * toggled by the highlighted flag, the container's alpha, and a label's text and text type. A new
 * model or a change in one of its five observables ORs bits into dirtyFlags and requests a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers only the observables
 * behind set bits, and writes only the views those observables feed.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.activity.category.comparison.logic.GartaLinTopFiveCategoryCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextType;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import app.text.TextTypeBindingAdapter;

/**
 * Binds a GartaLinTopFiveCategoryCellModel to one cell. Bits 0 to 4 of dirtyFlags mark
 * the five observables: show icon 1, text type 2, drawable 4, touched 8 and blurb 16. Bit 5 (32)
 * marks a new model and bit 6 (64) a full rebind.
 */
public final class GartaLinTopFiveCellBindingImpl extends TopFiveCategoryBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 64, which every
     * per-view mask contains.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SGTextView labelText;

    public GartaLinTopFiveCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five views are mapped: 0 the root, 1 the container, 2 and 3 the two images, and 4 the
        // label.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // bindings holds the layout's views by index
    private GartaLinTopFiveCellBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // bindings[3] and bindings[2] go to the base binding, which exposes them as icon and
        // icon2. icon takes the rank drawable and icon2 the highlighted visibility.
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2]);
        this.icon.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.labelText = (SGTextView) bindings[4];
        this.labelText.setTag(null);
        this.icon2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable GartaLinTopFiveCategoryCellModel model) {
        this.mModel = model;
        synchronized (this) {
            // Every mask includes 32, so one new model refreshes all five outputs and moves all
            // registrations to its observables.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean modelShowIcon;
        int modelDrawable;
        String modelBlurb;
        float touched;
        SGTextType type;
        float f = 0.0f;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a change arriving mid-pass sets new bits for
            // the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        GartaLinTopFiveCategoryCellModel model = this.mModel;
        // 127 is bits 0 to 6. With none set, all values keep their defaults and the gated writes
        // below skip every view.
        if ((dirtyFlags & 127) != 0) {
            // 97 is 1 | 32 | 64, so the highlighted flag is reread only when it changed, the model
            // changed, or everything is rebound; a missing model or observable gives false.
            if ((dirtyFlags & 97) != 0) {
                ObservableBoolean observableShowIcon = model != null ? model.getHighlighted() : null;
                updateRegistration(0, observableShowIcon);
                if (observableShowIcon != null) {
                    modelShowIcon = observableShowIcon.get();
                } else {
                    modelShowIcon = false;
                }
            } else {
                modelShowIcon = false;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableField<SGTextType> observableTextType = model != null ? model.getTextType() : null;
                updateRegistration(1, observableTextType);
                if (observableTextType != null) {
                    type = observableTextType.get();
                } else {
                    type = null;
                }
            } else {
                type = null;
            }
            // The value from getRank goes to setImageResource, so its int is used as a drawable
            // resource id; a missing model gives 0.
            if ((dirtyFlags & 100) != 0) {
                ObservableInt observableDrawable = model != null ? model.getRank() : null;
                updateRegistration(2, observableDrawable);
                if (observableDrawable != null) {
                    modelDrawable = observableDrawable.get();
                } else {
                    modelDrawable = 0;
                }
            } else {
                modelDrawable = 0;
            }
            // touched has no else branch: f starts at 0.0f and only a present ObservableFloat
            // replaces it. So a null model with bit 8, 32 or 64 set drives the container alpha to
            // 0.
            if ((dirtyFlags & 104) != 0) {
                ObservableFloat observableTouched = model != null ? model.getAlpha() : null;
                updateRegistration(3, observableTouched);
                if (observableTouched != null) {
                    touched = observableTouched.get();
                    f = touched;
                }
            }
            if ((dirtyFlags & 112) != 0) {
                ObservableField<String> observableBlurb = model != null ? model.getText() : null;
                updateRegistration(4, observableBlurb);
                if (observableBlurb != null) {
                    modelBlurb = observableBlurb.get();
                } else {
                    modelBlurb = null;
                }
            } else {
                modelBlurb = null;
            }
            // Copies f back so that touched is assigned on this path whichever branch above ran.
            touched = f;
        } else {
            touched = 0.0f;
            type = null;
            modelShowIcon = false;
            modelDrawable = 0;
            modelBlurb = null;
        }
        // Writes follow the reads' masks, so a view is touched only when its value was reread. For
        // example, a text-type change (bit 2) matches only 98 and leaves the label text and images
        // alone.
        if ((dirtyFlags & 100) != 0) {
            this.icon.setImageResource(modelDrawable);
        }
        // setAlpha needs API 11, hence the build-version check next to the mask.
        if ((dirtyFlags & 104) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.container.setAlpha(touched);
        }
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.labelText, modelBlurb);
        }
        // When both are dirty, as after a new model, the label's text is set before its text type.
        if ((dirtyFlags & 98) != 0) {
            TextTypeBindingAdapter.setTextType(this.labelText, type);
        }
        if ((dirtyFlags & 97) != 0) {
            ViewBindingAdapters.bindVisibility(this.icon2, modelShowIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 is in every mask, so assigning it alone forces a complete pass.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 highlighted, 1 text type, 2 rank, 3
        // alpha, 4 text. Each handler ORs bit 1 << id and returns true so the library schedules a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeModelShowIcon((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeModelTextType((ObservableField) object, fieldId);
            case 2:
                return onChangeModelDrawable((ObservableInt) object, fieldId);
            case 3:
                return onChangeModelTouched((ObservableFloat) object, fieldId);
            case 4:
                return onChangeModelBlurb((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelShowIcon(ObservableBoolean modelShowIcon, int fieldId) {
        // Only field id 0, the whole-value change these observables report, marks the bit; any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTextType(ObservableField<SGTextType> modelTextType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelDrawable(ObservableInt modelDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTouched(ObservableFloat modelTouched, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBlurb(ObservableField<String> modelBlurb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 4 is accepted. Null clears the model, and an object of another class
        // fails the cast.
        if (4 != variableId) {
            return false;
        }
        setModel((GartaLinTopFiveCategoryCellModel) variable);
        return true;
    }
}
