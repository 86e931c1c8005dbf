/*
 * Shows one tile for an ActivityTileCellModel. setModel and the six observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads each flagged model value,
 * re-registers for its changes and writes it to the mapped views. The model supplies the left
 * icon's alpha, the container's alpha, the arrow icon's image and the title and subtitle text. One
 * flag sets the visibility of the right icon, both dividers, the badge and the overlay together.
 * Each method here touches mDirtyFlags under the binding's own lock.
 */
package app.databinding6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.activity.home.logic.ActivityTileCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class ActivityTileBindingImpl extends ActivityTileBinding {

    /**
     * Receives the model's contentAlpha, not its own visibility.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    /**
     * Receives the model's iconAlpha; its image is not bound here.
     */
    @NonNull
    public final ImageView leftIcon;
    /**
     * Its image comes from the model's imageResource.
     */
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final SGTextView subtitleText;
    /**
     * badgeView and overlayView, along with rightIcon and both dividers, follow
     * accessoriesVisible.
     */
    @NonNull
    public final View badgeView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView rightIcon;
    // Bits 0-5 track the observed model fields, 0x40 the model, 0x80 a full rebind
    public long mDirtyFlags = -1;

    /**
     * Maps the layout into 11 slots with no includes or id-only views: slot 0 is the root
     * FrameLayout, and slots 1 to 10 are the fields assigned below.
     */
    public ActivityTileBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private ActivityTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Six local observable slots, matching registration ids 0 to 5 in executeBindings.
        super(bindingComponent, root, 6);
        ((FrameLayout) bindings[0]).setTag(null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (ImageView) bindings[10];
        this.rightIcon.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.arrowIcon = (ImageView) bindings[3];
        this.arrowIcon.setTag(null);
        this.titleText = (SGTextView) bindings[4];
        this.titleText.setTag(null);
        this.subtitleText = (SGTextView) bindings[5];
        this.subtitleText.setTag(null);
        this.dividerTop = (View) bindings[6];
        this.dividerTop.setTag(null);
        this.dividerBottom = (View) bindings[7];
        this.dividerBottom.setTag(null);
        this.badgeView = (View) bindings[8];
        this.badgeView.setTag(null);
        this.overlayView = (View) bindings[9];
        this.overlayView.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x80. Every write mask contains it, so the first pass
        // sets every view.
        invalidateAll();
    }

    /**
     * Bit 0x40 is in every read mask, so a new model, or null, makes all six values be re-read and
     * re-registered. Property id 4 is the id setVariable accepts.
     */
    @Override
    public final void setModel(@Nullable ActivityTileCellModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Takes and clears the bits under the lock, so changes reported during the pass are kept for
     * the next one. A value is read only when its mask (its own bit, 0x40 or 0x80) is hit.
     * Example: a title change sets 0x8, so dirtyFlags is 8 and only mask 200 matches, and only
     * titleText is rewritten.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        ObservableFloat observableFloat;
        float leftIconAlpha;
        ObservableField<Integer> observableField;
        int arrowIconDrawableResId;
        ObservableFloat observableFloat2;
        float alpha;
        ObservableField<String> observableField2;
        String titleText;
        String subtitleString;
        ObservableField<String> observableField3;
        ObservableBoolean observableBoolean;
        boolean isVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActivityTileCellModel model = this.model;
        // Mask 255 is every bit this binding sets. The else branch runs only when none is set; its
        // defaults just satisfy definite assignment, and no view is written.
        if ((255 & dirtyFlags) != 0) {
            if ((dirtyFlags & 193) != 0) {
                // With a null model every observable below is null and its registration is
                // dropped. Alphas fall to 0.0f, the image id to 0, visibility to false and the
                // texts to null.
                if (model != null) {
                    observableFloat = model.iconAlpha;
                } else {
                    observableFloat = null;
                }
                // Points local id 0 at the current observable and releases any older one, so its
                // later changes reach onFieldChange and set bit 0x1.
                updateRegistration(0, observableFloat);
                if (observableFloat != null) {
                    leftIconAlpha = observableFloat.get();
                } else {
                    leftIconAlpha = 0.0f;
                }
            } else {
                leftIconAlpha = 0.0f;
            }
            if ((dirtyFlags & 194) != 0) {
                if (model != null) {
                    observableField = model.imageResource;
                } else {
                    observableField = null;
                }
                updateRegistration(1, observableField);
                // safeUnbox turns a null Integer into 0, so a missing model or imageResource
                // passes resource id 0 to bindImageResource.
                arrowIconDrawableResId = ViewDataBinding.safeUnbox(observableField != null ? observableField.get() : null);
            } else {
                arrowIconDrawableResId = 0;
            }
            if ((dirtyFlags & 196) != 0) {
                if (model != null) {
                    observableFloat2 = model.contentAlpha;
                } else {
                    observableFloat2 = null;
                }
                updateRegistration(2, observableFloat2);
                if (observableFloat2 != null) {
                    alpha = observableFloat2.get();
                } else {
                    alpha = 0.0f;
                }
            } else {
                alpha = 0.0f;
            }
            if ((dirtyFlags & 200) != 0) {
                if (model != null) {
                    observableField2 = model.title;
                } else {
                    observableField2 = null;
                }
                updateRegistration(3, observableField2);
                if (observableField2 != null) {
                    titleText = observableField2.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            if ((dirtyFlags & 208) != 0) {
                if (model != null) {
                    observableField3 = model.subtitle;
                } else {
                    observableField3 = null;
                }
                updateRegistration(4, observableField3);
                if (observableField3 != null) {
                    subtitleString = observableField3.get();
                } else {
                    subtitleString = null;
                }
            } else {
                subtitleString = null;
            }
            if ((dirtyFlags & 224) != 0) {
                if (model != null) {
                    observableBoolean = model.accessoriesVisible;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(5, observableBoolean);
                if (observableBoolean != null) {
                    isVisible = observableBoolean.get();
                } else {
                    isVisible = false;
                }
            } else {
                isVisible = false;
            }
        } else {
            leftIconAlpha = 0.0f;
            alpha = 0.0f;
            arrowIconDrawableResId = 0;
            isVisible = false;
            titleText = null;
            subtitleString = null;
        }
        // View.setAlpha exists from API 11, so on older builds the alpha values are computed but
        // not applied.
        if ((193 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.leftIcon.setAlpha(leftIconAlpha);
        }
        // One flag drives all five views, so they change visibility together.
        if ((224 & dirtyFlags) != 0) {
            ViewBindingAdapters.bindVisibility(this.rightIcon, isVisible);
            ViewBindingAdapters.bindVisibility(this.dividerTop, isVisible);
            ViewBindingAdapters.bindVisibility(this.dividerBottom, isVisible);
            ViewBindingAdapters.bindVisibility(this.badgeView, isVisible);
            ViewBindingAdapters.bindVisibility(this.overlayView, isVisible);
        }
        if ((196 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.container.setAlpha(alpha);
        }
        if ((194 & dirtyFlags) != 0) {
            ViewBindingAdapters.bindImageResource(this.arrowIcon, arrowIconDrawableResId);
        }
        if ((200 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 208) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }
    }

    /**
     * There is no included binding, so only this binding's own bits count.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces any bits with 0x80. Since 0x80 is in every write mask, the next pass rewrites all
     * views anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    /**
     * Local id n sets bit 1 << n for the ids 0-5 registered in executeBindings. Each handler marks
     * only whole-object notifications (fieldId 0) and returns false otherwise, so no rebind is
     * requested.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelScaleModeImageAlpha((ObservableFloat) object, fieldId);
            case 1:
                return onChangeModelChevronResource((ObservableField) object, fieldId);
            case 2:
                return onChangeModelVisibilityContainerAlpha((ObservableFloat) object, fieldId);
            case 3:
                return onChangeModelCardTitleOnNswAlphaBackdrop((ObservableField) object, fieldId);
            case 4:
                return onChangeModelSelectedAlphaAccount((ObservableField) object, fieldId);
            case 5:
                return onChangeModelBackground((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelScaleModeImageAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeModelChevronResource(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeModelVisibilityContainerAlpha(ObservableFloat observableFloat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeModelCardTitleOnNswAlphaBackdrop(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeModelSelectedAlphaAccount(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeModelBackground(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Only variable id 4 is taken; a value of another type fails the cast with a
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 != variableId) {
            return false;
        }
        setModel((ActivityTileCellModel) variable);
        return true;
    }
}
