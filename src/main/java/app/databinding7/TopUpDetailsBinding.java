/*
 * Binds a WhatsNewPresenter's page state to a two-panel detail layout. Each panel has a container,
 * title, body, image, disclaimer and footer, and there are primary and negative buttons. Sixteen
 * observable fields of the state each get a listener slot (0 to 15) and a matching dirty bit;
 * 0x10000 marks a new presenter and 0x20000 a full rebind. executeBindings snapshots the bits,
 * reads the state once, rereads and re-registers only the dirty fields, then writes only the
 * affected views. Button clicks return through select, which acts on whichever presenter is set at
 * click time.
 */
package app.databinding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import accountopening.ui.PositionClickListener;
import app.whatsnew.WhatsNewPresenter;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.buttons.SGBorderlessButtonAction;
import nz.co.belretro.droidbanking.styleguide.cells.sectionlinebreak.SGCellSectionLineBreak;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class TopUpDetailsBinding extends ItemDetailBinding implements PositionClickListener.PositionCallback {
    /**
     * Maps the divider's view id to binding index 15, so mapBindings finds that view by id and
     * puts it in the last slot of its 16-entry array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 15);
    }

    /**
     * Bits 0x1 to 0x8000 follow slots 0 to 15 in onFieldChange order; 0x10000 is set by setModel
     * and 0x20000 by invalidateAll. The field starts as all ones, but the constructor's
     * invalidateAll assigns 0x20000. In this class it is only read or written inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;
    /**
     * Click listener attached to the primary button. It is built with id 2, and case 2 of select
     * calls goToNextPage.
     */
    @Nullable
    public final PositionClickListener mCallback3;
    /**
     * Click listener attached to the negative button. It is built with id 1, and case 1 of select
     * flushes the navigator and resets the index.
     */
    @Nullable
    public final PositionClickListener mCallback2;

    public TopUpDetailsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 16 is the number of binding indexes, 0 to 15, including the divider that is found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private TopUpDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives fourteen views by binding index. Index 0, the root
        // RelativeLayout, and index 15, the divider, are not passed up.
        super(bindingComponent, root, (SGTextView) bindings[10], (SGTextView) bindings[11], (SGTextView) bindings[12],
                (ImageView) bindings[8], (View) bindings[7], (SGTextView) bindings[9],
                (SGBorderlessButtonAction) bindings[13], (SGTextView) bindings[4], (SGTextView) bindings[5],
                (SGTextView) bindings[6], (ImageView) bindings[2], (View) bindings[1], (SGTextView) bindings[3],
                (SGBorderlessButtonAction) bindings[14]);
        SGCellSectionLineBreak divider = (SGCellSectionLineBreak) bindings[15];
        // Clearing each view's tag removes the marker mapBindings used to locate it.
        secondBody.setTag(null);
        secondDisclaimer.setTag(null);
        secondFooter.setTag(null);
        secondImage.setTag(null);
        secondContainer.setTag(null);
        secondTitle.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        negativeButton.setTag(null);
        firstBody.setTag(null);
        firstDisclaimer.setTag(null);
        firstFooter.setTag(null);
        firstImage.setTag(null);
        firstContainer.setTag(null);
        firstTitle.setTag(null);
        primaryButton.setTag(null);
        setRootTag(root);
        // Both listeners are built before invalidateAll so that the full-rebind pass has them
        // ready to attach.
        mCallback3 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 1);
        // Sets 0x20000 so the first pass reads every field and attaches both click listeners, even
        // before a model is set.
        invalidateAll();
    }

    /**
     * Handles a click using the id its PositionClickListener was built with. The presenter is read
     * at click time, so replacing the model needs no listener rebind. With no model, or an id
     * other than 1 or 2, nothing happens.
     */
    @Override
    public final void select(int button) {
        switch (button) {
            case 1: {
                // Copying the field into a local means the null check and the calls below all use
                // the same presenter, even if setModel runs in between.
                WhatsNewPresenter model = this.model;
                if (model != null) {
                    model.navigator.flush();
                    model.index = 0;
                }
                break;
            }
            case 2: {
                WhatsNewPresenter model = this.model;
                if (model != null) {
                    model.goToNextPage();
                }
                break;
            }
        }
    }

    /**
     * Stores the presenter and sets bit 0x10000. Every read and write mask includes that bit,
     * except the click-listener mask 0x20000, so all sixteen fields are reread from the new state
     * while the listeners stay attached. notifyPropertyChanged(5) uses the id that setVariable
     * accepts.
     */
    @Override
    public final void setModel(@Nullable WhatsNewPresenter model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while views update sets new
            // bits and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field has a holder local and a value local. Both keep null, 0 or false when the
        // model, its state or the field is missing, and those defaults are what the views receive.
        CharSequence pageStateSecondFooterGet = null;
        WhatsNewPresenter model = this.model;
        int pageStateSecondImageGet = 0;
        int pageStateFirstImageGet = 0;
        CharSequence pageStateSecondDisclaimerGet = null;
        String pageStateSecondTitleGet = null;
        String pageStateNegativeButtonGet = null;
        boolean pageStateFirstFooterVisibleGet = false;
        WhatsNewPresenter.PageState pageState = null;
        CharSequence pageStateFirstFooterGet = null;
        ObservableBoolean pageStateSecondFooterVisible = null;
        CharSequence pageStateFirstBodyGet = null;
        boolean pageStateSecondFooterVisibleGet = false;
        CharSequence pageStateSecondBodyGet = null;
        boolean pageStateSecondVisibleGet = false;
        boolean pageStateFirstVisibleGet = false;
        CharSequence pageStateFirstDisclaimerGet = null;
        String pageStateFirstTitleGet = null;
        ObservableInt pageStateSecondImage = null;
        ObservableField<CharSequence> pageStateSecondFooter = null;
        String pageStatePrimaryButtonGet = null;
        ObservableField<String> pageStatePrimaryButton = null;
        ObservableField<String> pageStateNegativeButton = null;
        ObservableField<String> pageStateFirstTitle1 = null;
        ObservableField<String> pageStateSecondTitle1 = null;
        ObservableField<CharSequence> pageStateSecondDisclaimer1 = null;
        ObservableInt pageStateFirstImage1 = null;
        ObservableBoolean pageStateFirstFooterVisible1 = null;
        ObservableBoolean pageStateSecondVisible1 = null;
        ObservableField<CharSequence> pageStateSecondBody1 = null;
        ObservableField<CharSequence> pageStateFirstBody2 = null;
        ObservableField<CharSequence> pageStateFirstDisclaimer1 = null;
        ObservableBoolean pageStateFirstVisible1 = null;
        ObservableField<CharSequence> pageStateFirstFooter1 = null;

        // 0x3ffff covers all eighteen bits; when no bit is set, nothing is read.
        if ((dirtyFlags & 0x3ffffL) != 0) {

            // state is read once per pass whenever anything is dirty. A null model leaves it null,
            // so every field below resolves to its default.
            if (model != null) {
                // read model.state
                pageState = model.state;
            }

            // Each group mask is the field's own bit plus 0x30000, the new-model and full-rebind
            // bits. Here 0x30001 means secondFooter changed or everything must be reread.
            if ((dirtyFlags & 0x30001L) != 0) {

                if (pageState != null) {
                    // read model.state.secondFooter
                    pageStateSecondFooter = pageState.secondFooter;
                }
                // Slot 0 matches case 0 in onFieldChange. Registering the current field replaces
                // the listener on whichever field the slot held before, so a new state object's
                // fields are followed from now on.
                updateRegistration(0, pageStateSecondFooter);


                // get() runs after registration, so any change from this point on is caught.
                if (pageStateSecondFooter != null) {
                    // read model.state.secondFooter.get()
                    pageStateSecondFooterGet = pageStateSecondFooter.get();
                }
            }
            // Bit 0x2 covers the negative button's label, which is written in the second phase.
            if ((dirtyFlags & 0x30002L) != 0) {

                if (pageState != null) {
                    // read model.state.negativeButton
                    pageStateNegativeButton = pageState.negativeButton;
                }
                updateRegistration(1, pageStateNegativeButton);


                if (pageStateNegativeButton != null) {
                    // read model.state.negativeButton.get()
                    pageStateNegativeButtonGet = pageStateNegativeButton.get();
                }
            }
            // secondVisible, bit 0x4, drives the visibility of the second panel's container.
            if ((dirtyFlags & 0x30004L) != 0) {

                if (pageState != null) {
                    // read model.state.secondVisible
                    pageStateSecondVisible1 = pageState.secondVisible;
                }
                updateRegistration(2, pageStateSecondVisible1);


                if (pageStateSecondVisible1 != null) {
                    // read model.state.secondVisible.get()
                    pageStateSecondVisibleGet = pageStateSecondVisible1.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {

                if (pageState != null) {
                    // read model.state.primaryButton
                    pageStatePrimaryButton = pageState.primaryButton;
                }
                updateRegistration(3, pageStatePrimaryButton);


                if (pageStatePrimaryButton != null) {
                    // read model.state.primaryButton.get()
                    pageStatePrimaryButtonGet = pageStatePrimaryButton.get();
                }
            }
            // The image fields are ObservableInt, and their value goes straight to
            // setImageResource, so a missing state gives 0.
            if ((dirtyFlags & 0x30010L) != 0) {

                if (pageState != null) {
                    // read model.state.firstImage
                    pageStateFirstImage1 = pageState.firstImage;
                }
                updateRegistration(4, pageStateFirstImage1);


                if (pageStateFirstImage1 != null) {
                    // read model.state.firstImage.get()
                    pageStateFirstImageGet = pageStateFirstImage1.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {

                if (pageState != null) {
                    // read model.state.secondImage
                    pageStateSecondImage = pageState.secondImage;
                }
                updateRegistration(5, pageStateSecondImage);


                if (pageStateSecondImage != null) {
                    // read model.state.secondImage.get()
                    pageStateSecondImageGet = pageStateSecondImage.get();
                }
            }
            // firstFooterVisible, bit 0x40, is read here and later applied to firstDisclaimer's
            // visibility.
            if ((dirtyFlags & 0x30040L) != 0) {

                if (pageState != null) {
                    // read model.state.firstFooterVisible
                    pageStateFirstFooterVisible1 = pageState.firstFooterVisible;
                }
                updateRegistration(6, pageStateFirstFooterVisible1);


                if (pageStateFirstFooterVisible1 != null) {
                    // read model.state.firstFooterVisible.get()
                    pageStateFirstFooterVisibleGet = pageStateFirstFooterVisible1.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {

                if (pageState != null) {
                    // read model.state.firstBody
                    pageStateFirstBody2 = pageState.firstBody;
                }
                updateRegistration(7, pageStateFirstBody2);


                if (pageStateFirstBody2 != null) {
                    // read model.state.firstBody.get()
                    pageStateFirstBodyGet = pageStateFirstBody2.get();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {

                if (pageState != null) {
                    // read model.state.firstDisclaimer
                    pageStateFirstDisclaimer1 = pageState.firstDisclaimer;
                }
                updateRegistration(8, pageStateFirstDisclaimer1);


                if (pageStateFirstDisclaimer1 != null) {
                    // read model.state.firstDisclaimer.get()
                    pageStateFirstDisclaimerGet = pageStateFirstDisclaimer1.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {

                if (pageState != null) {
                    // read model.state.secondBody
                    pageStateSecondBody1 = pageState.secondBody;
                }
                updateRegistration(9, pageStateSecondBody1);


                if (pageStateSecondBody1 != null) {
                    // read model.state.secondBody.get()
                    pageStateSecondBodyGet = pageStateSecondBody1.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {

                if (pageState != null) {
                    // read model.state.firstTitle
                    pageStateFirstTitle1 = pageState.firstTitle;
                }
                updateRegistration(10, pageStateFirstTitle1);


                if (pageStateFirstTitle1 != null) {
                    // read model.state.firstTitle.get()
                    pageStateFirstTitleGet = pageStateFirstTitle1.get();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {

                if (pageState != null) {
                    // read model.state.secondTitle
                    pageStateSecondTitle1 = pageState.secondTitle;
                }
                updateRegistration(11, pageStateSecondTitle1);


                if (pageStateSecondTitle1 != null) {
                    // read model.state.secondTitle.get()
                    pageStateSecondTitleGet = pageStateSecondTitle1.get();
                }
            }
            // secondFooterVisible, bit 0x1000, is read here and later applied to
            // secondDisclaimer's visibility.
            if ((dirtyFlags & 0x31000L) != 0) {

                if (pageState != null) {
                    // read model.state.secondFooterVisible
                    pageStateSecondFooterVisible = pageState.secondFooterVisible;
                }
                updateRegistration(12, pageStateSecondFooterVisible);


                if (pageStateSecondFooterVisible != null) {
                    // read model.state.secondFooterVisible.get()
                    pageStateSecondFooterVisibleGet = pageStateSecondFooterVisible.get();
                }
            }
            if ((dirtyFlags & 0x32000L) != 0) {

                if (pageState != null) {
                    // read model.state.secondDisclaimer
                    pageStateSecondDisclaimer1 = pageState.secondDisclaimer;
                }
                updateRegistration(13, pageStateSecondDisclaimer1);


                if (pageStateSecondDisclaimer1 != null) {
                    // read model.state.secondDisclaimer.get()
                    pageStateSecondDisclaimerGet = pageStateSecondDisclaimer1.get();
                }
            }
            // Example: only firstVisible changed, so dirtyFlags is 0x4000. 0x4000 & 0x34000 is
            // non-zero and this block runs, while 0x4000 & 0x38000 is 0 and the firstFooter block
            // below is skipped.
            if ((dirtyFlags & 0x34000L) != 0) {

                if (pageState != null) {
                    // read model.state.firstVisible
                    pageStateFirstVisible1 = pageState.firstVisible;
                }
                updateRegistration(14, pageStateFirstVisible1);


                if (pageStateFirstVisible1 != null) {
                    // read model.state.firstVisible.get()
                    pageStateFirstVisibleGet = pageStateFirstVisible1.get();
                }
            }
            // 0x38000 is firstFooter's bit 0x8000 plus the model and full-rebind bits.
            if ((dirtyFlags & 0x38000L) != 0) {

                if (pageState != null) {
                    // read model.state.firstFooter
                    pageStateFirstFooter1 = pageState.firstFooter;
                }
                updateRegistration(15, pageStateFirstFooter1);


                if (pageStateFirstFooter1 != null) {
                    // read model.state.firstFooter.get()
                    pageStateFirstFooterGet = pageStateFirstFooter1.get();
                }
            }
        }
        // Writes use the same masks as the reads, so each view is only set from a value reread in
        // this pass.
        if ((dirtyFlags & 0x30200L) != 0) {

            TextViewBindingAdapter.setText(this.secondBody, pageStateSecondBodyGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {

            // secondDisclaimer's visibility comes from secondFooterVisible (slot 12), while its
            // text comes from secondDisclaimer (slot 13).
            ViewBindingAdapters.bindVisibility(this.secondDisclaimer, pageStateSecondFooterVisibleGet);
        }
        if ((dirtyFlags & 0x32000L) != 0) {

            TextViewBindingAdapter.setText(this.secondDisclaimer, pageStateSecondDisclaimerGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            TextViewBindingAdapter.setText(this.secondFooter, pageStateSecondFooterGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {

            // The resource id comes from the state's ObservableInt; with no state, 0 is passed.
            this.secondImage.setImageResource(pageStateSecondImageGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {

            // The cast to LinearLayout throws ClassCastException at bind time if the layout gives
            // this view another type.
            ViewBindingAdapters.bindVisibility((LinearLayout) this.secondContainer, pageStateSecondVisibleGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {

            TextViewBindingAdapter.setText(this.secondTitle, pageStateSecondTitleGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {

            TextViewBindingAdapter.setText(this.negativeButton, pageStateNegativeButtonGet);
        }
        // Listeners are attached only on a full rebind (0x20000), which the constructor triggers.
        // setModel's bit 0x10000 does not match, because select reads the current presenter
        // itself.
        if ((dirtyFlags & 0x20000L) != 0) {

            this.negativeButton.setOnClickListener(this.mCallback2);
            this.primaryButton.setOnClickListener(this.mCallback3);
        }
        if ((dirtyFlags & 0x30080L) != 0) {

            TextViewBindingAdapter.setText(this.firstBody, pageStateFirstBodyGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {

            // firstDisclaimer's visibility follows firstFooterVisible (slot 6), while its text
            // follows firstDisclaimer (slot 8).
            ViewBindingAdapters.bindVisibility(this.firstDisclaimer, pageStateFirstFooterVisibleGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {

            TextViewBindingAdapter.setText(this.firstDisclaimer, pageStateFirstDisclaimerGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {

            TextViewBindingAdapter.setText(this.firstFooter, pageStateFirstFooterGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {

            this.firstImage.setImageResource(pageStateFirstImageGet);
        }
        if ((dirtyFlags & 0x34000L) != 0) {

            // The same LinearLayout cast rule applies to firstContainer, whose visibility follows
            // firstVisible (bit 0x4000).
            ViewBindingAdapters.bindVisibility((LinearLayout) this.firstContainer, pageStateFirstVisibleGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {

            TextViewBindingAdapter.setText(this.firstTitle, pageStateFirstTitleGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {

            // The primary button's label is written last, from bit 0x8.
            TextViewBindingAdapter.setText(this.primaryButton, pageStatePrimaryButtonGet);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the constructor's full-rebind bit before the
            // first pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x20000 alone matches every mask, so any other pending
            // bits add nothing.
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Marks the dirty bit of the observed field at {@code localFieldId} when it reports a change
     * of all its properties ({@code fieldId} 0).
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers equal those passed to updateRegistration in executeBindings, so the cast in
        // each case matches the field type registered in that slot.
        switch (localFieldId) {
            case 0 : {
                return onChangeModelStateSecondFooter((ObservableField<CharSequence>) object, fieldId);
            }
            case 1 : {
                return onChangeModelStateNegativeButton((ObservableField<String>) object, fieldId);
            }
            case 2 : {
                return onChangeModelStateSecondVisible((ObservableBoolean) object, fieldId);
            }
            case 3 : {
                return onChangeModelStatePrimaryButton((ObservableField<String>) object, fieldId);
            }
            case 4 : {
                return onChangeModelStateFirstImage((ObservableInt) object, fieldId);
            }
            case 5 : {
                return onChangeModelStateSecondImage((ObservableInt) object, fieldId);
            }
            case 6 : {
                return onChangeModelStateFirstFooterVisible((ObservableBoolean) object, fieldId);
            }
            case 7 : {
                return onChangeModelStateFirstBody((ObservableField<CharSequence>) object, fieldId);
            }
            case 8 : {
                return onChangeModelStateFirstDisclaimer((ObservableField<CharSequence>) object, fieldId);
            }
            case 9 : {
                return onChangeModelStateSecondBody((ObservableField<CharSequence>) object, fieldId);
            }
            case 10 : {
                return onChangeModelStateFirstTitle((ObservableField<String>) object, fieldId);
            }
            case 11 : {
                return onChangeModelStateSecondTitle((ObservableField<String>) object, fieldId);
            }
            case 12 : {
                return onChangeModelStateSecondFooterVisible((ObservableBoolean) object, fieldId);
            }
            case 13 : {
                return onChangeModelStateSecondDisclaimer((ObservableField<CharSequence>) object, fieldId);
            }
            case 14 : {
                return onChangeModelStateFirstVisible((ObservableBoolean) object, fieldId);
            }
            case 15 : {
                return onChangeModelStateFirstFooter((ObservableField<CharSequence>) object, fieldId);
            }
        }
        // Slots outside 0 to 15 report no change and request no rebind.
        return false;
    }
    private boolean onChangeModelStateSecondFooter(ObservableField<CharSequence> ModelStateSecondFooter, int fieldId) {
        // Only a whole-field change (fieldId 0) sets the bit; other property ids return false.
        // Each handler below follows the same rule with its own bit, so slot n sets 1L << n; for
        // example, slot 15 sets 0x8000.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateNegativeButton(ObservableField<String> ModelStateNegativeButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateSecondVisible(ObservableBoolean ModelStateSecondVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatePrimaryButton(ObservableField<String> ModelStatePrimaryButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstImage(ObservableInt ModelStateFirstImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateSecondImage(ObservableInt ModelStateSecondImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstFooterVisible(ObservableBoolean ModelStateFirstFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstBody(ObservableField<CharSequence> ModelStateFirstBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstDisclaimer(ObservableField<CharSequence> ModelStateFirstDisclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateSecondBody(ObservableField<CharSequence> ModelStateSecondBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstTitle(ObservableField<String> ModelStateFirstTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateSecondTitle(ObservableField<String> ModelStateSecondTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateSecondFooterVisible(ObservableBoolean ModelStateSecondFooterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateSecondDisclaimer(ObservableField<CharSequence> ModelStateSecondDisclaimer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstVisible(ObservableBoolean ModelStateFirstVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateFirstFooter(ObservableField<CharSequence> ModelStateFirstFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the presenter's variable id and matches setModel's notifyPropertyChanged. Any other
        // id returns false, so the caller knows this layout does not take that variable.
        if (5 == variableId) {
            setModel((WhatsNewPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
