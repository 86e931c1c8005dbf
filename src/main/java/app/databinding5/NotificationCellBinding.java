/*
 * Binds a dismissible notification cell to an SGNotificationActionModel through androidx data
 * binding. A call to setModel, or a change in one of the model's observable fields, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then re-reads and re-registers only the observables whose bits are set. It pushes
 * the values to the action button, card, container, icon and the two text views. onFieldChange
 * maps each registered observable's local id back to its bit, and taps on the container reach
 * onClick, which calls the model listener's onDismiss.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ContentStateModel;
import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.dismissiblenotification.SGNotificationActionModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Implements BindingClickListener.Listener so that the listener built in the constructor can call
 * back into onClick.
 */
public final class NotificationCellBinding extends SgNotificationActionDnBinding implements BindingClickListener.Listener {

    /**
     * Created once in the constructor with callback id 1. It is attached to the container only on
     * a full-invalidation pass, and its clicks land in onClick.
     */
    @Nullable
    public final BindingClickListener actionClickListener;

    /**
     * Pending-change bits: 0x1 through 0x1000 belong to the thirteen observables registered under
     * local ids 0 to 12 (bit = 1 << id), 0x2000 marks a new model and 0x4000 a full invalidation.
     * It starts at -1 with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x4000. Apart from the initializer, every access in this class happens inside
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views found by resource id: mapBindings stores the dismiss view at slot 8 and
        // topContainer at slot 9 of the 10-slot array built in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss, 8);
        sViewsWithIds.put(R.id.topContainer, 9);
    }

    @NonNull
    public final RelativeLayout mainLayout;

    public NotificationCellBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree under root and returns 10 slots, which the private
        // constructor below casts to their view types.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private NotificationCellBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 7, 1, 3, 4, 6 and 5 become the superclass fields for the button, card, container,
        // icon, title and subtitle. Slot 0 is the root FrameLayout and slot 2 is the main layout,
        // which is held here.
        super(bindingComponent, root, (Button) bindings[7],
        (CardView) bindings[1],
        (RelativeLayout) bindings[3],
        (ImageView) bindings[4],
        (SGTextView) bindings[6],
        (SGTextView) bindings[5]
        );
        // Mapping is finished, so each view's binding tag is cleared.
        actionButton.setTag(null);
        card.setTag(null);
        container.setTag(null);
        icon.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        mainLayout = (RelativeLayout) bindings[2];
        mainLayout.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        // Records this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // The listener must exist before invalidateAll, because the 0x4000 pass that call requests
        // is the one that installs it on the container.
        actionClickListener = new BindingClickListener(this, 1);
        // Sets only the 0x4000 bit and requests the first bind, which applies every value and the
        // click listener.
        invalidateAll();
    }

    @Override
    public final void setModel(@Nullable SGNotificationActionModel model) {
        // The model is stored before its bit is set, so any pass triggered by that bit reads the
        // new model.
        this.mModel = model;
        synchronized(this) {
            // 0x2000 appears in every mask in executeBindings except the 0x4000-only listener
            // step, so a new model refreshes every view value.
            dirtyFlags |= 0x2000L;
        }
        // 4 is the same variable id that setVariable accepts.
        notifyPropertyChanged(4);
        // Asks the base class to schedule executeBindings instead of updating the views here.
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableInt buttonColor = null;
        int buttonColorGetRoot = 0;
        CharSequence messageGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> message = null;
        boolean buttonEnabled = false;
        androidx.databinding.ObservableBoolean buttonEnabledContentStateModel = null;
        boolean clickable = false;
        boolean messageVisible = false;
        androidx.databinding.ObservableBoolean messageVisibleContentStateModel = null;
        androidx.databinding.ObservableInt titleColorContentStateModel = null;
        int backgroundRes = 0;
        androidx.databinding.ObservableInt backgroundResContentStateModel = null;
        int messageColor = 0;
        androidx.databinding.ObservableInt messageColorModel = null;
        androidx.databinding.ObservableInt countGet = null;
        int titleColor = 0;
        CharSequence title = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> caption = null;
        android.graphics.Bitmap image = null;
        ContentStateModel contentState = null;
        String label = null;
        boolean enabled = false;
        androidx.databinding.ObservableBoolean enabledModel = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> imageGet = null;
        androidx.databinding.ObservableField<java.lang.String> label1 = null;
        SGNotificationActionModel model = this.mModel;
        int countDrawableRes = 0;
        androidx.databinding.ObservableField<java.lang.String> linkUrl = null;
        String linkUrlGet = null;

        // 0x7fff covers every bit. With none set, no value is read, and every apply step below is
        // skipped as well.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each block tests its observable's own bit together with 0x2000 and 0x4000. It reads
            // the observable from the model and registers it under its local id, where
            // updateRegistration replaces whatever that id watched before. A null model leaves the
            // observable null and the value at the default declared above.
            if (((dirtyFlags & 0x6001L) != 0)) {

                    if (model != null) {
                        buttonColor = model.getButtonColor();
                    }
                    updateRegistration(0, buttonColor);
                    buttonColorGetRoot = 0;
                    if (buttonColor != null) {
                        buttonColorGetRoot = buttonColor.get();
                    }
                    // The observable holds a color resource id. A 0 stays 0 and reaches
                    // setTextColor as-is; any other id is resolved through the root view's
                    // Context, e.g. the id of an opaque red color resource becomes 0xFFFF0000.
                    if (buttonColorGetRoot != 0) {
                        buttonColorGetRoot = getRoot().getContext().getColor(buttonColorGetRoot);
                    }
            }
            if (((dirtyFlags & 0x6002L) != 0)) {

                    if (model != null) {
                        message = model.getMessage();
                    }
                    // Registered under id 1 even when null, so a null model also drops the earlier
                    // registration.
                    updateRegistration(1, message);


                    if (message != null) {
                        messageGet = message.get();
                    }
            }
            if (((dirtyFlags & 0x6004L) != 0)) {

                    if (model != null) {
                        buttonEnabledContentStateModel = model.getButtonEnabled();
                    }
                    updateRegistration(2, buttonEnabledContentStateModel);


                    if (buttonEnabledContentStateModel != null) {
                        buttonEnabled = buttonEnabledContentStateModel.get();
                    }
            }
            // clickable is a plain value, not an observable, so nothing is registered for it. It
            // is re-read only on a new model or a full invalidation.
            if (((dirtyFlags & 0x6000L) != 0)) {

                    if (model != null) {
                        clickable = model.getClickable();
                    }
            }
            if (((dirtyFlags & 0x6010L) != 0)) {

                    if (model != null) {
                        messageVisibleContentStateModel = model.getMessageVisible();
                    }
                    updateRegistration(4, messageVisibleContentStateModel);


                    if (messageVisibleContentStateModel != null) {
                        messageVisible = messageVisibleContentStateModel.get();
                    }
            }
            // The action background resource id is shared by the container and the main layout in
            // the apply step.
            if (((dirtyFlags & 0x6020L) != 0)) {

                    if (model != null) {
                        backgroundResContentStateModel = model.getActionBackgroundRes();
                    }
                    updateRegistration(5, backgroundResContentStateModel);


                    if (backgroundResContentStateModel != null) {
                        backgroundRes = backgroundResContentStateModel.get();
                    }
            }
            if (((dirtyFlags & 0x6040L) != 0)) {

                    if (model != null) {
                        titleColorContentStateModel = model.getTitleColor();
                    }
                    updateRegistration(6, titleColorContentStateModel);


                    if (titleColorContentStateModel != null) {
                        titleColor = titleColorContentStateModel.get();
                    }
            }
            if (((dirtyFlags & 0x6080L) != 0)) {

                    if (model != null) {
                        messageColorModel = model.getMessageColor();
                    }
                    updateRegistration(7, messageColorModel);


                    if (messageColorModel != null) {
                        messageColor = messageColorModel.get();
                    }
            }
            if (((dirtyFlags & 0x6100L) != 0)) {

                    if (model != null) {
                        caption = model.getTitle();
                    }
                    updateRegistration(8, caption);


                    if (caption != null) {
                        title = caption.get();
                    }
            }
            // 0x6608 joins the image, count and label bits with the model bits, so the text state
            // is fetched once for whichever of its nested observables needs it. A null text state
            // leaves all three null and their values at the defaults.
            if (((dirtyFlags & 0x6608L) != 0)) {

                    if (model != null) {
                        contentState = model.getTextState();
                    }


                    if ((dirtyFlags & 0x6008L) != 0) {


                            if (contentState != null) {
                                imageGet = contentState.image;
                            }
                            updateRegistration(3, imageGet);


                            if (imageGet != null) {
                                image = imageGet.get();
                            }
                    }
                    if (((dirtyFlags & 0x6200L) != 0)) {

                            if (contentState != null) {
                                countGet = contentState.count;
                            }
                            updateRegistration(9, countGet);


                            if (countGet != null) {
                                // count holds a drawable resource id, which is later applied to
                                // the icon.
                                countDrawableRes = countGet.get();
                            }
                    }
                    if (((dirtyFlags & 0x6400L) != 0)) {

                            if (contentState != null) {
                                label1 = contentState.label;
                            }
                            updateRegistration(10, label1);


                            if (label1 != null) {
                                label = label1.get();
                            }
                    }
            }
            // The link URL string becomes the action button's text in the apply step.
            if (((dirtyFlags & 0x6800L) != 0)) {

                    if (model != null) {
                        linkUrl = model.getLinkUrl();
                    }
                    updateRegistration(11, linkUrl);


                    if (linkUrl != null) {
                        linkUrlGet = linkUrl.get();
                    }
            }
            // enabled owns bit 0x1000, so its mask is 0x7000.
            if (((dirtyFlags & 0x7000L) != 0)) {

                    if (model != null) {
                        enabledModel = model.getEnabled();
                    }
                    updateRegistration(12, enabledModel);


                    if (enabledModel != null) {
                        enabled = enabledModel.get();
                    }
            }
        }
        // The apply steps reuse the masks of the reads, so each setter runs only when its value
        // was just recomputed in this pass.
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, linkUrlGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.actionButton.setTextColor(buttonColorGetRoot);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingAdapters.bindVisibility(this.actionButton, buttonEnabled);
        }
        // One flag drives both the clickable and the focusable state of the card.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.card.setClickable(clickable);
            this.card.setFocusable(clickable);
        }
        // The same resource id becomes the background of both views; 0 removes both backgrounds.
        if ((dirtyFlags & 0x6020L) != 0) {
            this.container.setBackgroundResource(backgroundRes);
            this.mainLayout.setBackgroundResource(backgroundRes);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            ViewBindingAdapters.bindVisibility(this.container, messageVisible);
        }
        // This runs only on a full invalidation. The listener object never changes, so model and
        // field changes do not reattach it.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.container.setOnClickListener(this.actionClickListener);
        }
        // When both the image and the count are dirty, as on any model change, the bitmap is set
        // first and the count's resource is applied to the icon after it.
        if ((dirtyFlags & 0x6008L) != 0) {
            this.icon.setImageBitmap(image);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewBindingAdapters.bindVisibility(this.icon, enabled);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            ViewBindingAdapters.bindImageResource(this.icon, countDrawableRes);
        }
        // The model's message text goes to the title view, and below, the model's title text goes
        // to the subtitle view. The two text colors follow the same crossing.
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.title, messageGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // messageColor is handed to setTextColourResource unresolved, unlike the button color,
            // which is resolved through the Context above.
            this.title.setTextColourResource(messageColor);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, title);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.subtitle.setTextColourResource(titleColor);
        }
    }
    /**
     * Runs when the container is tapped, and the callback argument is ignored. Nothing happens
     * when the model or its listener is null.
     */
    @Override
    public final void onClick(int callbackArg_0) {
        SGNotificationActionModel model = this.mModel;
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            SGNotificationActionModel.ActionListener listener = model.getListener();
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }
    /**
     * True while any bit is set, for example between a setModel or field change and the next
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces the bits instead of ORing them, since 0x4000 alone matches every mask, so earlier
     * pending bits would add nothing.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4000L;
        }
        requestRebind();
    }
    /**
     * localFieldId is the id an observable was registered under in executeBindings, and ids 0 to
     * 12 map to bits 1 << id. For example, a new value set on the model's message field arrives as
     * id 1 and sets 0x2. An unknown id returns false. A true result is what leads the library to
     * request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelButtonColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelMessage((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeModelButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelContentStateImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 4 :
                return onChangeModelMessageVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelBackgroundRes((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeModelTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelMessageColor((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelTitle((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeModelContentStateCount((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeModelContentStateLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelLinkUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0, which the Observable field classes report
     * when their value is set. Any other field id returns false and changes nothing.
     */
    private boolean onChangeModelButtonColor(androidx.databinding.ObservableInt ModelButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessage(androidx.databinding.ObservableField<java.lang.CharSequence> ModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelButtonEnabled(androidx.databinding.ObservableBoolean ModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentStateImage(androidx.databinding.ObservableField<android.graphics.Bitmap> ModelContentStateImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageVisible(androidx.databinding.ObservableBoolean ModelMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBackgroundRes(androidx.databinding.ObservableInt ModelBackgroundRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitleColor(androidx.databinding.ObservableInt ModelTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessageColor(androidx.databinding.ObservableInt ModelMessageColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.databinding.ObservableField<java.lang.CharSequence> ModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentStateCount(androidx.databinding.ObservableInt ModelContentStateCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContentStateLabel(androidx.databinding.ObservableField<java.lang.String> ModelContentStateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLinkUrl(androidx.databinding.ObservableField<java.lang.String> ModelLinkUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean ModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }


    /**
     * Only variable id 4, the model, is accepted. Any other id leaves the binding untouched and
     * returns false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGNotificationActionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
