/*
 * Connects a pin pad layout to SGPinPadModel: eleven text buttons, an image backspace button and a
 * dot container. The 0x10 flag is set only by invalidateAll. When it is set, executeBindings gives
 * every text button a font and attaches a click listener to every key. Each listener carries a
 * source id that onClick routes to the model. The three observables of pinPadState sit in slots 0
 * to 2 and set bits 0x1, 0x2 and 0x4 through onFieldChange. setModel sets 0x8. The masks 0x19,
 * 0x1a and 0x1c combine each of those bits with 0x8 and 0x10.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;

/**
 * Binding for a twelve-key pin pad. Each key click reaches onClick through an BindingClickListener
 * carrying a source id. The model's pin pad state drives the submit key's text and visibility and
 * the backspace key's visibility.
 */
public final class SgPinpadDnBindingImpl extends SgPinpadDnBinding implements BindingClickListener.Listener {

    /**
     * The initial all-bits value is overwritten with 0x10 by the invalidateAll call at the end of
     * the constructor.
     */
    public long dirtyFlags = -1L;

    /**
     * Only dotContainer is found by view id, into slot 13. The other views are found through their
     * binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.dotContainer, 13);
    }

    public SgPinpadDnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fourteen slots: 0 is the root layout, 1 to 11 are text buttons, 12 is the image button
        // and 13 is the dot container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    private SgPinpadDnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 is passed first, and slot 10 comes after slot 12, so the argument order does not
        // follow the slot order.
        super(bindingComponent, root, (Button) bindings[11], (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4], (Button) bindings[5], (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (Button) bindings[9], (ImageButton) bindings[12], (Button) bindings[10], (LinearLayout) bindings[13]);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.button4.setTag(null);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.button7.setTag(null);
        this.button8.setTag(null);
        this.button9.setTag(null);
        this.button10.setTag(null);
        this.backspaceButton.setTag(null);
        this.button11.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Each source id equals the digit its key enters, except 11, which enters 0, 10, which
        // submits, and 12, which deletes. The listeners are created before invalidateAll so they
        // exist when the binding pass attaches them.
        digit1Listener = new BindingClickListener(this, 1);
        digit0Listener = new BindingClickListener(this, 11);
        digit9Listener = new BindingClickListener(this, 9);
        digit7Listener = new BindingClickListener(this, 7);
        digit3Listener = new BindingClickListener(this, 3);
        digit4Listener = new BindingClickListener(this, 4);
        deleteListener = new BindingClickListener(this, 12);
        digit2Listener = new BindingClickListener(this, 2);
        submitListener = new BindingClickListener(this, 10);
        digit8Listener = new BindingClickListener(this, 8);
        digit6Listener = new BindingClickListener(this, 6);
        digit5Listener = new BindingClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SGPinPadModel model = this.pinPadModel;
        final boolean visible;
        final String text;
        final boolean backspaceVisible;
        // pinPadState is read once for all three steps. A null model or state leaves each value
        // false or null but still updates that slot's registration.
        if (0 != ((dirtyFlags & 0x19L) | (dirtyFlags & 0x1aL) | (dirtyFlags & 0x1cL))) {
            final SGPinPadModel.PinPadState pinPadState = model != null ? model.pinPadState : null;
            if ((dirtyFlags & 0x19L) != 0) {
                final ObservableBoolean visibleObservable = pinPadState != null ? pinPadState.visibleObservable : null;
                updateRegistration(0, visibleObservable);
                // A missing observable gives false, so the submit key is passed false for
                // bindVisibility.
                visible = visibleObservable != null && visibleObservable.get();
            } else {
                visible = false;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                final ObservableField<String> textObservable = pinPadState != null ? pinPadState.text : null;
                updateRegistration(1, textObservable);
                // Without an observable the text is null, and null is still passed to setText in
                // the apply phase.
                text = textObservable != null ? textObservable.get() : null;
            } else {
                text = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                final ObservableBoolean backspaceVisibleObservable = pinPadState != null ? pinPadState.backspaceVisibleObservable : null;
                updateRegistration(2, backspaceVisibleObservable);
                backspaceVisible = backspaceVisibleObservable != null && backspaceVisibleObservable.get();
            } else {
                backspaceVisible = false;
            }
        } else {
            visible = false;
            text = null;
            backspaceVisible = false;
        }
        // Only invalidateAll sets 0x10; setModel sets 0x8. Example: a setModel after construction
        // leaves 0x8 & 0x10 = 0, so fonts and listeners are not reattached. The existing listeners
        // keep working because onClick reads the current model when the key is clicked.
        if (0 != (dirtyFlags & 0x10L)) {
            ViewBindingAdapters.bindFont(this.button1, R.id.FontRegularBold);
            // The button fields do not match the digits they enter: button1 enters 0 (source 11),
            // and buttonN enters N - 1 up to button10, which enters 9.
            this.button1.setOnClickListener(digit0Listener);
            ViewBindingAdapters.bindFont(this.button2, R.id.FontRegularBold);
            this.button2.setOnClickListener(digit1Listener);
            ViewBindingAdapters.bindFont(this.button3, R.id.FontRegularBold);
            this.button3.setOnClickListener(digit2Listener);
            ViewBindingAdapters.bindFont(this.button4, R.id.FontRegularBold);
            this.button4.setOnClickListener(digit3Listener);
            ViewBindingAdapters.bindFont(this.button5, R.id.FontRegularBold);
            this.button5.setOnClickListener(digit4Listener);
            ViewBindingAdapters.bindFont(this.button6, R.id.FontRegularBold);
            this.button6.setOnClickListener(digit5Listener);
            ViewBindingAdapters.bindFont(this.button7, R.id.FontRegularBold);
            this.button7.setOnClickListener(digit6Listener);
            ViewBindingAdapters.bindFont(this.button8, R.id.FontRegularBold);
            this.button8.setOnClickListener(digit7Listener);
            ViewBindingAdapters.bindFont(this.button9, R.id.FontRegularBold);
            this.button9.setOnClickListener(digit8Listener);
            ViewBindingAdapters.bindFont(this.button10, R.id.FontRegularBold);
            this.button10.setOnClickListener(digit9Listener);
            // The image backspace button gets only a listener, with no font.
            this.backspaceButton.setOnClickListener(deleteListener);
            ViewBindingAdapters.bindFont(this.button11, R.id.FontRegularBold);
            // button11 is the submit key, and it is also the button whose text and visibility
            // follow pinPadState below.
            this.button11.setOnClickListener(submitListener);
        }
        if (0 != (dirtyFlags & 0x1cL)) {
            // Backspace visibility follows only backspaceVisibleObservable, bit 0x4.
            ViewBindingAdapters.bindVisibility(this.backspaceButton, backspaceVisible);
        }
        if (0 != (dirtyFlags & 0x1aL)) {
            TextViewBindingAdapter.setText(this.button11, text);
        }
        if (0 != (dirtyFlags & 0x19L)) {
            ViewBindingAdapters.bindVisibility(this.button11, visible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask, because 0x10 & 0x19, 0x10 & 0x1a and 0x10 & 0x1c are
            // all nonzero.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The cases match the slots registered in executeBindings: 0 visible, 1 text, 2 backspace
        // visibility.
        switch (localFieldId) {
            case 0: {
                return onChangePinPadStateVisibleObservable((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangePinPadStateText((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangePinPadStateBackspaceVisibleObservable((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangePinPadStateVisibleObservable(ObservableBoolean pinPadStateVisibleObservable, int fieldId) {
        // Only a whole-value change (fieldId 0) marks the slot dirty. Any other property id
        // returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePinPadStateText(ObservableField<String> pinPadStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePinPadStateBackspaceVisibleObservable(ObservableBoolean pinPadStateBackspaceVisibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean result = false;
        // Variable id 4 is the pin pad model. Any other id is refused.
        if (4 == variableId) {
            setModel((SGPinPadModel) variable);
            result = true;
        }
        return result;
    }

    @Override
    public final void setModel(@Nullable SGPinPadModel pinPadModel) {
        // The model is stored before 0x8 is set, so the rebind reads the new pinPadState and moves
        // all three registrations to its observables.
        this.pinPadModel = pinPadModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(1);
                }
                break;
            }
            case 2: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(2);
                }
                break;
            }
            case 3: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(3);
                }
                break;
            }
            case 4: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(4);
                }
                break;
            }
            case 5: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(5);
                }
                break;
            }
            case 6: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(6);
                }
                break;
            }
            case 7: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(7);
                }
                break;
            }
            case 8: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(8);
                }
                break;
            }
            case 9: {
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(9);
                }
                break;
            }
            case 10: {
                // Submit does not go through onDigitClicked. It calls onSubmit on the model's
                // listener, and a null model or listener skips it silently.
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    SGPinPadModel.PinPadListener pinPadListener = pinPadModel.listener;
                    if (pinPadListener != null) {
                        pinPadListener.onSubmit();
                    }
                }
                break;
            }
            case 11: {
                // Source id 11 is the key that enters 0, which is why no source id 0 is used.
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDigitClicked(0);
                }
                break;
            }
            case 12: {
                // Delete is source id 12 and goes to onDeleteClicked, not to a digit call.
                SGPinPadModel pinPadModel = this.pinPadModel;
                if (pinPadModel != null) {
                    pinPadModel.onDeleteClicked();
                }
                break;
            }
        }
    }

    /**
     * Each of the twelve listener fields is assigned exactly once in the constructor with its own
     * source id. Being final, no key's listener can be replaced after construction.
     */
    @Nullable
    public final BindingClickListener digit1Listener;

    @Nullable
    public final BindingClickListener digit0Listener;

    @Nullable
    public final BindingClickListener digit9Listener;

    @Nullable
    public final BindingClickListener digit7Listener;

    @Nullable
    public final BindingClickListener digit3Listener;

    @Nullable
    public final BindingClickListener digit4Listener;

    @Nullable
    public final BindingClickListener deleteListener;

    @Nullable
    public final BindingClickListener digit2Listener;

    @Nullable
    public final BindingClickListener submitListener;

    @Nullable
    public final BindingClickListener digit8Listener;

    @Nullable
    public final BindingClickListener digit6Listener;

    @Nullable
    public final BindingClickListener digit5Listener;

}
