package nz.co.belretro.droidbanking.styleguide.cells.multibutton;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * A cell of up to two buttons, primary and secondary. Its binding shows the button of
 * the style set in buttonStyle and hands clicks to listener.
 */
public class SGCellMultiButtonModel extends SGCellModel {

    public enum ButtonStyle {
        PrimaryDefault, SecondaryDefault, PrimaryAlternate, SecondaryAlternate, Warning, Stop
    }

    /**
     * Receives the cell's clicks: the binding reports the buttons showing secondaryText with onSecondaryButtonClick and those
     * showing primaryText with onPrimaryButtonClick, whatever their style.
     */
    public interface Callback {
        void onSecondaryButtonClick();

        void onPrimaryButtonClick();
    }

    /** A Callback told in primary/secondary terms. */
    public abstract static class ButtonListener implements Callback {
        public abstract void onPrimaryClick();

        public abstract void onSecondaryClick();

        @Override
        public final void onSecondaryButtonClick() {
            onSecondaryClick();
        }

        @Override
        public final void onPrimaryButtonClick() {
            onPrimaryClick();
        }
    }

    /** The same, for a screen's own button model. */
    public abstract static class ButtonModel extends ButtonListener {
    }

    /** Which of the eight button kinds is visible; follows buttonStyle. */
    public static final class ButtonStates {
        public final ObservableBoolean primaryGoVisible = new ObservableBoolean(true);
        public final ObservableBoolean primaryGoAltVisible = new ObservableBoolean();
        public final ObservableBoolean primaryWarningVisible = new ObservableBoolean();
        public final ObservableBoolean primaryStopVisible = new ObservableBoolean();
        public final ObservableBoolean secondaryGoVisible = new ObservableBoolean(true);
        public final ObservableBoolean secondaryGoAltVisible = new ObservableBoolean();
        public final ObservableBoolean secondaryWarningVisible = new ObservableBoolean();
        public final ObservableBoolean secondaryStopVisible = new ObservableBoolean();

        void apply(ButtonStyle style) {
            primaryGoVisible.set(style == ButtonStyle.PrimaryDefault || style == ButtonStyle.SecondaryDefault);
            primaryGoAltVisible.set(style == ButtonStyle.PrimaryAlternate || style == ButtonStyle.SecondaryAlternate);
            primaryWarningVisible.set(style == ButtonStyle.Warning);
            primaryStopVisible.set(style == ButtonStyle.Stop);
            secondaryGoVisible.set(style == ButtonStyle.SecondaryAlternate);
            secondaryGoAltVisible.set(style == ButtonStyle.SecondaryDefault);
            secondaryWarningVisible.set(style == ButtonStyle.Warning);
            secondaryStopVisible.set(style == ButtonStyle.PrimaryDefault || style == ButtonStyle.Stop);
        }
    }

    public final ButtonStates buttonStates = new ButtonStates();
    public final ObservableField<ButtonStyle> buttonStyle = new ObservableField<ButtonStyle>(ButtonStyle.PrimaryDefault) {
        @Override
        public void set(ButtonStyle value) {
            super.set(value);
            buttonStates.apply(value);
        }
    };
    public final ObservableField<String> primaryText = new ObservableField<>();
    public final ObservableField<String> secondaryText = new ObservableField<>();
    public final ObservableBoolean primaryEnabled = new ObservableBoolean(true);
    public final ObservableBoolean secondaryEnabled = new ObservableBoolean(true);
    public final ObservableBoolean primaryContainerVisible = new ObservableBoolean(true);
    public final ObservableBoolean secondaryContainerVisible = new ObservableBoolean(true);
    public final ObservableBoolean cellLineBreakVisible = new ObservableBoolean();
    /** The same texts under the names the survey uses. */
    public final ObservableField<String> firstButtonText = primaryText;
    public final ObservableField<String> secondButtonText = secondaryText;
    public Callback listener;

    public SGCellMultiButtonModel() {
        buttonStates.apply(ButtonStyle.PrimaryDefault);
    }
}
