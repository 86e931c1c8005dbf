/*
 * Keeps a product-list cell's views in step with an SGCellProductListItemModel. Setting the model,
 * or a change in one of its observed fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears those bits, re-reads only the fields whose bits are
 * set, re-registers listeners on them and writes the matching views. Change callbacks come back
 * through onFieldChange keyed by the local ids passed to updateRegistration, so each field's id,
 * its dirty bit and its mask in executeBindings must stay aligned. mDirtyFlags is changed only
 * under the instance lock.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.productlist.SGCellProductListItemModel;
import nz.co.belretro.droidbanking.styleguide.progressbar.SGProgressBar;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Adds the three accessory badge views to the views held by the parent binding; the bound model
 * lives in the parent's mModel field.
 */
public final class CellProductListItemBinding extends ProductListItemBinding {

    /**
     * Gives the transition-background view id slot 11 of the array that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Visible only when the accessory type is ERROR_BADGE, otherwise GONE.
     */
    @NonNull
    public final ImageView errorBadge;
    /**
     * Visible only when the accessory type is INFORMATION_BADGE, otherwise GONE.
     */
    @NonNull
    public final ImageView informationBadge;
    // Bits 0-9 track the observed model fields, bit 10 the model itself, bit 11 a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Visible only when the accessory type is WARNING_BADGE, otherwise GONE.
     */
    @NonNull
    public final ImageView warningBadge;

    public CellProductListItemBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings fills 12 slots and the private constructor reads them by fixed index, so the
        // layout and these indices must agree.
        this(view, component, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private CellProductListItemBinding(View view, DataBindingComponent component, Object[] os) {
        // Slots 1, 2 and 6 to 10 go to the parent's views; slot 0 is the root layout and slots 3
        // to 5 are the badges set below.
        super(component, view, (ImageView) os[2], (ConstraintLayout) os[1], (SGProgressBar) os[8], (SGTextView) os[7], (SGTextView) os[6], (SGTextView) os[9], (Button) os[10]);
        View transitionBackground = (View) os[11];
        // Each mapped view's tag is cleared once the view has been looked up.
        leftIcon.setTag(null);
        container.setTag(null);
        progressBar.setTag(null);
        valueText.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        actionButton.setTag(null);
        ((ConstraintLayout) os[0]).setTag(null);
        this.informationBadge = (ImageView) os[3];
        this.informationBadge.setTag(null);
        this.errorBadge = (ImageView) os[4];
        this.errorBadge.setTag(null);
        this.warningBadge = (ImageView) os[5];
        this.warningBadge.setTag(null);
        // Links this binding to the root view so the binding can later be found from that view.
        setRootTag(view);
        // Marks every field dirty so the first executeBindings writes all views.
        invalidateAll();
    }

    /**
     * Stores the new model and flags bit 10, which every mask in executeBindings contains, so
     * swapping models rewrites every view; a null model clears the texts and hides the badges,
     * progress bar and value text.
     */
    @Override
    public final void setModel(@Nullable SGCellProductListItemModel model) {
        this.mModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        // Id 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Recomputes only the values whose dirty bits are set and then writes only those views, so an
     * unchanged field costs neither a read nor a view update.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int informationVisibility;
        int dismissVisibility;
        int errorVisibility;
        int warningVisibility;
        float progress;
        Bitmap contentImage;
        int contentCount;
        int statusVisibility;
        int nextPageVisibility;
        int titleColor;
        String nextPageTargetName;
        SpannableString title;
        String subtitle;
        String transitionName;
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets a new bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SGCellProductListItemModel itemModel = this.mModel;
        // 4095 covers bits 0 to 11; if none is set, every read is skipped.
        if ((4095 & dirtyFlags) != 0) {
            // 3073 is field bit 0 plus the model bit (1024) and the full-rebind bit (2048); each
            // later mask follows the same pattern with its own field bit, e.g. 3074 for bit 1.
            if ((dirtyFlags & 3073) != 0) {
                ObservableField<SpannableString> modelTitle = itemModel != null ? itemModel.title : null;
                // Moves the listener for local id 0 onto the current observable, so later changes
                // to it reach onFieldChange as case 0.
                updateRegistration(0, modelTitle);
                title = modelTitle != null ? modelTitle.get() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 3074) != 0) {
                ObservableField<String> modelSubtitle = itemModel != null ? itemModel.subtitle : null;
                updateRegistration(1, modelSubtitle);
                subtitle = modelSubtitle != null ? modelSubtitle.get() : null;
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 3076) != 0) {
                ObservableField<SGCellProductListItemModel.CellAccessory> modelAccessoryType = itemModel != null ? itemModel.accessoryType : null;
                updateRegistration(2, modelAccessoryType);
                SGCellProductListItemModel.CellAccessory cellAccessory = modelAccessoryType != null ? modelAccessoryType.get() : null;
                // A null model or null accessory matches no constant, so all four flags are false
                // and every accessory view is GONE.
                boolean isInformation = cellAccessory == SGCellProductListItemModel.CellAccessory.INFORMATION_BADGE;
                boolean isDismiss = cellAccessory == SGCellProductListItemModel.CellAccessory.DISMISS_BUTTON;
                boolean isWarning = cellAccessory == SGCellProductListItemModel.CellAccessory.WARNING_BADGE;
                boolean isError = cellAccessory == SGCellProductListItemModel.CellAccessory.ERROR_BADGE;
                if ((dirtyFlags & 3076) != 0) {
                    dirtyFlags = isInformation ? dirtyFlags | 8388608 : dirtyFlags | 4194304;
                }
                if ((dirtyFlags & 3076) != 0) {
                    dirtyFlags = isDismiss ? dirtyFlags | 33554432 : dirtyFlags | 16777216;
                }
                if ((dirtyFlags & 3076) != 0) {
                    dirtyFlags = isWarning ? dirtyFlags | 2097152 : dirtyFlags | 1048576;
                }
                if ((dirtyFlags & 3076) != 0) {
                    dirtyFlags = isError ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                informationVisibility = isInformation ? View.VISIBLE : View.GONE;
                dismissVisibility = isDismiss ? View.VISIBLE : View.GONE;
                warningVisibility = isWarning ? View.VISIBLE : View.GONE;
                errorVisibility = isError ? View.VISIBLE : View.GONE;
            } else {
                // Values assigned in skipped branches are never applied, because each write
                // further down tests the same mask that guards its read.
                errorVisibility = 0;
                informationVisibility = 0;
                dismissVisibility = 0;
                warningVisibility = 0;
            }
            if ((dirtyFlags & 3080) != 0) {
                ObservableField<String> modelTransitionName = itemModel != null ? itemModel.transitionName : null;
                updateRegistration(3, modelTransitionName);
                transitionName = modelTransitionName != null ? modelTransitionName.get() : null;
            } else {
                transitionName = null;
            }
            if ((dirtyFlags & 3088) != 0) {
                ObservableBoolean modelStatusVisible = itemModel != null ? itemModel.statusVisible : null;
                updateRegistration(4, modelStatusVisible);
                // A missing model or observable counts as false, which hides the progress bar.
                boolean statusVisible = modelStatusVisible != null ? modelStatusVisible.get() : false;
                if ((dirtyFlags & 3088) != 0) {
                    dirtyFlags |= statusVisible ? 131072 : 65536;
                }
                statusVisibility = statusVisible ? View.VISIBLE : View.GONE;
            } else {
                statusVisibility = 0;
            }
            if ((dirtyFlags & 3104) != 0) {
                ObservableFloat modelProgress = itemModel != null ? itemModel.progress : null;
                updateRegistration(5, modelProgress);
                progress = modelProgress != null ? modelProgress.get() : 0.0f;
            } else {
                progress = 0.0f;
            }
            if ((dirtyFlags & 3136) != 0) {
                ObservableField<String> modelNextPageTargetName = itemModel != null ? itemModel.nextPageTargetName : null;
                updateRegistration(6, modelNextPageTargetName);
                nextPageTargetName = modelNextPageTargetName != null ? modelNextPageTargetName.get() : null;
                // Only null hides the value text; any non-null name, even an empty one, shows it.
                boolean noNextPage = nextPageTargetName == null;
                if ((dirtyFlags & 3136) != 0) {
                    dirtyFlags |= noNextPage ? 32768 : 16384;
                }
                nextPageVisibility = noNextPage ? View.GONE : View.VISIBLE;
            } else {
                nextPageVisibility = 0;
                nextPageTargetName = null;
            }
            if ((dirtyFlags & 3328) != 0) {
                ObservableBoolean modelTitleHighlighted = itemModel != null ? itemModel.titleHighlighted : null;
                updateRegistration(8, modelTitleHighlighted);
                boolean titleHighlighted = modelTitleHighlighted != null ? modelTitleHighlighted.get() : false;
                if ((dirtyFlags & 3328) != 0) {
                    dirtyFlags |= titleHighlighted ? 524288 : 262144;
                }
                // Highlighted titles use SG_Red, others SG_Blue, resolved to a color value against
                // the title view.
                int colorResource = titleHighlighted ? R.color.SG_Red : R.color.SG_Blue;
                titleColor = ViewDataBinding.getColorFromResource(this.titleText, colorResource);
            } else {
                titleColor = 0;
            }
            // 3712 joins bits 7 and 9, the two observables held inside imageState; each is re-read
            // only when its own bit, the model bit or the full-rebind bit is set.
            if ((dirtyFlags & 3712) != 0) {
                ContentStateModel imageState = itemModel != null ? itemModel.imageState : null;
                // A null imageState gives a null bitmap here and a count of 0 below.
                if ((dirtyFlags & 3200) != 0) {
                    ObservableField<Bitmap> imageStateImage = imageState != null ? imageState.image : null;
                    updateRegistration(7, imageStateImage);
                    if (imageStateImage != null) {
                        contentImage = imageStateImage.get();
                    } else {
                        contentImage = null;
                    }
                } else {
                    contentImage = null;
                }
                if ((dirtyFlags & 3584) != 0) {
                    ObservableInt imageStateCount = imageState != null ? imageState.count : null;
                    updateRegistration(9, imageStateCount);
                    if (imageStateCount != null) {
                        contentCount = imageStateCount.get();
                    } else {
                        contentCount = 0;
                    }
                } else {
                    contentCount = 0;
                }
            } else {
                contentCount = 0;
                contentImage = null;
            }
        } else {
            contentCount = 0;
            statusVisibility = 0;
            nextPageVisibility = 0;
            title = null;
            titleColor = 0;
            progress = 0.0f;
            contentImage = null;
            subtitle = null;
            informationVisibility = 0;
            dismissVisibility = 0;
            errorVisibility = 0;
            transitionName = null;
            nextPageTargetName = null;
            warningVisibility = 0;
        }
        // Each write repeats the mask that guarded the matching read; the subtitle also becomes
        // the left icon's content description.
        if ((dirtyFlags & 3074) != 0) {
            // Content descriptions are set only on SDK 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.leftIcon.setContentDescription(subtitle);
            }
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 3200) != 0) {
            this.leftIcon.setImageBitmap(contentImage);
        }
        // When both bits are dirty this runs after setImageBitmap, so on a full rebind the count
        // is bound after the bitmap is set.
        if ((dirtyFlags & 3584) != 0) {
            ViewBindingAdapters.bindImageResource(this.leftIcon, contentCount);
        }
        // setTransitionName exists only from API 21, so older devices skip the transition name.
        if ((dirtyFlags & 3080) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.container.setTransitionName(transitionName);
        }
        if ((dirtyFlags & 3088) != 0) {
            this.progressBar.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 3104) != 0) {
            SGProgressBar.bindProgress(this.progressBar, progress);
        }
        if ((dirtyFlags & 3136) != 0) {
            TextViewBindingAdapter.setText(this.valueText, nextPageTargetName);
            this.valueText.setVisibility(nextPageVisibility);
        }
        if ((dirtyFlags & 3073) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 3328) != 0) {
            this.titleText.setTextColor(titleColor);
        }
        // At most one of these four views is VISIBLE, since the accessory value equals at most one
        // constant.
        if ((dirtyFlags & 3076) != 0) {
            this.actionButton.setVisibility(dismissVisibility);
            this.informationBadge.setVisibility(informationVisibility);
            this.errorBadge.setVisibility(errorVisibility);
            this.warningBadge.setVisibility(warningVisibility);
        }
    }

    /**
     * Reports true while any bit remains, including after construction, setModel or invalidateAll,
     * until executeBindings clears the flags.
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
     * Assigns rather than ORs bit 11, since that bit alone is in every mask and forces every field
     * to be re-read and every view rewritten.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2048;
        }
        requestRebind();
    }

    /**
     * localFieldId is the id given to updateRegistration for that observable; returning true tells
     * the base binding a rebind is needed, and unknown ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelTitle((ObservableField) object, fieldId);
            case 1:
                return onChangeModelSubtitle((ObservableField) object, fieldId);
            case 2:
                return onChangeModelAccessoryType((ObservableField) object, fieldId);
            case 3:
                return onChangeModelTransition((ObservableField) object, fieldId);
            case 4:
                return onChangeModelStatusVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelProgress((ObservableFloat) object, fieldId);
            case 6:
                return onChangeModelShowNextPage((ObservableField) object, fieldId);
            case 7:
                return onChangeModelQrImageContentImage((ObservableField) object, fieldId);
            case 8:
                return onChangeModelTitleTextColor((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeModelQrImageContentCount((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks bit 0 dirty; any other id returns false and requests no rebind.
     */
    private boolean onChangeModelTitle(ObservableField<SpannableString> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 drives both the subtitle text and the left icon's content description.
     */
    private boolean onChangeModelSubtitle(ObservableField<String> modelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 refreshes all four accessory views together.
     */
    private boolean onChangeModelAccessoryType(ObservableField<SGCellProductListItemModel.CellAccessory> modelAccessoryType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 refreshes the container's transition name.
     */
    private boolean onChangeModelTransition(ObservableField<String> modelTransition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 refreshes the progress bar's visibility only, not its value.
     */
    private boolean onChangeModelStatusVisible(ObservableBoolean modelStatusVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 refreshes the progress value only.
     */
    private boolean onChangeModelProgress(ObservableFloat modelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 refreshes both the value text and its visibility.
     */
    private boolean onChangeModelShowNextPage(ObservableField<String> modelShowNextPage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 watches the image observable inside the model's imageState, not a field of the model
     * itself.
     */
    private boolean onChangeModelQrImageContentImage(ObservableField<Bitmap> modelQrImageContentImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 recomputes the title color from the highlighted flag.
     */
    private boolean onChangeModelTitleTextColor(ObservableBoolean modelTitleTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 watches the count observable inside imageState.
     */
    private boolean onChangeModelQrImageContentCount(ObservableInt modelQrImageContentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 4, the model; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setModel((SGCellProductListItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    static {
        // Runs once per class load, before any instance is built, so the constructors always see a
        // filled map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.SGCellProductListItem_AccountImageTransitionBackground, 11);
    }
}
