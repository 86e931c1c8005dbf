package nz.co.belretro.droidbanking.styleguide.pinpad;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

/**
 * State of a PIN pad. Digits are collected up to pinLength. With rememberPinCode (the default) the
 * PIN is entered twice: the first entry is remembered and the pad slides to the confirmation; a
 * matching second entry succeeds, a different one shakes and starts again. Without it one entry
 * succeeds. The view (SGPinPadBase) plays the animations the events ask for and reports their start
 * and end, during which the keypad is locked.
 */
public class SGPinPadModel {

    public enum AnimationType {
        FIRST_PIN_TO_SECOND_PIN_SLIDE_OUT,
        FIRST_PIN_TO_SECOND_PIN_SLIDE_IN,
        SECOND_PIN_TO_FIRST_PIN_SLIDE_OUT,
        SECOND_PIN_TO_FIRST_PIN_SLIDE_IN,
        ERROR_SHAKE
    }

    /**
     * What happens on the pad. A successful PIN is reported to every success callback (screens
     * name it onPinVerified, onPinSuccess, onPinReentered or onPinEntrySuccessful).
     */
    public interface PinPadListener {
        default void onAnimationStarted(@NonNull AnimationType animationType) {
        }

        default void onAnimationEnded(@NonNull AnimationType animationType) {
        }

        default void onFirstPinEntered(@NonNull String firstPin) {
        }

        default void onCurrentPinChanged(@NonNull String currentPin) {
        }

        default void onPinKeyPressed(@NonNull String currentPin) {
        }

        default void onPinReset() {
        }

        default void onPinCompleted() {
        }

        default void onPinMismatch() {
        }

        default void onSubmit() {
        }

        /** The pad's clear key (labelled with pinPadState.text) was pressed. */
        default void onClear() {
        }

        default void onPinVerified(@NonNull String successfulPin) {
        }

        default void onPinSuccess(@NonNull String successfulPin) {
        }

        default void onPinReentered(@NonNull String successfulPin) {
        }

        default void onPinEntrySuccessful(@NonNull String successfulPin) {
        }
    }

    /** Animations the view plays, and how many dots are filled. */
    public static final class PinPadEvents {
        public final MutableLiveData<Void> firstPinSlideOut = new MutableLiveData<>();
        public final MutableLiveData<Void> secondPinSlideOut = new MutableLiveData<>();
        public final MutableLiveData<Void> errorShake = new MutableLiveData<>();
        public final MutableLiveData<Void> secondPinError = new MutableLiveData<>();
        public final MutableLiveData<Integer> dotsEnabledCount = new MutableLiveData<>(0);
    }

    /** What the pad's layout shows besides the keys. text and forgotPinLabel are one field. */
    public static final class PinPadState {
        public final ObservableBoolean isFirstPinValid = new ObservableBoolean(false);
        public final ObservableField<String> forgotPinLabel = new ObservableField<>();
        public final ObservableField<String> text = forgotPinLabel;
        public final ObservableBoolean visibleObservable = new ObservableBoolean(false);
        public final ObservableBoolean backspaceVisibleObservable = new ObservableBoolean(false);
    }

    public static final class State {
        public final ObservableBoolean disabled = new ObservableBoolean(false);
    }

    public static final class Keypad {
        public final ObservableBoolean isLocked = new ObservableBoolean(false);
    }

    public static final class TitleModel {
        public final ObservableBoolean visible = new ObservableBoolean(true);
    }

    @Nullable
    public PinPadListener listener;
    @Nullable
    public Context context;
    public final PinPadState pinPadState = new PinPadState();
    public final State state = new State();
    public final Keypad keypad = new Keypad();
    public final TitleModel titleModel = new TitleModel();
    /** The PIN once it has been entered successfully; null while entering. */
    public final MutableLiveData<String> pinValue = new MutableLiveData<>();
    public final MutableLiveData<String> pinState = new MutableLiveData<>();

    private final PinPadEvents pinPadEvents = new PinPadEvents();
    private final StringBuilder currentPin = new StringBuilder();
    private int pinLength = 5;
    private String firstPin = "";
    private String secondPin = "";
    private boolean rememberPinCode = true;
    private boolean savePinValues = true;
    private boolean firstEntry = true;

    @NonNull
    public PinPadEvents getPinPadEvents() {
        return pinPadEvents;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    @NonNull
    public String getFirstPin() {
        return firstPin;
    }

    public void setFirstPin(@Nullable String firstPin) {
        this.firstPin = firstPin == null ? "" : firstPin;
    }

    @NonNull
    public String getSecondPin() {
        return secondPin;
    }

    public void setSecondPin(@Nullable String secondPin) {
        this.secondPin = secondPin == null ? "" : secondPin;
    }

    public boolean getRememberPinCode() {
        return rememberPinCode;
    }

    public void setRememberPinCode(boolean rememberPinCode) {
        this.rememberPinCode = rememberPinCode;
    }

    public boolean getSavePinValues() {
        return savePinValues;
    }

    public void setSavePinValues(boolean savePinValues) {
        this.savePinValues = savePinValues;
    }

    public boolean isFirstEntry() {
        return firstEntry;
    }

    public void setFirstEntry(boolean firstEntry) {
        this.firstEntry = firstEntry;
    }

    /** True while the PIN is being entered the second time. */
    public boolean isReentry() {
        return !firstEntry;
    }

    public void setReentry(boolean reentry) {
        firstEntry = !reentry;
    }

    public boolean isConfirming() {
        return isReentry();
    }

    public void setConfirming(boolean confirming) {
        setReentry(confirming);
    }

    public boolean isInputEnabled() {
        return !state.disabled.get() && !keypad.isLocked.get();
    }

    public void setInputEnabled(boolean inputEnabled) {
        state.disabled.set(!inputEnabled);
    }

    public void onDigitClicked(int digit) {
        if (!isInputEnabled() || currentPin.length() >= pinLength) {
            return;
        }
        currentPin.append(digit);
        publishCurrentPin();
        if (currentPin.length() == pinLength) {
            onPinEntered(currentPin.toString());
        }
    }

    public void onDeleteClicked() {
        if (!isInputEnabled() || currentPin.length() == 0) {
            return;
        }
        currentPin.deleteCharAt(currentPin.length() - 1);
        publishCurrentPin();
    }

    /** Empties the digits entered so far. */
    public void clearPin() {
        currentPin.setLength(0);
        publishCurrentPin();
    }

    /** Empties the digits and forgets a PIN that was entered. */
    public void clear() {
        clearPin();
        pinValue.setValue(null);
    }

    /** Back to the first entry with nothing entered. */
    public void reset() {
        firstPin = "";
        secondPin = "";
        firstEntry = true;
        pinPadState.isFirstPinValid.set(false);
        keypad.isLocked.set(false);
        clear();
        if (listener != null) {
            listener.onPinReset();
        }
    }

    public void startAnimation(@NonNull AnimationType animationType) {
        keypad.isLocked.set(true);
        if (listener != null) {
            listener.onAnimationStarted(animationType);
        }
    }

    public void endAnimation(@NonNull AnimationType animationType) {
        keypad.isLocked.set(false);
        if (animationType == AnimationType.FIRST_PIN_TO_SECOND_PIN_SLIDE_OUT
                || animationType == AnimationType.SECOND_PIN_TO_FIRST_PIN_SLIDE_OUT) {
            // The filled dots slid out; the new row starts empty.
            pinPadEvents.dotsEnabledCount.setValue(currentPin.length());
        }
        if (listener != null) {
            listener.onAnimationEnded(animationType);
        }
    }

    private void onPinEntered(@NonNull String pin) {
        if (!rememberPinCode) {
            succeed(pin);
        } else if (firstEntry) {
            firstPin = pin;
            firstEntry = false;
            pinPadState.isFirstPinValid.set(true);
            currentPin.setLength(0);
            publishClearedPin();
            if (listener != null) {
                listener.onFirstPinEntered(pin);
            }
            pinPadEvents.firstPinSlideOut.setValue(null);
        } else {
            secondPin = pin;
            if (pin.equals(firstPin)) {
                succeed(pin);
            } else {
                firstPin = "";
                secondPin = "";
                firstEntry = true;
                pinPadState.isFirstPinValid.set(false);
                currentPin.setLength(0);
                publishClearedPin();
                if (listener != null) {
                    listener.onPinMismatch();
                }
                pinPadEvents.secondPinSlideOut.setValue(null);
                if (listener != null) {
                    listener.onPinReset();
                }
            }
        }
    }

    private void succeed(@NonNull String pin) {
        // The digits are used up: the next key starts a new entry (a refused log-in PIN is simply typed again).
        currentPin.setLength(0);
        publishClearedPin();
        pinValue.setValue(pin);
        if (listener != null) {
            listener.onPinVerified(pin);
            listener.onPinSuccess(pin);
            listener.onPinReentered(pin);
            listener.onPinEntrySuccessful(pin);
        }
    }

    /** Like publishCurrentPin, but leaves the dots filled (until the slide-out ends or the next entry). */
    private void publishClearedPin() {
        pinPadState.backspaceVisibleObservable.set(false);
        if (listener != null) {
            listener.onCurrentPinChanged("");
            listener.onPinKeyPressed("");
        }
    }

    private void publishCurrentPin() {
        pinPadEvents.dotsEnabledCount.setValue(currentPin.length());
        pinPadState.backspaceVisibleObservable.set(currentPin.length() > 0);
        if (listener != null) {
            String pin = currentPin.toString();
            listener.onCurrentPinChanged(pin);
            listener.onPinKeyPressed(pin);
        }
    }
}
