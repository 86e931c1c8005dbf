/*
 * Keeps the views of a product list cell in step with an SGCellProductListItemModel whose parts
 * are observable fields. Each observable gets a listener slot and one bit in mDirtyFlags, and a
 * change callback only sets that bit. The later executeBindings pass takes and clears all bits
 * under the lock, re-reads just the dirty values from the model and pushes them into the views.
 * setModel and invalidateAll set bits that every group mask contains, so the next pass refreshes
 * every view and re-registers every listener.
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
 * The views inherited from ProductListItemCellBinding come from the constructor's object array,
 * and the three badge images are held here as fields. Every read or write of mDirtyFlags happens
 * inside synchronized(this), so field callbacks and the binding pass always see one consistent set
 * of bits.
 */
public final class SGCellProductListItemBindingImpl extends ProductListItemCellBinding {

    /**
     * Maps a view id to the slot mapBindings should fill for a view that is found by id rather
     * than by a binding tag; here the transition background lands at index 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits. 0x1 to 0x200 are the ten observables in the order of their listener
     * slots, 0x400 means a new model and 0x800 a full refresh. The -1 start value is replaced with
     * 0x800 by invalidateAll at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * The three trailing badges; executeBindings makes at most one of them visible, chosen by the
     * model's accessory value.
     */
    @NonNull
    public final ImageView mInformationBadge;
    @NonNull
    public final ImageView mErrorBadge;
    @NonNull
    public final ImageView mWarningBadge;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.SGCellProductListItem_AccountImageTransitionBackground, 11);
    }


    /**
     * mapBindings walks the inflated layout and returns an array of 12 views, each placed at the
     * index given by its binding tag or, for ids in sViewsWithIds, by that table; the private
     * constructor then unpacks the array.
     */
    public SGCellProductListItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    /**
     * Array layout: slot 0 is the root, 1 the container, 2 the icon, 3 to 5 the badges, 6 the
     * subtitle, 7 the title, 8 the progress bar, 9 the value text, 10 the action button and 11 the
     * id-only view. The superclass receives slots 1, 2 and 6 to 10.
     */
    private SGCellProductListItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageView) objects[2], (ConstraintLayout) objects[1], (SGProgressBar) objects[8], (SGTextView) objects[7], (SGTextView) objects[6], (SGTextView) objects[9], (Button) objects[10]);

        // The tags on these views only let mapBindings find them; clearing them leaves each bound
        // view with a null tag.
        icon.setTag(null);
        container.setTag(null);
        progressBar.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        valueText.setTag(null);
        actionButton.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        mInformationBadge = (ImageView) objects[3];
        mInformationBadge.setTag(null);
        mErrorBadge = (ImageView) objects[4];
        mErrorBadge.setTag(null);
        mWarningBadge = (ImageView) objects[5];
        mWarningBadge.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(view);
        // Must come last: it sets the full-refresh bit and schedules the first pass, which needs
        // every view field above to be assigned already.
        invalidateAll();
    }

    /**
     * Stores the new model, then sets bit 0x400, which every group mask in executeBindings
     * contains, so the next pass re-reads all values from the new model and moves every listener
     * slot onto its observables. Passing null makes that pass unregister every slot and reset the
     * views to their empty state. notifyPropertyChanged(4) reports variable 4, the same id
     * setVariable accepts.
     */
    @Override
    public final void setModel(@Nullable SGCellProductListItemModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(4);
        // Schedules a pass instead of binding at once, so changes made together are applied in one
        // executeBindings.
        super.requestRebind();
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
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs 0x800. That bit is in every group mask, so any narrower bits
            // already pending are covered and overwriting them loses nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Only id 4 is accepted and routed to setModel through a cast, so an object of another type
     * under id 4 throws ClassCastException. Any other id returns false, telling the caller this
     * layout has no such variable.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGCellProductListItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called when the observable registered in slot localFieldId reports a change. The slot number
     * is the first argument of the matching updateRegistration call in executeBindings, so the
     * cases here, those calls and the bit values must stay matched. Unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelValueText((ObservableField<SpannableString>) object, fieldId);
            case 1:
                return onChangeModelSubtitleText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeModelTrailingAccessory((ObservableField<SGCellProductListItemModel.CellAccessory>) object, fieldId);
            case 3:
                return onChangeModelAccountAvatarTransitionName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeModelShowProgress((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeModelItemOpenProgress((ObservableFloat) object, fieldId);
            case 6:
                return onChangeModelTitleText((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeContentStateUpdateImageBitmap((ObservableField<Bitmap>) object, fieldId);
            case 8:
                return onChangeModelShowErrorState((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeContentStateUpdateImageResource((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, the id an observable field sends when its whole value
     * changes. It sets its one dirty bit and returns true so a rebind is requested; any other id
     * returns false and leaves the flags alone. Example: a new subtitle in slot 1 adds 0x2.
     */
    private boolean onChangeModelValueText(ObservableField<SpannableString> ModelValueText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitleText(ObservableField<String> ModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTrailingAccessory(ObservableField<SGCellProductListItemModel.CellAccessory> ModelTrailingAccessory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelAccountAvatarTransitionName(ObservableField<String> ModelAccountAvatarTransitionName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowProgress(ObservableBoolean ModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelItemOpenProgress(ObservableFloat ModelItemOpenProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleText(ObservableField<String> ModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slots 7 and 9 watch observables of the model's content state object, not fields of the model
     * itself.
     */
    private boolean onChangeContentStateUpdateImageBitmap(ObservableField<Bitmap> ContentStateUpdateImageBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowErrorState(ObservableBoolean ModelShowErrorState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentStateUpdateImageResource(ObservableInt ContentStateUpdateImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two halves. The first reads values for every dirty group and renews its listener
     * registration; the second writes only dirty groups to the views, so a view is touched only
     * when a bit in its mask was set. Each mask is the group's own bit ORed with 0xc00, the
     * new-model and refresh bits: 0xc02, for example, is the subtitle group.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change arriving during this pass sets
        // a fresh bit and triggers a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every group in this pass uses the same model even if setModel
        // runs meanwhile.
        SGCellProductListItemModel Model = model;
        float progressBarProgress = 0.0f;
        SpannableString valueTextState = null;
        String subtitleTextState = null;
        int informationBadgeVisibility = 0;
        int actionButtonVisibility = 0;
        String accountAvatarTransitionNameState = null;
        String titleTextState = null;
        int titleTextVisibility = 0;
        int valueTextColor = 0;
        int progressBarVisibility = 0;
        int updateImageResourceState = 0;
        Bitmap updateImageBitmapState = null;
        int warningBadgeVisibility = 0;
        int errorBadgeVisibility = 0;

        // 0xfff covers bits 0 to 11, every bit that callbacks, setModel and invalidateAll can set.
        // When it misses, the locals keep their defaults, and the write half skips them too
        // because all of its masks miss as well.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableField<SpannableString> modelValueText = null;
                if (Model != null) {
                    // read model.valueText
                    modelValueText = Model.balanceText;
                }
                // Moves slot 0's listener onto whatever field the model now holds and drops the
                // old one; with a null model or field the slot is just unregistered and the value
                // text stays null. Slots 1 to 9 below follow the same pattern.
                updateRegistration(0, modelValueText);
                if (modelValueText != null) {
                    valueTextState = modelValueText.get();
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableField<String> modelSubtitleText = null;
                if (Model != null) {
                    // read model.subtitleText
                    modelSubtitleText = Model.subtitle;
                }
                updateRegistration(1, modelSubtitleText);
                if (modelSubtitleText != null) {
                    subtitleTextState = modelSubtitleText.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableField<SGCellProductListItemModel.CellAccessory> modelTrailingAccessory = null;
                SGCellProductListItemModel.CellAccessory trailingAccessory = null;
                if (Model != null) {
                    // read model.trailingAccessory
                    modelTrailingAccessory = Model.accessory;
                }
                updateRegistration(2, modelTrailingAccessory);
                if (modelTrailingAccessory != null) {
                    trailingAccessory = modelTrailingAccessory.get();
                }
                // These compare against four different constants of one enum, so at most one is
                // true. A null model, field or value makes all four false, and every badge and the
                // button become GONE. Example: WARNING_BADGE makes warningBadgeVisibility VISIBLE
                // and the other three GONE.
                boolean isInformationBadge = trailingAccessory == SGCellProductListItemModel.CellAccessory.INFORMATION_BADGE;
                boolean isDismissButton = trailingAccessory == SGCellProductListItemModel.CellAccessory.DISMISS_BUTTON;
                boolean isWarningBadge = trailingAccessory == SGCellProductListItemModel.CellAccessory.WARNING_BADGE;
                boolean isErrorBadge = trailingAccessory == SGCellProductListItemModel.CellAccessory.ERROR_BADGE;

                if ((dirtyFlags & 0xc04L) != 0) {
                    if (isInformationBadge) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (isDismissButton) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (isWarningBadge) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                    if (isErrorBadge) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                informationBadgeVisibility = isInformationBadge ? View.VISIBLE : View.GONE;
                actionButtonVisibility = isDismissButton ? View.VISIBLE : View.GONE;
                warningBadgeVisibility = isWarningBadge ? View.VISIBLE : View.GONE;
                errorBadgeVisibility = isErrorBadge ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                ObservableField<String> modelAccountAvatarTransitionName = null;
                if (Model != null) {
                    // read model.accountAvatarTransitionName
                    modelAccountAvatarTransitionName = Model.headerTransitionName;
                }
                updateRegistration(3, modelAccountAvatarTransitionName);
                if (modelAccountAvatarTransitionName != null) {
                    accountAvatarTransitionNameState = modelAccountAvatarTransitionName.get();
                }
            }
            // showProgress stays false when the model or its statusVisible field is null, so the
            // bar is hidden by default.
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableBoolean modelShowProgress = null;
                boolean showProgress = false;
                if (Model != null) {
                    // read model.showProgress
                    modelShowProgress = Model.statusVisible;
                }
                updateRegistration(4, modelShowProgress);
                if (modelShowProgress != null) {
                    showProgress = modelShowProgress.get();
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                    if (showProgress) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                progressBarVisibility = showProgress ? View.VISIBLE : View.GONE;
            }
            // Progress falls back to 0.0f without a model or field. Visibility is a separate
            // group, so changing the value neither shows nor hides the bar.
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableFloat modelItemOpenProgress = null;
                if (Model != null) {
                    // read model.itemOpenProgress
                    modelItemOpenProgress = Model.progress;
                }
                updateRegistration(5, modelItemOpenProgress);
                if (modelItemOpenProgress != null) {
                    progressBarProgress = modelItemOpenProgress.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<String> modelTitleText = null;
                if (Model != null) {
                    // read model.titleText
                    modelTitleText = Model.name;
                }
                updateRegistration(6, modelTitleText);
                if (modelTitleText != null) {
                    titleTextState = modelTitleText.get();
                }

                // read model.titleText == null
                boolean modelTitleTextNull = titleTextState == null;
                if ((dirtyFlags & 0xc40L) != 0) {
                    if (modelTitleTextNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // Only a null title hides the view; an empty string keeps it VISIBLE with no text.
                titleTextVisibility = modelTitleTextNull ? View.GONE : View.VISIBLE;
            }
            // The mask 0xd00 is bit 0x100 plus the model and refresh bits. The color is resolved
            // through valueText's resources each time this group runs; a false value or no model
            // gives the primary text color.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableBoolean modelShowErrorState = null;
                boolean showErrorState = false;
                if (Model != null) {
                    // read model.showErrorState
                    modelShowErrorState = Model.balanceHighlighted;
                }
                updateRegistration(8, modelShowErrorState);
                if (modelShowErrorState != null) {
                    showErrorState = modelShowErrorState.get();
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                    if (showErrorState) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read model.showErrorState ? SG_DN_TextColor_Error : SG_DN_TextColor_Primary
                    valueTextColor = ((showErrorState)
                        ? (getColorFromResource(this.valueText, R.color.SG_DN_TextColor_Error))
                        : (getColorFromResource(this.valueText, R.color.SG_DN_TextColor_Primary)));
            }
            // The content state is read once and shared by both image groups. 0xe80 is the union
            // of their masks, 0xc80 and 0xe00, so it is read whenever either group is dirty. The
            // reference itself has no listener: a new content state object is read only in a pass
            // where bit 0x80, 0x200, 0x400 or 0x800 is set.
            if ((dirtyFlags & 0xe80L) != 0) {
                ContentStateModel contentState = null;
                if (Model != null) {
                    // read model.contentState
                    contentState = Model.imageState;
                }

                if ((dirtyFlags & 0xc80L) != 0) {
                    ObservableField<Bitmap> contentStateUpdateImageBitmap = null;
                    if (contentState != null) {
                        // read model.contentState.updateImageBitmap
                        contentStateUpdateImageBitmap = contentState.image;
                    }
                    updateRegistration(7, contentStateUpdateImageBitmap);
                    if (contentStateUpdateImageBitmap != null) {
                        updateImageBitmapState = contentStateUpdateImageBitmap.get();
                    }
                }
                if ((dirtyFlags & 0xe00L) != 0) {
                    ObservableInt contentStateUpdateImageResource = null;
                    if (contentState != null) {
                        // read model.contentState.updateImageResource
                        contentStateUpdateImageResource = contentState.imageRes;
                    }
                    updateRegistration(9, contentStateUpdateImageResource);
                    if (contentStateUpdateImageResource != null) {
                        updateImageResourceState = contentStateUpdateImageResource.get();
                    }
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xc02L) != 0) {
            // The subtitle doubles as the icon's content description, set only behind a platform
            // level check.
            if (getBuildSdkInt() >= 4) {
                icon.setContentDescription(subtitleTextState);
            }
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextState);
        }
        // When both image groups are dirty, as after setModel or invalidateAll, the bitmap is set
        // first and the resource binding then runs on the same icon. Reordering these blocks can
        // change which image ends up showing. A null bitmap is passed to setImageBitmap as is.
        if ((dirtyFlags & 0xc80L) != 0) {
            icon.setImageBitmap(updateImageBitmapState);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            ViewBindingAdapters.bindImageResource(this.icon, updateImageResourceState);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // setTransitionName exists from API 21, hence the check; on older levels the name is
            // not applied.
            if (getBuildSdkInt() >= 21) {
                this.container.setTransitionName(accountAvatarTransitionNameState);
            }
        }
        // Visibility and progress value use separate bits, 0x10 and 0x20, so either can change
        // without rewriting the other.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            SGProgressBar.bindProgress(this.progressBar, progressBarProgress);
        }
        // Text and visibility share bit 0x40, so they always update together.
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextState);
            this.titleText.setVisibility(titleTextVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, valueTextState);
        }
        // Color and text have separate bits: 0x100 recolors without resetting the text, and 0x1
        // resets the text and keeps the color.
        if ((dirtyFlags & 0xd00L) != 0) {
            this.valueText.setTextColor(valueTextColor);
        }
        // All four accessory views are written together from the one accessory value, so only the
        // matching view, or none, ends up visible.
        if ((dirtyFlags & 0xc04L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            this.mInformationBadge.setVisibility(informationBadgeVisibility);
            this.mErrorBadge.setVisibility(errorBadgeVisibility);
            this.mWarningBadge.setVisibility(warningBadgeVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model.valueText
        flag 1 (0x2L): model.subtitleText
        flag 2 (0x4L): model.trailingAccessory
        flag 3 (0x8L): model.accountAvatarTransitionName
        flag 4 (0x10L): model.showProgress
        flag 5 (0x20L): model.itemOpenProgress
        flag 6 (0x40L): model.titleText
        flag 7 (0x80L): contentState.updateImageBitmap
        flag 8 (0x100L): model.showErrorState
        flag 9 (0x200L): contentState.updateImageResource
        flag 10 (0x400L): model
        flag 11 (0x800L): null
        flag 12 (0x1000L): Model.trailingAccessory ? MErrorBadge.VISIBLE : MErrorBadge.GONE
        flag 13 (0x2000L): Model.trailingAccessory ? MErrorBadge.VISIBLE : MErrorBadge.GONE
        flag 14 (0x4000L): Model.titleText == null ? GONE : VISIBLE
        flag 15 (0x8000L): Model.titleText == null ? GONE : VISIBLE
        flag 16 (0x10000L): Model.showProgress ? ProgressBar.VISIBLE : ProgressBar.GONE
        flag 17 (0x20000L): Model.showProgress ? ProgressBar.VISIBLE : ProgressBar.GONE
        flag 18 (0x40000L): model.showErrorState ? SG_DN_TextColor_Error : SG_DN_TextColor_Primary
        flag 19 (0x80000L): model.showErrorState ? SG_DN_TextColor_Error : SG_DN_TextColor_Primary
        flag 20 (0x100000L): Model.trailingAccessory ? MWarningBadge.VISIBLE : MWarningBadge.GONE
        flag 21 (0x200000L): Model.trailingAccessory ? MWarningBadge.VISIBLE : MWarningBadge.GONE
        flag 22 (0x400000L): Model.trailingAccessory ? MInformationBadge.VISIBLE : MInformationBadge.GONE
        flag 23 (0x800000L): Model.trailingAccessory ? MInformationBadge.VISIBLE : MInformationBadge.GONE
        flag 24 (0x1000000L): Model.trailingAccessory ? ActionButton.VISIBLE : ActionButton.GONE
        flag 25 (0x2000000L): Model.trailingAccessory ? ActionButton.VISIBLE : ActionButton.GONE
    flag mapping end*/
}
