/*
 * Binds an account grid cell's model to its views through a dirty-bit scheme that every method
 * shares. setModel, invalidateAll and the onChange handlers only set bits in dirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits under the lock, then re-reads
 * each model observable whose own bit or the model/all bits are set. It re-registers a listener on
 * each one it reads and then pushes the values onto the views. Observable callbacks reach
 * onFieldChange with the local id they were registered under, which picks the handler that sets
 * the matching bit.
 */
package app.databinding5;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.account.logic.SGAccountGridCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.model.SGProgressBarCellModel;
import nz.co.belretro.droidbanking.styleguide.cells.progressbar.ui.SGProgressBarCell;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class AccountGridCellBindingImpl extends AccountGridCellBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views found by resource id rather than by a binding tag, mapped to their slot in the
        // bindings array; the image card lands in slot 10, the last of the 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 10);
    }

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ImageView cardBackground;
    @NonNull
    public final ImageView logo;
    /**
     * Bits 0x1 through 0x800 each mark one model observable, the bit being 1 shifted left by its
     * local id (id 9, contentState.count, is 0x200); 0x1000 marks a new model and 0x2000 a full
     * invalidation. Outside the constructor it is read and written only under synchronized (this).
     */
    public long dirtyFlags;

    public AccountGridCellBindingImpl(@NonNull View root,
          @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree and fills an 11-slot array from the binding
        // tags and sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AccountGridCellBindingImpl(DataBindingComponent bindingComponent, View root,
          Object[] bindings) {
        // Slots 9, 0, 8 and 6 go to the base class fields title, container, subtitle and
        // progressBar; the remaining slots are picked up below.
        super(bindingComponent, root, (SGTextView) bindings[9], (LinearLayout) bindings[0],
              (SGTextView) bindings[8], (SGProgressBarCell) bindings[6]);
        dirtyFlags = -1;
        CardView image = (CardView) bindings[10];
        // Each setTag(null) removes the binding tag that mapBindings used to locate the view.
        title.setTag(null);
        container.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        photo = (ImageView) bindings[2];
        photo.setTag(null);
        leftIcon = (ImageView) bindings[3];
        leftIcon.setTag(null);
        rightIcon = (ImageView) bindings[4];
        rightIcon.setTag(null);
        cardBackground = (ImageView) bindings[5];
        cardBackground.setTag(null);
        logo = (ImageView) bindings[7];
        logo.setTag(null);
        subtitle.setTag(null);
        progressBar.setTag(null);
        // setRootTag ties this binding to the root view, and invalidateAll sets the flags to
        // 0x2000 so the first executeBindings pass refreshes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable SGAccountGridCellModel model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and zeroing the flags under the lock means a change that arrives while
        // the views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults stand in when the model or an observable is null: false, null, 0 or 0f,
        // and they are pushed to the views as they are.
        boolean leftIconVisibleGet = false;
        Bitmap photoBitmapGet = null;
        boolean photoVisibleGet = false;
        String subtitleTextGet = null;
        int logoResIdGet = 0;
        String contentDescriptionGet = null;
        float alphaGet = 0f;
        int countGet = 0;
        int backgroundResIdGet = 0;
        SGAccountCellModel model = this.model;
        boolean cardBackgroundVisibleGet = false;
        ObservableBoolean photoVisible = null;
        ContentStateModel contentState = null;
        String titleTextGet = null;
        ObservableField<String> contentDescription = null;
        ObservableField<String> titleText = null;
        ObservableFloat alpha = null;
        ObservableBoolean cardBackgroundVisible = null;
        SGProgressBarCellModel progressBarModel = null;
        boolean rightIconVisibleGet = false;
        ObservableBoolean rightIconVisible = null;
        ObservableInt logoResId = null;
        ObservableInt count = null;
        ObservableBoolean leftIconVisible = null;
        ObservableInt backgroundResId = null;
        ObservableField<Bitmap> image = null;
        ObservableField<String> subtitleText = null;

        // 0x3fff covers all fourteen bits. Each block below tests its own bit together with 0x3000
        // (new model or invalidate all). Example: a title change alone sets 0x80; 0x80 & 0x3001 is
        // 0, so leftIcon is skipped, while 0x80 & 0x3080 is nonzero, so titleText is re-read and
        // applied.
        if ((dirtyFlags & 0x3fffL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                leftIconVisible = model != null ? model.leftIconVisible : null;
                // updateRegistration listens on the current observable in slot 0 and drops any
                // listener on the previous one, including when a null model leaves the value null.
                updateRegistration(0, leftIconVisible);
                leftIconVisibleGet = leftIconVisible != null ? leftIconVisible.get() : false;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                cardBackgroundVisible = model != null ? model.cardBackgroundVisible : null;
                updateRegistration(1, cardBackgroundVisible);
                cardBackgroundVisibleGet = cardBackgroundVisible != null ? cardBackgroundVisible.get() : false;
            }
            // progressBarModel is a plain field, not an observable, so it is refreshed only when
            // the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0) {
                progressBarModel = model != null ? model.progressBarModel : null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                contentDescription = model != null ? model.contentDescription : null;
                updateRegistration(3, contentDescription);
                contentDescriptionGet = contentDescription != null ? contentDescription.get() : null;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                alpha = model != null ? model.alpha : null;
                updateRegistration(4, alpha);
                alphaGet = alpha != null ? alpha.get() : 0f;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                backgroundResId = model != null ? model.backgroundResId : null;
                updateRegistration(5, backgroundResId);
                backgroundResIdGet = backgroundResId != null ? backgroundResId.get() : 0;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                subtitleText = model != null ? model.subtitleText : null;
                updateRegistration(6, subtitleText);
                subtitleTextGet = subtitleText != null ? subtitleText.get() : null;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                titleText = model != null ? model.titleText : null;
                updateRegistration(7, titleText);
                titleTextGet = titleText != null ? titleText.get() : null;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                photoVisible = model != null ? model.photoVisible : null;
                updateRegistration(8, photoVisible);
                photoVisibleGet = photoVisible != null ? photoVisible.get() : false;
            }
            // contentState is fetched when either of its observables is dirty (image at 0x4, count
            // at 0x200); the inner tests then re-read only the one that changed, unless the model
            // bits are set.
            if ((dirtyFlags & 0x3204L) != 0) {
                contentState = model != null ? model.contentState : null;
                if ((dirtyFlags & 0x3004L) != 0) {
                    image = contentState != null ? contentState.image : null;
                    updateRegistration(2, image);
                    photoBitmapGet = image != null ? image.get() : null;
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    count = contentState != null ? contentState.count : null;
                    updateRegistration(9, count);
                    countGet = count != null ? count.get() : 0;
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                logoResId = model != null ? model.logoResId : null;
                updateRegistration(10, logoResId);
                logoResIdGet = logoResId != null ? logoResId.get() : 0;
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                rightIconVisible = model != null ? model.rightIconVisible : null;
                updateRegistration(11, rightIconVisible);
                rightIconVisibleGet = rightIconVisible != null ? rightIconVisible.get() : false;
            }
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // View.setAlpha exists from API 11, hence the guard; one alpha value drives title,
            // root and subtitle.
            if (getBuildSdkInt() >= 11) {
                title.setAlpha(alphaGet);
                root.setAlpha(alphaGet);
                subtitle.setAlpha(alphaGet);
            }
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(title, titleTextGet);
        }
        // Three sources feed photo: the bitmap from contentState.image, visibility from
        // photoVisible and an image resource from contentState.count. When several are dirty in
        // one pass, they are applied in this order.
        if ((dirtyFlags & 0x3004L) != 0) {
            photo.setImageBitmap(photoBitmapGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            ViewBindingAdapters.bindVisibility(photo, photoVisibleGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            ViewBindingAdapters.bindImageResource(photo, countGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewBindingAdapters.bindVisibility(leftIcon, leftIconVisibleGet);
        }
        // rightIconVisible drives both the right icon and the progress bar.
        if ((dirtyFlags & 0x3800L) != 0) {
            ViewBindingAdapters.bindVisibility(rightIcon, rightIconVisibleGet);
            ViewBindingAdapters.bindVisibility(progressBar, rightIconVisibleGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            ViewBindingAdapters.bindVisibility(cardBackground, cardBackgroundVisibleGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            cardBackground.setBackgroundResource(backgroundResIdGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            logo.setImageResource(logoResIdGet);
        }
        // Only the subtitle carries the content description.
        if ((dirtyFlags & 0x3008L) != 0) {
            if (getBuildSdkInt() >= 4) {
                subtitle.setContentDescription(contentDescriptionGet);
            }
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(subtitle, subtitleTextGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // The progress bar cell receives the plain progressBarModel, which is null when the
            // model is null.
            progressBar.setModel(progressBarModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2000 alone enables every block in executeBindings, so
            // pending per-field bits add nothing.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeModelLeftIconVisible((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeModelCardBackgroundVisible((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeModelContentStateImage((ObservableField<Bitmap>) object, fieldId);
            }
            case 3: {
                return onChangeModelContentDescription((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeModelAlpha((ObservableFloat) object, fieldId);
            }
            case 5: {
                return onChangeModelBackgroundResId((ObservableInt) object, fieldId);
            }
            case 6: {
                return onChangeModelSubtitleText((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onChangeModelTitleText((ObservableField<String>) object, fieldId);
            }
            case 8: {
                return onChangeModelPhotoVisible((ObservableBoolean) object, fieldId);
            }
            case 9: {
                return onChangeModelContentStateCount((ObservableInt) object, fieldId);
            }
            case 10: {
                return onChangeModelLogoResId((ObservableInt) object, fieldId);
            }
            case 11: {
                return onChangeModelRightIconVisible((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * The set() method of an observable reports field id 0, the id for the whole object; this
     * handler then sets bit 0x1 and returns true. Each handler below follows the same pattern with
     * its own bit.
     */
    private boolean onChangeModelLeftIconVisible(ObservableBoolean modelLeftIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCardBackgroundVisible(ObservableBoolean modelCardBackgroundVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContentStateImage(ObservableField<Bitmap> modelContentStateImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelContentDescription(ObservableField<String> modelContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlpha(ObservableFloat modelAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelBackgroundResId(ObservableInt modelBackgroundResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSubtitleText(ObservableField<String> modelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelTitleText(ObservableField<String> modelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPhotoVisible(ObservableBoolean modelPhotoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 appears in no other test, so a count change re-fetches contentState and reapplies
     * only the image resource on photo.
     */
    private boolean onChangeModelContentStateCount(ObservableInt modelContentStateCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelLogoResId(ObservableInt modelLogoResId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelRightIconVisible(ObservableBoolean modelRightIconVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGAccountGridCellModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
