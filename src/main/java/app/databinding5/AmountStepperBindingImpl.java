/*
 * Binds an amount-stepper layout to an SGAmountStepperModel. Fourteen observable values in the
 * model's state drive the edit field, the plus and minus buttons, the title, the subtitle, the
 * icon and the container, and user input flows back into the model. Changes are tracked in the
 * dirtyFlags bitmask: onFieldChange and setModel set bits, and executeBindings snapshots and
 * clears them, re-reads only the values whose bits are set and pushes those values to the views.
 * Button clicks come back through onClick. Typed text goes into state.amountText through
 * amountInputListener, and into onAmountTextChanged through the AmountTextWatcher, which is built
 * with this binding as its handler.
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
import app.callback.BindingClickListener;
import app.listeners.AmountTextWatcher;
import nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic.SGAmountStepperModel;
import nz.co.belretro.droidbanking.styleguide.image.SGCheckableImageView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Implements BindingClickListener.Listener to receive plus and minus clicks by id, and
 * AmountTextWatcher.AmountTextHandler to receive edited text, so the click listeners and the
 * watcher all call back into this one object.
 */
public final class AmountStepperBindingImpl extends AmountStepperBinding implements BindingClickListener.Listener, AmountTextWatcher.AmountTextHandler {

    /**
     * Text watcher built with this binding as its handler. It is attached to amountField only in
     * the full-invalidate branch of executeBindings.
     */
    @Nullable
    public final AmountTextWatcher amountTextWatcher;
    /**
     * Click listener for plusButton, created with id 3, which onClick maps to incrementAmount.
     */
    @Nullable
    public final BindingClickListener plusClickListener;
    /**
     * Click listener for minusButton, created with id 2, which onClick maps to decrementAmount.
     */
    @Nullable
    public final BindingClickListener minusClickListener;
    /**
     * Pending-change bitmask guarded by synchronized(this). Bit 1<<i marks the state field with
     * local slot i (0 to 13), 16384 marks a new model and 32768 marks a full invalidate. For
     * example, a titleText change sets 1<<11 = 2048.
     */
    public long dirtyFlags;

    public AmountStepperBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings collects the layout's 8 tagged views into an array whose index 0 is the root
        // LinearLayoutCompat. The private constructor casts each slot to its view type and hands
        // it to the base class.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, null, null));
    }

    private AmountStepperBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (AppCompatEditText) bindings[2], (SGCheckableImageView) bindings[3], (SGCheckableImageView) bindings[4], (SGTextView) bindings[1], (LinearLayoutCompat) bindings[5], (ImageView) bindings[6], (SGTextView) bindings[7]);
        // Every bit is set, so hasPendingBindings reports true while construction runs;
        // invalidateAll below narrows this to the single 32768 bit.
        this.dirtyFlags = -1;
        // Clears the layout tags that mapBindings used to find each view, then setRootTag ties the
        // root view to this binding.
        this.amountField.setTag(null);
        this.minusButton.setTag(null);
        this.plusButton.setTag(null);
        this.titleView.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        // The listeners are created before invalidateAll, so they exist when the first
        // executeBindings reaches the 32768 branch that attaches them.
        this.plusClickListener = new BindingClickListener(this, 3);
        this.amountTextWatcher = new AmountTextWatcher(this);
        this.minusClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask tested in executeBindings includes 32768, so
            // this one bit makes the next pass refresh every view and attach the listeners.
            this.dirtyFlags = 32768;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even a lone model or invalidate bit, means executeBindings still has
            // work to do.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 4 is the model, the same id that setModel announces through
        // notifyPropertyChanged. Any other id is refused, so the caller knows this layout does not
        // take it.
        if (4 != variableId) {
            return false;
        }
        setModel((SGAmountStepperModel) variable);
        return true;
    }

    @Override
    public final void setModel(@Nullable SGAmountStepperModel stepperModel) {
        // Only the 16384 bit is added. Every executeBindings mask includes that bit, so the next
        // pass re-reads all fourteen state fields and moves its registrations to the new model's
        // observables. The listener branch, keyed to 32768 alone, is skipped.
        this.mModel = stepperModel;
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot i sets
        // bit 1<<i. Each case accepts only fieldId 0, which an observable reports when its whole
        // value changes, and returns true so that a rebind is requested.
        switch (localFieldId) {
            case 0:
                ObservableInt valueColor = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                ObservableField<?> amountText = (ObservableField<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            case 2:
                ObservableField<?> focusListener = (ObservableField<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            case 3:
                ObservableField<?> amountFilters = (ObservableField<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            case 4:
                ObservableInt iconRes = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            case 5:
                ObservableBoolean amountEnabled = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            case 6:
                ObservableInt titleStyle = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            case 7:
                ObservableBoolean titleVisible = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            case 8:
                ObservableBoolean buttonsVisible = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            case 9:
                ObservableBoolean containerVisible = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            case 10:
                ObservableInt titleColor = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            case 11:
                ObservableField<?> titleText = (ObservableField<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2048;
                }
                return true;
            case 12:
                ObservableInt imeOptions = (ObservableInt) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4096;
                }
                return true;
            case 13:
                ObservableField<?> subtitleText = (ObservableField<?>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8192;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // pass then sets a fresh bit and gets its own later pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SGAmountStepperModel stepperModel = this.mModel;
        int titleStyle;
        boolean titleVisible;
        int titleColor;
        View.OnFocusChangeListener focusListener;
        boolean containerVisible;
        String amountText;
        boolean amountEnabled;
        int imeOptions;
        String titleText;
        String subtitleText;
        InputFilter[] inputFilters;
        int iconRes;
        boolean buttonsVisible;
        int valueColor;
        // 65535 covers all sixteen bits, so this branch runs whenever anything is dirty. With a
        // null model the state is null, every field reads as null, and each value falls back to 0,
        // false or null.
        if ((65535 & flags) != 0) {
            SGAmountStepperModel.AmountStepperState amountStepperState = stepperModel != null ? stepperModel.state : null;
            // Each block tests its own bit plus 49152, the model and full-invalidate bits.
            // Example: valueColor changes, so flags = 1 and 1 & 49153 = 1; only this field is
            // re-read, and further down only subtitleView's colour is reset.
            if ((flags & 49153) != 0) {
                ObservableInt valueColorField = amountStepperState != null ? amountStepperState.valueColor : null;
                // updateRegistration points slot 0's observer at the current observable, or drops
                // it when the state is null, so onFieldChange only hears the current model's
                // fields.
                updateRegistration(0, valueColorField);
                valueColor = valueColorField != null ? valueColorField.get() : 0;
            } else {
                valueColor = 0;
            }
            if ((flags & 49154) != 0) {
                ObservableField<String> amountTextField = amountStepperState != null ? amountStepperState.amountText : null;
                updateRegistration(1, amountTextField);
                amountText = amountTextField != null ? amountTextField.get() : null;
            } else {
                amountText = null;
            }
            if ((flags & 49156) != 0) {
                ObservableField<View.OnFocusChangeListener> focusListenerField = amountStepperState != null ? amountStepperState.focusListener : null;
                updateRegistration(2, focusListenerField);
                focusListener = focusListenerField != null ? focusListenerField.get() : null;
            } else {
                focusListener = null;
            }
            if ((flags & 49160) != 0) {
                ObservableField amountFiltersField = amountStepperState != null ? amountStepperState.amountFilters : null;
                updateRegistration(3, amountFiltersField);
                inputFilters = amountFiltersField != null ? (InputFilter[]) amountFiltersField.get() : null;
            } else {
                inputFilters = null;
            }
            if ((flags & 49168) != 0) {
                ObservableInt iconResField = amountStepperState != null ? amountStepperState.iconRes : null;
                updateRegistration(4, iconResField);
                iconRes = iconResField != null ? iconResField.get() : 0;
            } else {
                iconRes = 0;
            }
            if ((flags & 49184) != 0) {
                ObservableBoolean amountEnabledField = amountStepperState != null ? amountStepperState.amountEnabled : null;
                updateRegistration(5, amountEnabledField);
                amountEnabled = amountEnabledField != null ? amountEnabledField.get() : false;
            } else {
                amountEnabled = false;
            }
            if ((flags & 49216) != 0) {
                ObservableInt titleStyleField = amountStepperState != null ? amountStepperState.titleStyle : null;
                updateRegistration(6, titleStyleField);
                titleStyle = titleStyleField != null ? titleStyleField.get() : 0;
            } else {
                titleStyle = 0;
            }
            if ((flags & 49280) != 0) {
                ObservableBoolean titleVisibleField = amountStepperState != null ? amountStepperState.titleVisible : null;
                updateRegistration(7, titleVisibleField);
                titleVisible = titleVisibleField != null ? titleVisibleField.get() : false;
            } else {
                titleVisible = false;
            }
            if ((flags & 49408) != 0) {
                ObservableBoolean buttonsVisibleField = amountStepperState != null ? amountStepperState.buttonsVisible : null;
                updateRegistration(8, buttonsVisibleField);
                buttonsVisible = buttonsVisibleField != null ? buttonsVisibleField.get() : false;
            } else {
                buttonsVisible = false;
            }
            if ((flags & 49664) != 0) {
                ObservableBoolean containerVisibleField = amountStepperState != null ? amountStepperState.containerVisible : null;
                updateRegistration(9, containerVisibleField);
                containerVisible = containerVisibleField != null ? containerVisibleField.get() : false;
            } else {
                containerVisible = false;
            }
            if ((flags & 50176) != 0) {
                ObservableInt titleColorField = amountStepperState != null ? amountStepperState.titleColor : null;
                updateRegistration(10, titleColorField);
                titleColor = titleColorField != null ? titleColorField.get() : 0;
            } else {
                titleColor = 0;
            }
            if ((flags & 51200) != 0) {
                ObservableField<String> titleTextField = amountStepperState != null ? amountStepperState.titleText : null;
                updateRegistration(11, titleTextField);
                titleText = titleTextField != null ? titleTextField.get() : null;
            } else {
                titleText = null;
            }
            if ((flags & 53248) != 0) {
                ObservableInt imeOptionsField = amountStepperState != null ? amountStepperState.imeOptions : null;
                updateRegistration(12, imeOptionsField);
                imeOptions = imeOptionsField != null ? imeOptionsField.get() : 0;
            } else {
                imeOptions = 0;
            }
            if ((flags & 57344) != 0) {
                ObservableField<String> subtitleTextField = amountStepperState != null ? amountStepperState.subtitleText : null;
                updateRegistration(13, subtitleTextField);
                subtitleText = subtitleTextField != null ? subtitleTextField.get() : null;
            } else {
                subtitleText = null;
            }
        } else {
            // Reached only when flags is 0. Every apply step below then fails its mask, so none of
            // these defaults reaches a view.
            inputFilters = null;
            titleText = null;
            amountText = null;
            imeOptions = 0;
            buttonsVisible = false;
            amountEnabled = false;
            containerVisible = false;
            iconRes = 0;
            valueColor = 0;
            titleStyle = 0;
            titleVisible = false;
            titleColor = 0;
            focusListener = null;
            subtitleText = null;
        }
        // One value drives five views. When amountEnabled is false, the edit field loses both
        // enablement and focusability, and both buttons are disabled.
        if ((flags & 49184) != 0) {
            this.amountField.setEnabled(amountEnabled);
            this.amountField.setFocusable(amountEnabled);
            this.amountField.setFocusableInTouchMode(amountEnabled);
            this.minusButton.setEnabled(amountEnabled);
            this.plusButton.setEnabled(amountEnabled);
        }
        if ((flags & 49154) != 0) {
            // TextViewBindingAdapter.setText returns early when the text already matches. Text
            // echoed back through amountInputListener therefore does not reset the field or start
            // a loop.
            TextViewBindingAdapter.setText(this.amountField, amountText);
        }
        if ((flags & 49156) != 0) {
            this.amountField.setOnFocusChangeListener(focusListener);
        }
        if ((flags & 49160) != 0) {
            ViewBindingAdapters.bindFilters(this.amountField, inputFilters);
        }
        // imeOptions is applied only when ViewDataBinding reports a build SDK level of at least 3.
        if ((flags & 53248) != 0 && ViewDataBinding.getBuildSdkInt() >= 3) {
            this.amountField.setImeOptions(imeOptions);
        }
        // Attached only on a full invalidate, normally once after construction. A plain model
        // change keeps the same watcher and click listeners, which read mModel when an event
        // arrives. amountTextWatcher fills the after-text-changed slot, and amountInputListener is
        // the inverse-binding hook called on each edit.
        if ((flags & 32768) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.amountField, null, null, this.amountTextWatcher, this.amountInputListener);
            this.minusButton.setOnClickListener(this.minusClickListener);
            this.plusButton.setOnClickListener(this.plusClickListener);
        }
        if ((49408 & flags) != 0) {
            // buttonsVisible shows or hides both buttons together.
            ViewBindingAdapters.bindVisibility(this.minusButton, buttonsVisible);
            ViewBindingAdapters.bindVisibility(this.plusButton, buttonsVisible);
        }
        if ((flags & 49216) != 0) {
            this.titleView.setTextStyle(titleStyle);
        }
        if ((flags & 51200) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((flags & 50176) != 0) {
            // titleColor, like valueColor below, goes through setTextColourResource, so a missing
            // model passes 0.
            this.titleView.setTextColourResource(titleColor);
        }
        if ((flags & 49280) != 0) {
            ViewBindingAdapters.bindVisibility(this.titleView, titleVisible);
        }
        if ((49664 & flags) != 0) {
            ViewBindingAdapters.bindVisibility(this.container, containerVisible);
        }
        if ((flags & 49168) != 0) {
            this.icon.setImageResource(iconRes);
        }
        // valueColor is applied to subtitleView.
        if ((flags & 49153) != 0) {
            this.subtitleView.setTextColourResource(valueColor);
        }
        if ((flags & 57344) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitleText);
        }
    }

    @Override
    public final void onClick(int id) {
        // The ids come from the BindingClickListener constructors: 2 is minus and 3 is plus. Any
        // other id, or a null model, does nothing.
        if (id != 2) {
            if (id == 3) {
                SGAmountStepperModel stepperModel = this.mModel;
                if (stepperModel != null) {
                    stepperModel.incrementAmount();
                    return;
                }
            }
            return;
        }
        SGAmountStepperModel stepperModel = this.mModel;
        if (stepperModel != null) {
            stepperModel.decrementAmount();
        }
    }

    @Override
    public final void onTextChanged(Editable editable) {
        // mModel is read at call time, so the watcher follows whichever model is current. Text
        // typed while there is no model is dropped.
        SGAmountStepperModel stepperModel = this.mModel;
        if (stepperModel != null) {
            stepperModel.onAmountTextChanged(editable);
        }
    }

    /**
     * Inverse half of the two-way text binding. On each edit it copies amountField's text into
     * state.amountText, stopping silently at a null model, state or field. That set fires
     * onFieldChange for slot 1 (bit 2), and the next pass writes the same text back, which setText
     * ignores.
     */
    public final InverseBindingListener amountInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AmountStepperBindingImpl.this.amountField);
            SGAmountStepperModel stepperModel = AmountStepperBindingImpl.this.mModel;
            if (stepperModel != null) {
                SGAmountStepperModel.AmountStepperState amountStepperState = stepperModel.state;
                if (amountStepperState != null) {
                    ObservableField<String> observableField = amountStepperState.amountText;
                    if (observableField != null) {
                        observableField.set(textString);
                    }
                }
            }
        }
    };
}
