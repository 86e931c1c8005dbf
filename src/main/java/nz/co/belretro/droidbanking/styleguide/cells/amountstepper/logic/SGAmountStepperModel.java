/*
 * Holds an amount stepper's observable state and the LiveData events its view plays. Amounts set
 * through setAmount or the step buttons are clamped between minimum and maximum and formatted with
 * grouping and state.precision decimals. Typed text goes through onAmountTextChanged, which parses
 * it but neither clamps nor reformats it. Both paths record a DataEntryType and then pass the
 * amount to the listener as a plain double string. showMessage stores an info or error text, which
 * refresh turns into caption text, caption colour, the error icon and an underline colour event.
 * setEditableState and updateFocus post alpha, focus and cursor events.
 */
package nz.co.belretro.droidbanking.styleguide.cells.amountstepper.logic;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableDouble;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * Model of the amount stepper: an amount that is typed in or stepped up and down by increment,
 * kept between a minimum and a maximum and shown with precision decimals. The listener hears each
 * change and how it was made; messages (info, error) show under the amount and colour its
 * underline. The stepper view (SGAmountStepperBase) plays the events.
 */
public class SGAmountStepperModel extends SGCellModel implements DefaultLifecycleObserver {

    /**
     * Records how the latest change was made; it is sent with each listener call.
     */
    public enum DataEntryType { ManualEntry, IncreaseButton, DecreaseButton }

    /**
     * showMessage treats every type other than Info, FatalError included, as an error.
     */
    public enum MessageType { Info, Error, FatalError }

    public enum EditableState { Enabled, Disabled }

    /** Colour of the amount's underline. */
    public enum StepperColor {
        /**
         * Each constant holds a colour resource id; refresh uses Error and Info.
         */
        Default(R.color.SG_Blue),
        Info(R.color.SG_Midblue),
        Error(R.color.SG_Red);

        public final int resource;

        StepperColor(int resource) {
            this.resource = resource;
        }
    }

    /**
     * amount is String.valueOf of the double, not the formatted text: 1500 arrives as "1500.0",
     * not "1,500.00".
     */
    public interface AmountStepperListener {
        void onAmountChanged(@NonNull String amount, @NonNull DataEntryType dataEntryType);
    }

    /**
     * Posted on colorChanges; alpha uses the 0 to 255 scale, and refresh sends OPAQUE in both of
     * its cases.
     */
    public static final class ColorState {
        @NonNull
        public final StepperColor color;
        public final int alpha;

        public ColorState(@NonNull StepperColor color, int alpha) {
            this.color = color;
            this.alpha = alpha;
        }
    }

    /**
     * underlineAlpha uses 0 to 255 and textAlpha uses 0 to 1; setEditableState sends 255 and 1
     * when enabled, 0 and 0.5 when disabled.
     */
    public static final class AlphaState {
        public final int underlineAlpha;
        public final float textAlpha;

        public AlphaState(int underlineAlpha, float textAlpha) {
            this.underlineAlpha = underlineAlpha;
            this.textAlpha = textAlpha;
        }
    }

    /** What the stepper view animates or applies. */
    public static final class Events {
        /**
         * Events without a payload post null, so observers react to the post itself. setValue must
         * be called on the main thread.
         */
        public final MutableLiveData<Object> transitions = new MutableLiveData<>();
        public final MutableLiveData<ColorState> colorChanges = new MutableLiveData<>();
        public final MutableLiveData<AlphaState> alphaChanges = new MutableLiveData<>();
        public final MutableLiveData<Object> colorFilterClears = new MutableLiveData<>();
        public final MutableLiveData<Object> cursorHides = new MutableLiveData<>();
        public final MutableLiveData<Object> focusRequests = new MutableLiveData<>();
    }

    /** Everything the stepper layouts show. */
    public static final class AmountStepperState {
        /**
         * Some fields below are the same object under two names (valueText and amountText, enabled
         * and amountEnabled, inputFilters and amountFilters, valueTextColor and valueColor), so
         * setting one sets the other.
         */
        public final ObservableDouble amount = new ObservableDouble();
        public final ObservableDouble increment = new ObservableDouble(1.0);
        public final ObservableInt precision = new ObservableInt(2);
        public final ObservableField<String> displayValue = new ObservableField<>();
        public final ObservableField<String> amountText = new ObservableField<>();
        public final ObservableBoolean editable = new ObservableBoolean(true);
        public final ObservableField<String> errorMessage = new ObservableField<>();
        public final ObservableField<String> infoMessage = new ObservableField<>();
        public final ObservableBoolean dnStyle = new ObservableBoolean(false);
        public final ObservableInt textColor = new ObservableInt(R.color.SG_Blue);

        public final ObservableField<String> titleText = new ObservableField<>();
        public final ObservableField<String> subtitleText = new ObservableField<>();
        public final ObservableBoolean titleVisible = new ObservableBoolean(false);
        public final ObservableInt titleColor = new ObservableInt(R.color.SG_Blue);
        public final ObservableInt titleStyle = new ObservableInt();
        public final ObservableInt valueColor = new ObservableInt(R.color.SG_Blue);
        public final ObservableInt valueTextColor = valueColor;
        public final ObservableField<String> valueText = amountText;
        public final ObservableBoolean containerVisible = new ObservableBoolean(true);
        public final ObservableBoolean buttonsVisible = new ObservableBoolean(true);
        public final ObservableBoolean amountEnabled = new ObservableBoolean(true);
        public final ObservableBoolean enabled = amountEnabled;
        public final ObservableBoolean readOnly = new ObservableBoolean(false);
        public final ObservableField<InputFilter[]> amountFilters = new ObservableField<>();
        public final ObservableField<InputFilter[]> inputFilters = amountFilters;
        public final ObservableInt imeOptions = new ObservableInt();
        public final ObservableField<View.OnFocusChangeListener> focusListener = new ObservableField<>();
        public final ObservableInt iconRes = new ObservableInt();
        public final ObservableBoolean iconVisible = new ObservableBoolean(false);
        public final ObservableField<String> captionText = new ObservableField<>();
        public final ObservableBoolean captionVisible = new ObservableBoolean(false);
        public final ObservableInt captionColor = new ObservableInt(R.color.SG_Blue);
        public final ObservableInt captionStyle = new ObservableInt();
    }

    /**
     * Full alpha on the 0 to 255 scale.
     */
    private static final int OPAQUE = 255;

    public final AmountStepperState state = new AmountStepperState();
    public final Events events = new Events();
    @Nullable
    public AmountStepperListener listener;
    @NonNull
    public DataEntryType dataEntryType = DataEntryType.ManualEntry;
    /** An amount to start with instead of the current one, until it is taken. */
    @Nullable
    public Double presetAmount;

    /**
     * With the default minimum of 0, negative amounts become 0 unless setMinimum lowers it; the
     * maximum starts effectively unbounded.
     */
    private double minimum;
    private double maximum = Double.MAX_VALUE;

    public double currentAmount() {
        return state.amount.get();
    }

    @NonNull
    public String formatAmount(@NonNull BigDecimal amount) {
        // A negative precision counts as 0. With precision 2, 1234.5 uses the pattern "#,##0.00"
        // and scale 1234.50, giving "1,234.50". With precision 0, 2.5 rounds HALF_UP to "3". The
        // separators follow the default locale.
        int precision = Math.max(0, state.precision.get());
        DecimalFormat format = new DecimalFormat(precision == 0 ? "#,##0" : "#,##0." + "0".repeat(precision));
        return format.format(amount.setScale(precision, RoundingMode.HALF_UP));
    }

    /**
     * Does not re-clamp the current amount; refreshBounds does that.
     */
    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    /** Brings the amount back within the minimum and maximum. */
    public void refreshBounds() {
        setAmount(currentAmount());
    }

    public void setAmount(double amount) {
        // With minimum 0 and maximum 100, 150 becomes 100 and -5 becomes 0. If minimum exceeds
        // maximum, the result is always minimum.
        double bounded = Math.max(minimum, Math.min(maximum, amount));
        state.amount.set(bounded);
        String text = formatAmount(BigDecimal.valueOf(bounded));
        state.displayValue.set(text);
        // displayValue and amountText receive the same formatted text.
        state.amountText.set(text);
    }

    public void setLabel(@Nullable String label) {
        state.titleText.set(label);
        // An empty label hides the title, just as null does.
        state.titleVisible.set(label != null && !label.isEmpty());
    }

    public void incrementAmount() {
        // The increment is 1.0 unless state.increment is changed.
        step(state.increment.get(), DataEntryType.IncreaseButton);
    }

    public void decrementAmount() {
        step(-state.increment.get(), DataEntryType.DecreaseButton);
    }

    public void stepUp() {
        incrementAmount();
    }

    public void stepDown() {
        decrementAmount();
    }

    /** The user typed: the amount follows the text (an unreadable text counts as zero). */
    public void onAmountTextChanged(@Nullable Editable editable) {
        // Commas are removed, so "1,234.50" parses to 1234.5. Empty or unparsable text such as
        // "abc" gives 0.
        String text = editable == null ? "" : editable.toString().replace(",", "");
        double amount;
        try {
            amount = text.isEmpty() ? 0.0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            amount = 0.0;
        }
        dataEntryType = DataEntryType.ManualEntry;
        // The typed amount is stored without clamping or rounding. displayValue keeps the raw
        // text, commas included, and amountText is left as it was.
        state.amount.set(amount);
        state.displayValue.set(editable == null ? null : editable.toString());
        notifyListener();
    }

    public void setAmountText(@Nullable Editable editable) {
        onAmountTextChanged(editable);
    }

    /** Shows the message under the amount; errors colour the underline red. */
    public void showMessage(@NonNull MessageType type, @Nullable String message) {
        // Setting one message clears the other, so at most one of them comes from this call.
        if (type == MessageType.Info) {
            state.infoMessage.set(message);
            state.errorMessage.set(null);
        } else {
            state.errorMessage.set(message);
            state.infoMessage.set(null);
        }
        refresh();
    }

    public void setEditableState(@NonNull EditableState editableState) {
        boolean editable = editableState == EditableState.Enabled;
        state.editable.set(editable);
        state.amountEnabled.set(editable);
        state.buttonsVisible.set(editable);
        // A disabled stepper hides its buttons, blanks the underline and dims the text to half.
        events.alphaChanges.setValue(new AlphaState(editable ? OPAQUE : 0, editable ? 1f : 0.5f));
    }

    public void updateFocus(boolean focused) {
        if (focused) {
            // Focus posts a focus request; losing focus posts a cursor hide instead.
            events.focusRequests.setValue(null);
        } else {
            events.cursorHides.setValue(null);
        }
    }

    /** Applies the messages to the caption and the underline colour. */
    public void refresh() {
        String error = state.errorMessage.get();
        String info = state.infoMessage.get();
        // If both messages are set, for example by writing the fields directly, the error wins.
        String caption = error != null ? error : info;
        state.captionText.set(caption);
        // An empty error still shows the icon, because iconVisible tests only for null, but it
        // leaves the caption hidden.
        state.captionVisible.set(caption != null && !caption.isEmpty());
        state.iconVisible.set(error != null);
        // Posted on every refresh, before the colour event.
        events.transitions.setValue(null);
        if (error != null) {
            state.captionColor.set(StepperColor.Error.resource);
            events.colorChanges.setValue(new ColorState(StepperColor.Error, OPAQUE));
        } else if (info != null) {
            state.captionColor.set(StepperColor.Info.resource);
            events.colorChanges.setValue(new ColorState(StepperColor.Info, OPAQUE));
        } else {
            // With no message at all, the underline filter is cleared and captionColor keeps its
            // last value.
            events.colorFilterClears.setValue(null);
        }
    }

    private void step(double by, @NonNull DataEntryType type) {
        // Returns only when both flags are false. setEditableState changes them together, so a
        // disabled stepper ignores steps.
        if (!state.editable.get() && !state.buttonsVisible.get()) {
            return;
        }
        dataEntryType = type;
        // With an amount of 9.5, an increment of 1 and a maximum of 10, the result is clamped to
        // 10 and the listener hears "10.0".
        setAmount(currentAmount() + by);
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            // With no listener set, the change is not reported.
            listener.onAmountChanged(String.valueOf(currentAmount()), dataEntryType);
        }
    }
}
