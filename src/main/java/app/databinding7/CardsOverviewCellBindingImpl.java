/*
 * Binds a card overview cell: twelve observables on the cell model drive text, text colour, card
 * art, a background image, an overlay alpha and the visibility of several views. Each observable
 * owns one listener slot and one dirty bit (0x1 to 0x800); replacing the model sets 0x1000, and
 * invalidateAll sets 0x2000. The setters and onFieldChange only set bits and request a rebind.
 * executeBindings then snapshots the bits and refreshes only the views whose mask, 0x3000 plus the
 * property's own bit, meets them. Until a model is set through setCardsOverviewModel or
 * setVariable id 4, the views receive only default values.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.ui.binding.CardArtBindingAdapter;
import nz.co.belretro.droidbanking.R;

public final class CardsOverviewCellBindingImpl extends CardsOverviewBinding {

    /**
     * Views that have layout ids but no binding tag are mapped here to array slots 11 to 19, which
     * mapBindings fills by id. None of these slots is stored in a field of this class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 11);
        sViewsWithIds.put(R.id.startBarrier, 12);
        sViewsWithIds.put(R.id.endBarrier, 13);
        sViewsWithIds.put(R.id.topBarrier, 14);
        sViewsWithIds.put(R.id.bottomBarrier, 15);
        sViewsWithIds.put(R.id.startGradient, 16);
        sViewsWithIds.put(R.id.endGradient, 17);
        sViewsWithIds.put(R.id.topGradient, 18);
        sViewsWithIds.put(R.id.bottomGradient, 19);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowImage;
    @NonNull
    public final android.view.View overlay;
    @NonNull
    public final nz.co.belretro.droidbanking.styleguide.text.SGTextView secondaryText;

    public CardsOverviewCellBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 20 is the array size: slots 0 to 10 come from binding tags and slots 11 to 19 from
        // sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    private CardsOverviewCellBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 0 to 4 and 7 to 9 go to the superclass constructor, while slots 5, 6 and 10 become
        // this class's own fields below.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[9]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[4]
            , (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[7]
            );
        // Tags are cleared on every tagged view, inherited or own, once mapBindings has used them.
        // invalidateAll at the end queues the first full bind.
        this.cardIcon.setTag(null);
        this.cardLayout.setTag(null);
        this.expiryDateText.setTag(null);
        this.cardNumberText.setTag(null);
        this.cardImage.setTag(null);
        this.headerImage.setTag(null);
        this.headerTextView.setTag(null);
        this.productNameText.setTag(null);
        // These three final fields belong to this class, so they can only be assigned here, after
        // the super call has returned.
        this.overlay = (android.view.View) bindings[10];
        this.overlay.setTag(null);
        this.secondaryText = (nz.co.belretro.droidbanking.styleguide.text.SGTextView) bindings[5];
        this.secondaryText.setTag(null);
        this.arrowImage = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.arrowImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2000 is the whole-binding bit. Together with 0x1000 it appears in every
                // per-property mask, so this bit alone makes the next pass re-read and re-apply
                // all twelve observables.
                mDirtyFlags = 0x2000L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the cardsOverviewModel variable
        if (4 == variableId) {
            // A value of another type for id 4 throws ClassCastException. Any other id returns
            // false without touching the binding.
            setCardsOverviewModel((nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCardsOverviewModel(@Nullable nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel CardsOverviewModel) {
        this.cardsOverviewModel = CardsOverviewModel;
        synchronized(this) {
            // 0x1000 is part of every mask in executeBindings, so a new model re-reads and
            // re-registers all twelve observables on the next pass.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so slot n here and bit 1 << n in
        // mDirtyFlags refer to the same model property. For example, slot 10 is cardNumber and bit
        // 0x400. Adding an observable needs a matching case, handler, bit and masks.
        switch (localFieldId) {
            case 0 :
                // The cast assumes slot n always holds the observable type registered for it. An
                // observable of another type in that slot would throw ClassCastException.
                return onChangeCardsOverviewModelExpiryDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCardsOverviewModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCardsOverviewModelBackgroundDrawable((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeCardsOverviewModelCardAlpha((androidx.databinding.ObservableFloat) object, fieldId);
            case 4 :
                return onChangeCardsOverviewModelHeaderText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeCardsOverviewModelBlockedVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeCardsOverviewModelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeCardsOverviewModelHeaderVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeCardsOverviewModelProductName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCardsOverviewModelTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeCardsOverviewModelCardNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeCardsOverviewModelCardVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelExpiryDate(androidx.databinding.ObservableField<java.lang.String> CardsOverviewModelExpiryDate, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the property dirty and returns true,
        // which asks for a rebind. Any other id returns false. The eleven handlers below follow
        // the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelImageUrl(androidx.databinding.ObservableField<java.lang.String> CardsOverviewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelBackgroundDrawable(androidx.databinding.ObservableInt CardsOverviewModelBackgroundDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelCardAlpha(androidx.databinding.ObservableFloat CardsOverviewModelCardAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelHeaderText(androidx.databinding.ObservableField<java.lang.String> CardsOverviewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelBlockedVisible(androidx.databinding.ObservableBoolean CardsOverviewModelBlockedVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelSelected(androidx.databinding.ObservableBoolean CardsOverviewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelHeaderVisible(androidx.databinding.ObservableBoolean CardsOverviewModelHeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelProductName(androidx.databinding.ObservableField<java.lang.String> CardsOverviewModelProductName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelTextColor(androidx.databinding.ObservableInt CardsOverviewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelCardNumber(androidx.databinding.ObservableField<java.lang.String> CardsOverviewModelCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCardsOverviewModelCardVisible(androidx.databinding.ObservableBoolean CardsOverviewModelCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshot and cleared under the lock, so changes made during this pass
            // set new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> cardsOverviewModelExpiryDate = null;
        java.lang.String cardsOverviewModelProductNameGet = null;
        // The model field is read once into a local, so every property in this pass comes from the
        // same model reference.
        nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewCellModel cardsOverviewModel = this.cardsOverviewModel;
        androidx.databinding.ObservableField<java.lang.String> cardsOverviewModelImageUrl = null;
        // The primitive locals start at 0, 0f or false. These defaults are what the views receive
        // whenever the model or an observable is null.
        int cardsOverviewModelBackgroundDrawableGet = 0;
        java.lang.String cardsOverviewModelCardNumberGet = null;
        java.lang.String cardsOverviewModelImageUrlGet = null;
        java.lang.String cardsOverviewModelExpiryDateGet = null;
        int cardsOverviewModelTextColorGet = 0;
        boolean cardsOverviewModelBlockedVisibleGet = false;
        androidx.databinding.ObservableInt cardsOverviewModelBackgroundDrawable = null;
        boolean cardsOverviewModelSelectedGet = false;
        java.lang.String cardsOverviewModelHeaderTextGet = null;
        float cardsOverviewModelCardAlphaGet = 0f;
        androidx.databinding.ObservableField<java.lang.String> cardsOverviewModelCardNumber = null;
        androidx.databinding.ObservableField<java.lang.String> cardsOverviewModelProductName = null;
        androidx.databinding.ObservableField<java.lang.String> cardsOverviewModelHeaderText = null;
        boolean cardsOverviewModelHeaderVisibleGet = false;
        boolean cardsOverviewModelCardVisibleGet = false;
        androidx.databinding.ObservableFloat cardsOverviewModelCardAlpha = null;
        androidx.databinding.ObservableInt cardsOverviewModelTextColor = null;
        androidx.databinding.ObservableBoolean cardsOverviewModelSelected = null;
        androidx.databinding.ObservableBoolean cardsOverviewModelBlockedVisible = null;
        androidx.databinding.ObservableBoolean cardsOverviewModelCardVisible = null;
        androidx.databinding.ObservableBoolean cardsOverviewModelHeaderVisible = null;

        // 0x3fff covers all fourteen bits. Each block below also tests 0x3000 plus its own bit, so
        // a single observable change re-reads only that property.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Example: if only cardNumber changed, dirtyFlags is 0x400. Since 0x400 & 0x3001 is 0,
            // this block is skipped and the expiry value stays null. The expiry write further down
            // uses the same mask, so it is skipped too, and the view keeps its text.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.expiryDate
                        cardsOverviewModelExpiryDate = cardsOverviewModel.getExpiryDate();
                    }
                    // Registration happens even with a null model, which removes any listener
                    // still attached in slot 0 to the previous model's observable.
                    updateRegistration(0, cardsOverviewModelExpiryDate);


                    if (cardsOverviewModelExpiryDate != null) {
                        // read cardsOverviewModel.expiryDate.get()
                        cardsOverviewModelExpiryDateGet = cardsOverviewModelExpiryDate.get();
                    }
            }
            // Same pattern as above, with slot 1 and bit 0x2. An imageUrl change reloads the card
            // art and touches no text.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.imageUrl
                        cardsOverviewModelImageUrl = cardsOverviewModel.getImageUrl();
                    }
                    updateRegistration(1, cardsOverviewModelImageUrl);


                    if (cardsOverviewModelImageUrl != null) {
                        // read cardsOverviewModel.imageUrl.get()
                        cardsOverviewModelImageUrlGet = cardsOverviewModelImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.backgroundDrawable
                        cardsOverviewModelBackgroundDrawable = cardsOverviewModel.getBackgroundDrawable();
                    }
                    // With a null model or observable, the drawable id stays 0 and is still passed
                    // to setImageResource below.
                    updateRegistration(2, cardsOverviewModelBackgroundDrawable);


                    if (cardsOverviewModelBackgroundDrawable != null) {
                        // read cardsOverviewModel.backgroundDrawable.get()
                        cardsOverviewModelBackgroundDrawableGet = cardsOverviewModelBackgroundDrawable.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.cardAlpha
                        cardsOverviewModelCardAlpha = cardsOverviewModel.getCardAlpha();
                    }
                    updateRegistration(3, cardsOverviewModelCardAlpha);


                    if (cardsOverviewModelCardAlpha != null) {
                        // read cardsOverviewModel.cardAlpha.get()
                        cardsOverviewModelCardAlphaGet = cardsOverviewModelCardAlpha.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.headerText
                        cardsOverviewModelHeaderText = cardsOverviewModel.getHeaderText();
                    }
                    updateRegistration(4, cardsOverviewModelHeaderText);


                    if (cardsOverviewModelHeaderText != null) {
                        // read cardsOverviewModel.headerText.get()
                        cardsOverviewModelHeaderTextGet = cardsOverviewModelHeaderText.get();
                    }
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.blockedVisible
                        cardsOverviewModelBlockedVisible = cardsOverviewModel.getBlockedVisible();
                    }
                    updateRegistration(5, cardsOverviewModelBlockedVisible);


                    if (cardsOverviewModelBlockedVisible != null) {
                        // read cardsOverviewModel.blockedVisible.get()
                        cardsOverviewModelBlockedVisibleGet = cardsOverviewModelBlockedVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.selected
                        cardsOverviewModelSelected = cardsOverviewModel.getSelected();
                    }
                    updateRegistration(6, cardsOverviewModelSelected);


                    if (cardsOverviewModelSelected != null) {
                        // read cardsOverviewModel.selected.get()
                        cardsOverviewModelSelectedGet = cardsOverviewModelSelected.get();
                    }
            }
            // Example: a headerVisible change sets 0x80. Only this read and the write that shows
            // or hides headerImage and headerTextView run.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.headerVisible
                        cardsOverviewModelHeaderVisible = cardsOverviewModel.getHeaderVisible();
                    }
                    updateRegistration(7, cardsOverviewModelHeaderVisible);


                    if (cardsOverviewModelHeaderVisible != null) {
                        // read cardsOverviewModel.headerVisible.get()
                        cardsOverviewModelHeaderVisibleGet = cardsOverviewModelHeaderVisible.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.productName
                        cardsOverviewModelProductName = cardsOverviewModel.getProductName();
                    }
                    updateRegistration(8, cardsOverviewModelProductName);


                    if (cardsOverviewModelProductName != null) {
                        // read cardsOverviewModel.productName.get()
                        cardsOverviewModelProductNameGet = cardsOverviewModelProductName.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.textColor
                        cardsOverviewModelTextColor = cardsOverviewModel.getTextColor();
                    }
                    // A null model or observable leaves the colour at 0, which as an ARGB int is
                    // fully transparent. That value is still applied to three text views.
                    updateRegistration(9, cardsOverviewModelTextColor);


                    if (cardsOverviewModelTextColor != null) {
                        // read cardsOverviewModel.textColor.get()
                        cardsOverviewModelTextColorGet = cardsOverviewModelTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.cardNumber
                        cardsOverviewModelCardNumber = cardsOverviewModel.getCardNumber();
                    }
                    updateRegistration(10, cardsOverviewModelCardNumber);


                    if (cardsOverviewModelCardNumber != null) {
                        // read cardsOverviewModel.cardNumber.get()
                        cardsOverviewModelCardNumberGet = cardsOverviewModelCardNumber.get();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (cardsOverviewModel != null) {
                        // read cardsOverviewModel.cardVisible
                        cardsOverviewModelCardVisible = cardsOverviewModel.getCardVisible();
                    }
                    // Slot 11 is the highest slot used, matching bit 0x800, the highest
                    // per-property bit.
                    updateRegistration(11, cardsOverviewModelCardVisible);


                    if (cardsOverviewModelCardVisible != null) {
                        // read cardsOverviewModel.cardVisible.get()
                        cardsOverviewModelCardVisibleGet = cardsOverviewModelCardVisible.get();
                    }
            }
        }
        // The writes use the same masks as the reads above, so a view is written only when the
        // value it uses was read in this pass.
        if ((dirtyFlags & 0x3002L) != 0) {

            // Card art is loaded into cardIcon from the URL string. A null string is passed to the
            // adapter as is.
            CardArtBindingAdapter.loadCardArt(this.cardIcon, cardsOverviewModelImageUrlGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.expiryDateText, cardsOverviewModelExpiryDateGet);
        }
        // Example: a textColor change sets 0x200. Since 0x200 & 0x3200 is non-zero, the colour is
        // re-read and applied here. Since 0x200 & 0x3400 is 0, the card number text is left alone.
        if ((dirtyFlags & 0x3200L) != 0) {

            // One colour is shared by the expiry, card number and product name text. The header
            // text and secondary text are not recoloured here.
            this.expiryDateText.setTextColor(cardsOverviewModelTextColorGet);
            this.cardNumberText.setTextColor(cardsOverviewModelTextColorGet);
            this.productNameText.setTextColor(cardsOverviewModelTextColorGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            TextViewBindingAdapter.setText(this.cardNumberText, cardsOverviewModelCardNumberGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // cardImage gets its image from backgroundDrawable (bit 0x4) and its visibility from
            // cardVisible (bit 0x800). The two are updated independently.
            this.cardImage.setImageResource(cardsOverviewModelBackgroundDrawableGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            ViewBindingAdapters.bindVisibility(this.cardImage, cardsOverviewModelCardVisibleGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // headerVisible drives both the header image and the header text, so they change
            // together.
            ViewBindingAdapters.bindVisibility(this.headerImage, cardsOverviewModelHeaderVisibleGet);
            ViewBindingAdapters.bindVisibility(this.headerTextView, cardsOverviewModelHeaderVisibleGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // headerTextView gets its text from headerText and its visibility from headerVisible.
            // Each is re-applied only when its own bit, or a model or whole-binding bit, is set.
            TextViewBindingAdapter.setText(this.headerTextView, cardsOverviewModelHeaderTextGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewBindingAdapter.setText(this.productNameText, cardsOverviewModelProductNameGet);
        }
        // View.setAlpha exists only from API 11, hence the SDK check. With a null model the
        // overlay gets alpha 0f, which makes it fully transparent.
        if ((dirtyFlags & 0x3008L) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {

            this.overlay.setAlpha(cardsOverviewModelCardAlphaGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // Only the visibility of secondaryText is bound, following blockedVisible. Its text is
            // not set anywhere in this class.
            ViewBindingAdapters.bindVisibility(this.secondaryText, cardsOverviewModelBlockedVisibleGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            // arrowImage visibility follows the selected flag and is re-applied only on bit 0x40,
            // 0x1000 or 0x2000.
            ViewBindingAdapters.bindVisibility(this.arrowImage, cardsOverviewModelSelectedGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardsOverviewModel.expiryDate
        flag 1 (0x2L): cardsOverviewModel.imageUrl
        flag 2 (0x4L): cardsOverviewModel.backgroundDrawable
        flag 3 (0x8L): cardsOverviewModel.cardAlpha
        flag 4 (0x10L): cardsOverviewModel.headerText
        flag 5 (0x20L): cardsOverviewModel.blockedVisible
        flag 6 (0x40L): cardsOverviewModel.selected
        flag 7 (0x80L): cardsOverviewModel.headerVisible
        flag 8 (0x100L): cardsOverviewModel.productName
        flag 9 (0x200L): cardsOverviewModel.textColor
        flag 10 (0x400L): cardsOverviewModel.cardNumber
        flag 11 (0x800L): cardsOverviewModel.cardVisible
        flag 12 (0x1000L): cardsOverviewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
