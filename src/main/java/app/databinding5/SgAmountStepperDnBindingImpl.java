/*
 * Binds an SGAmountStepperModel and the observables in its AmountStepperState to an amount input,
 * minus and plus buttons, an icon and two text views. setModel and any change in an observed field
 * set bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * and pushes only the affected values into the views. Bits 0 to 14 match the local field ids used
 * by updateRegistration and onFieldChange, bit 15 marks a new model and bit 16 a full
 * invalidation. Input flows back too: clicks reach onClick, and typed text reaches both
 * state.amountText and model.setAmountText.
 */
package app.databinding5;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class SgAmountStepperDnBindingImpl extends SgAmountStepperDnBinding implements app.callback.BindingClickListener.Listener, app.listeners.AmountTextWatcher.AmountTextHandler {
    /**
     * Inverse side of the two-way text binding; it is passed to setTextWatcher so edits in
     * amountInput are copied into state.amountText.
     */
    public final InverseBindingListener amountTextListener = new AmountTextListener();
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 16 alone
     * before any bind runs. Every read and write happens under this object's lock.
     */
    public long dirtyFlags = -1L;

    /**
     * Created with callback id 3, which onClick maps to model.stepUp; it is attached to
     * plusButton.
     */
    @Nullable
    public final app.callback.BindingClickListener stepUpListener;
    /**
     * Created with callback id 2, which onClick maps to model.stepDown; it is attached to
     * minusButton.
     */
    @Nullable
    public final app.callback.BindingClickListener stepDownListener;
    /**
     * Built with this binding as its AmountTextHandler and passed as the after-text-changed
     * watcher in setTextWatcher.
     */
    @Nullable
    public final app.listeners.AmountTextWatcher textEditListener;

    /**
     * If model, state or amountText is null, the write stops silently, so with no model the typed
     * text stays only in the view. Writing amountText sets bit 1, and the rebind that follows
     * writes the same text back.
     */
    private final class AmountTextListener implements InverseBindingListener {
        @Override
        public final void onChange() {
            String textString = TextViewBindingAdapter.getTextString(amountInput);
            SGAmountStepperModel model = SgAmountStepperDnBindingImpl.this.model;
            if (model != null) {
                SGAmountStepperModel.AmountStepperState state = model.state;
                if (state != null) {
                    ObservableField<String> amountText = state.amountText;
                    if (amountText != null) {
                        amountText.set(textString);
                    }
                }
            }
        }
    }

    /**
     * mapBindings collects the 8 tagged views of the layout into an array by index. Index 0 is a
     * LinearLayoutCompat that no field keeps.
     */
    public SgAmountStepperDnBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindings) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 8, null, null));
    }

    private SgAmountStepperDnBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        // Array indices map to the base class's positional view parameters; index 0 is not passed
        // up and is only cleared below.
        super(bindings, root, (AppCompatEditText) views[2], (SGCheckableImageView) views[3], (SGCheckableImageView) views[4], (SGTextView) views[1], (LinearLayoutCompat) views[5], (ImageView) views[6], (SGTextView) views[7]);
        // Clearing the tags removes the binding markers that mapBindings read, so the views keep
        // no leftover tags.
        this.amountInput.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        this.captionText.setTag(null);
        ((LinearLayoutCompat) views[0]).setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.valueText.setTag(null);
        // Stores this binding on root so it can be looked up from the view later.
        setRootTag(root);
        // These listeners are built once and reused; executeBindings attaches them only when bit
        // 16 is set.
        this.stepUpListener = new app.callback.BindingClickListener(this, 3);
        this.stepDownListener = new app.callback.BindingClickListener(this, 2);
        this.textEditListener = new app.listeners.AmountTextWatcher(this);
        // Sets dirtyFlags to bit 16 and schedules the first executeBindings, which reads every
        // field and attaches the listeners.
        invalidateAll();
    }

    /**
     * Dispatches by callback id: 2 calls stepDown, 3 calls stepUp and any other id does nothing.
     * With a null model, clicks are ignored.
     */
    @Override
    public final void onClick(int id) {
        if (id != 2) {
            if (id == 3) {
                SGAmountStepperModel model = this.model;
                if (model != null) {
                    model.stepUp();
                }
            }
            return;
        }
        SGAmountStepperModel model2 = this.model;
        if (model2 != null) {
            model2.stepDown();
        }
    }

    /**
     * Forwards the edited text to the model and is ignored while model is null. Because
     * amountTextListener is attached as well, the model sees an edit both through setAmountText
     * and through state.amountText.
     */
    @Override
    public final void onTextChanged(Editable editable) {
        SGAmountStepperModel model = this.model;
        if (model != null) {
            model.setAmountText(editable);
        }
    }

    /**
     * Sets bit 15 so every state field is reread and each registration moves to the new state's
     * observables. 4 is the same variable id that setVariable accepts. requestRebind schedules the
     * pass rather than running the bindings here.
     */
    @Override
    public final void setModel(@Nullable SGAmountStepperModel model) {
        this.model = model;
        // The bit is set under the lock because executeBindings takes and clears the flags under
        // the same lock.
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Runs on the rebind requested by setModel, invalidateAll or onFieldChange. Each state field
     * is reread only when its own bit, bit 15 or bit 16 is set. Each view setter below uses the
     * same mask, so an unchanged field leaves its view untouched.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        SGAmountStepperModel.AmountStepperState state;
        ObservableInt valueTextColor;
        int valueTextColor2 = 0;
        ObservableField<String> amountText;
        String amountText2 = null;
        ObservableField<View.OnFocusChangeListener> focusListener;
        View.OnFocusChangeListener focusListener2 = null;
        ObservableField<InputFilter[]> inputFilters;
        InputFilter[] inputFilters2 = null;
        ObservableBoolean buttonsVisible;
        boolean enabled = false;
        boolean captionVisible = false;
        boolean buttonsVisible2 = false;
        boolean iconVisible = false;
        boolean focusable = false;
        ObservableBoolean enabled2;
        ObservableInt captionColor2;
        int captionColor3 = 0;
        ObservableBoolean readOnly;
        ObservableField<String> captionText;
        String captionText2 = null;
        ObservableBoolean captionVisible2;
        ObservableBoolean iconVisible2;
        ObservableInt imeOptions;
        int imeOptions2 = 0;
        ObservableField<String> valueText;
        String valueText2 = null;
        ObservableInt iconRes;
        int iconRes2 = 0;
        ObservableInt captionStyle2;
        int captionStyle3 = 0;
        SgAmountStepperDnBindingImpl amountStepperBindingImpl2 = this;
        // Takes and clears the flags in one step under the lock, so a change that arrives during
        // this pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = amountStepperBindingImpl2.dirtyFlags;
            amountStepperBindingImpl2.dirtyFlags = 0;
        }
        SGAmountStepperModel model2 = amountStepperBindingImpl2.model;
        // 131071 covers bits 0 to 16, so this block is skipped only when nothing is pending.
        long dirty = dirtyFlags & 131071;
        if (dirty != 0) {
            if (model2 != null) {
                state = model2.state;
            } else {
                state = null;
            }
            // Each mask is one field bit plus 98304, which is bits 15 and 16; 98305 here is bit 0,
            // for valueTextColor. Example: a new model gives 32768, and 32768 & 98305 is non-zero,
            // so the colour is reread.
            if ((dirtyFlags & 98305) != 0) {
                if (state != null) {
                    valueTextColor = state.valueTextColor;
                } else {
                    valueTextColor = null;
                }
                // Re-registers slot 0 on the current observable and replaces the old one. Passing
                // null drops the listener, so a removed state stops triggering rebinds.
                amountStepperBindingImpl2.updateRegistration(0, valueTextColor);
                if (valueTextColor != null) {
                    valueTextColor2 = valueTextColor.get();
                }
            }
            if ((dirtyFlags & 98306) != 0) {
                if (state != null) {
                    amountText = state.amountText;
                } else {
                    amountText = null;
                }
                // Slot 1 tracks amountText, the same field amountTextListener writes, so typed
                // text comes back through onFieldChange as bit 1.
                amountStepperBindingImpl2.updateRegistration(1, amountText);
                if (amountText != null) {
                    amountText2 = amountText.get();
                }
            }
            if ((dirtyFlags & 98308) != 0) {
                if (state != null) {
                    focusListener = state.focusListener;
                } else {
                    focusListener = null;
                }
                amountStepperBindingImpl2.updateRegistration(2, focusListener);
                if (focusListener != null) {
                    focusListener2 = focusListener.get();
                }
            }
            if ((dirtyFlags & 98312) != 0) {
                if (state != null) {
                    inputFilters = state.inputFilters;
                } else {
                    inputFilters = null;
                }
                amountStepperBindingImpl2.updateRegistration(3, inputFilters);
                if (inputFilters != null) {
                    inputFilters2 = inputFilters.get();
                }
            }
            if ((dirtyFlags & 98320) != 0) {
                if (state != null) {
                    iconRes = state.iconRes;
                } else {
                    iconRes = null;
                }
                amountStepperBindingImpl2.updateRegistration(4, iconRes);
                if (iconRes != null) {
                    iconRes2 = iconRes.get();
                }
            }
            if ((dirtyFlags & 98336) != 0) {
                if (state != null) {
                    enabled2 = state.enabled;
                } else {
                    enabled2 = null;
                }
                amountStepperBindingImpl2.updateRegistration(5, enabled2);
                if (enabled2 != null) {
                    enabled = enabled2.get();
                }
            }
            if ((dirtyFlags & 98368) != 0) {
                if (state != null) {
                    captionStyle2 = state.captionStyle;
                } else {
                    captionStyle2 = null;
                }
                amountStepperBindingImpl2.updateRegistration(6, captionStyle2);
                if (captionStyle2 != null) {
                    captionStyle3 = captionStyle2.get();
                }
            }
            if ((dirtyFlags & 98432) != 0) {
                if (state != null) {
                    captionVisible2 = state.captionVisible;
                } else {
                    captionVisible2 = null;
                }
                amountStepperBindingImpl2.updateRegistration(7, captionVisible2);
                if (captionVisible2 != null) {
                    captionVisible = captionVisible2.get();
                }
            }
            if ((dirtyFlags & 98560) != 0) {
                if (state != null) {
                    readOnly = state.readOnly;
                } else {
                    readOnly = null;
                }
                amountStepperBindingImpl2.updateRegistration(8, readOnly);
                // A missing readOnly counts as false, so the field stays focusable; readOnly true
                // gives focusable false.
                focusable = !(readOnly != null ? readOnly.get() : false);
            }
            if ((dirtyFlags & 98816) != 0) {
                if (state != null) {
                    buttonsVisible = state.buttonsVisible;
                } else {
                    buttonsVisible = null;
                }
                amountStepperBindingImpl2.updateRegistration(9, buttonsVisible);
                if (buttonsVisible != null) {
                    buttonsVisible2 = buttonsVisible.get();
                }
            }
            if ((dirtyFlags & 99328) != 0) {
                if (state != null) {
                    iconVisible2 = state.iconVisible;
                } else {
                    iconVisible2 = null;
                }
                amountStepperBindingImpl2.updateRegistration(10, iconVisible2);
                if (iconVisible2 != null) {
                    iconVisible = iconVisible2.get();
                }
            }
            if ((dirtyFlags & 100352) != 0) {
                if (state != null) {
                    captionColor2 = state.captionColor;
                } else {
                    captionColor2 = null;
                }
                amountStepperBindingImpl2.updateRegistration(11, captionColor2);
                if (captionColor2 != null) {
                    captionColor3 = captionColor2.get();
                }
            }
            if ((dirtyFlags & 102400) != 0) {
                if (state != null) {
                    captionText = state.captionText;
                } else {
                    captionText = null;
                }
                amountStepperBindingImpl2.updateRegistration(12, captionText);
                if (captionText != null) {
                    captionText2 = captionText.get();
                }
            }
            if ((dirtyFlags & 106496) != 0) {
                if (state != null) {
                    imeOptions = state.imeOptions;
                } else {
                    imeOptions = null;
                }
                amountStepperBindingImpl2.updateRegistration(13, imeOptions);
                if (imeOptions != null) {
                    imeOptions2 = imeOptions.get();
                }
            }
            if ((dirtyFlags & 114688) != 0) {
                if (state != null) {
                    valueText = state.valueText;
                } else {
                    valueText = null;
                }
                amountStepperBindingImpl2.updateRegistration(14, valueText);
                if (valueText != null) {
                    valueText2 = valueText.get();
                }
            }
        }
        // One flag enables the input and both buttons. With no model or state, every value keeps
        // its default of false, 0 or null, so the input and buttons are disabled and every text
        // setter receives null.
        if ((98336 & dirtyFlags) != 0) {
            amountStepperBindingImpl2.amountInput.setEnabled(enabled);
            amountStepperBindingImpl2.minusButton.setEnabled(enabled);
            amountStepperBindingImpl2.plusButton.setEnabled(enabled);
        }
        if ((98306 & dirtyFlags) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value echoed back through amountTextListener is not written again.
            TextViewBindingAdapter.setText(amountStepperBindingImpl2.amountInput, amountText2);
        }
        if ((98308 & dirtyFlags) != 0) {
            amountStepperBindingImpl2.amountInput.setOnFocusChangeListener(focusListener2);
        }
        if ((98312 & dirtyFlags) != 0) {
            ViewBindingAdapters.bindFilters(amountStepperBindingImpl2.amountInput, inputFilters2);
        }
        // imeOptions is applied only when the build SDK reported by ViewDataBinding is at least 3.
        if ((106496 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 3) {
            amountStepperBindingImpl2.amountInput.setImeOptions(imeOptions2);
        }
        // Both focus flags follow readOnly, so a read-only input cannot take focus by touch
        // either.
        if ((98560 & dirtyFlags) != 0) {
            amountStepperBindingImpl2.amountInput.setFocusable(focusable);
            amountStepperBindingImpl2.amountInput.setFocusableInTouchMode(focusable);
        }
        // Only bit 16 attaches the listeners, on the first bind and after invalidateAll but not on
        // a model change. They read this.model when they fire, so they need no rebinding.
        if ((65536 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setTextWatcher(amountStepperBindingImpl2.amountInput, null, null, amountStepperBindingImpl2.textEditListener, amountStepperBindingImpl2.amountTextListener);
            amountStepperBindingImpl2.minusButton.setOnClickListener(amountStepperBindingImpl2.stepDownListener);
            amountStepperBindingImpl2.plusButton.setOnClickListener(amountStepperBindingImpl2.stepUpListener);
        }
        if ((98816 & dirtyFlags) != 0) {
            ViewBindingAdapters.bindVisibility(amountStepperBindingImpl2.minusButton, buttonsVisible2);
            ViewBindingAdapters.bindVisibility(amountStepperBindingImpl2.plusButton, buttonsVisible2);
        }
        if ((dirtyFlags & 98368) != 0) {
            amountStepperBindingImpl2.captionText.setTextStyle(captionStyle3);
        }
        if ((dirtyFlags & 102400) != 0) {
            TextViewBindingAdapter.setText(amountStepperBindingImpl2.captionText, captionText2);
        }
        if ((dirtyFlags & 100352) != 0) {
            amountStepperBindingImpl2.captionText.setTextColourResource(captionColor3);
        }
        if ((dirtyFlags & 98432) != 0) {
            ViewBindingAdapters.bindVisibility(amountStepperBindingImpl2.captionText, captionVisible);
        }
        // The icon flag is applied to container, not to iconView itself.
        if ((dirtyFlags & 99328) != 0) {
            ViewBindingAdapters.bindVisibility(amountStepperBindingImpl2.container, iconVisible);
        }
        // iconRes is 0 here when the state or its iconRes is null.
        if ((dirtyFlags & 98320) != 0) {
            amountStepperBindingImpl2.iconView.setImageResource(iconRes2);
        }
        if ((dirtyFlags & 98305) != 0) {
            amountStepperBindingImpl2.valueText.setTextColourResource(valueTextColor2);
        }
        if ((dirtyFlags & 114688) != 0) {
            TextViewBindingAdapter.setText(amountStepperBindingImpl2.valueText, valueText2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit remains, including the model bit set before the scheduled pass runs.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces the flags with bit 16 instead of adding to them. Every mask in executeBindings
     * includes that bit, so the next pass rereads all fields and reattaches the listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 65536;
        }
        requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId changes. fieldId 0 means the whole
     * value changed, as ObservableInt, ObservableBoolean and ObservableField report on set. That
     * case sets bit 1 << localFieldId and returns true to request a rebind. Example: slot 1 is
     * amountText, so its change sets bit 1 (value 2) and later rewrites amountInput. Any other
     * fieldId returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableInt observableInt = (ObservableInt) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableField observableField = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                ObservableField observableField2 = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                ObservableField observableField3 = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                ObservableInt observableInt2 = (ObservableInt) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                ObservableBoolean observableBoolean = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                ObservableInt observableInt3 = (ObservableInt) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                ObservableBoolean observableBoolean2 = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            case 8:
                ObservableBoolean observableBoolean3 = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 256;
                    }
                    return true;
                }
                return false;
            case 9:
                ObservableBoolean observableBoolean4 = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 512;
                    }
                    return true;
                }
                return false;
            case 10:
                ObservableBoolean observableBoolean5 = (ObservableBoolean) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1024;
                    }
                    return true;
                }
                return false;
            case 11:
                ObservableInt observableInt4 = (ObservableInt) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2048;
                    }
                    return true;
                }
                return false;
            case 12:
                ObservableField observableField4 = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4096;
                    }
                    return true;
                }
                return false;
            case 13:
                ObservableInt observableInt5 = (ObservableInt) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8192;
                    }
                    return true;
                }
                return false;
            case 14:
                ObservableField observableField5 = (ObservableField) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16384;
                    }
                    return true;
                }
                return false;
            // executeBindings registers only slots 0 to 14, so any other id is ignored.
            default:
                return false;
        }
    }

    /**
     * Accepts only variable id 4 and routes it through setModel; any other id returns false. A
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 != variableId) {
            return false;
        }
        setModel((SGAmountStepperModel) variable);
        return true;
    }
}
