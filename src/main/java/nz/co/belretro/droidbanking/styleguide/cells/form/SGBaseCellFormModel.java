/*
 * Holds the observable state shared by form cells and keeps two derived values current: the text
 * colour resource and the error text. updateTextColor picks textColor from textColorOverride,
 * primaryStyle and darkMode, and bindCallbacks makes changes to the first two rerun it.
 * setValidator attaches a ValueChangedCallback to value, so value changes run validate, which
 * writes the validator's message into errorText or clears it. SGCellFormModel calls bindCallbacks
 * from both constructors.
 */
package nz.co.belretro.droidbanking.styleguide.cells.form;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/** *****************************************************************************************************************
 * BASE FORM CELL MODEL
 * This groups together fields that are common across form cells
 */
public abstract class SGBaseCellFormModel extends SGCellModel {

    /** TEXT / VALUE FIELDS */
    // underlying text field to bind to
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<String> textCopy = new ObservableField<>();
    // true while the text field holds a non-empty value
    public final ObservableBoolean hasText = new ObservableBoolean(text) {
        // Built with text as its dependency, so it notifies whenever text changes; get recomputes
        // from text each time, so set has no effect on what it reports. Example: null or "" gives
        // false, "a" gives true.
        @Override
        public boolean get() {
            String t = text.get();
            return t != null && !t.isEmpty();
        }
    };
    public final ObservableBoolean enabled = new ObservableBoolean(true);
    public final ObservableField<String> hint = new ObservableField<>();
    // form field text / content
    public final ObservableField<String> value = new ObservableField<>();



    /** STYLING VALUES */
    public final ObservableField<Integer> textColorOverride = new ObservableField<>();
    /**
     * Holds a color resource id chosen by updateTextColor; it stays 0 until that first runs.
     */
    public final ObservableInt textColor = new ObservableInt();
    public final ObservableBoolean primaryStyle = new ObservableBoolean(true);
    public final ObservableInt keyboardInputType = new ObservableInt();


    /** ERROR TEXT */
    public final ObservableField<String> errorText = new ObservableField<>();
    /**
     * input filters (restrict entry, set length, etc)
     */
    public final ObservableField<InputFilter[]> filters = new ObservableField<>();

    /** INPUT TYPES */
    // @see android.view.inputmethod.EditorInfo#imeOptions
    public final ObservableInt imeOptions = new ObservableInt();
    public final ObservableInt maxLines = new ObservableInt(1);


    /** ICON VALUES */
    public final ObservableInt startIconRes = new ObservableInt();
    public final ObservableField<Drawable> icon = new ObservableField<>();
    public final ObservableInt iconPadding = new ObservableInt();

    /**TEXT EXPAND VALUES */
    public final ObservableBoolean expanded = new ObservableBoolean(false);
    public final ObservableField<String> description = new ObservableField<>();

    /** TEXT WATCHER */
    public final ObservableField<TextWatcher> textWatcher = new ObservableField<>();

    /**
     * validator applied to the value, and the callback that runs it on value changes
     */
    @Nullable public SGBaseCellFormModel.TextValidator validator;
    /**
     * Non-null only while a validator is set; setValidator uses it to detach the old listener
     * before attaching a new one.
     */
    public ValueChangedCallback valueCallback = null;

    /** Common base visibility */
    public final ObservableBoolean visible = new ObservableBoolean(true);

    public final ObservableField<String> contentDescription = new ObservableField<>();

    public final ObservableBoolean errorVisible = new ObservableBoolean(false);
    public final ObservableBoolean pressed = new ObservableBoolean(false);

    public final ObservableField<View.OnClickListener> startClickListener = new ObservableField<>();
    public final ObservableField<View.OnClickListener> endClickListener = new ObservableField<>();

    /**
     * When false, value changes stop triggering validate; calling validate directly still works.
     */
    public final ObservableBoolean validateOnChange = new ObservableBoolean(true);
    public View.OnFocusChangeListener focusChangeListener;

    public SGBaseCellFormModel() {
        super();
    }

    /**
     * Restores only what the superclass reads from the parcel; the observables here keep their
     * field defaults, matching writeToParcel.
     */
    public SGBaseCellFormModel(@Nullable Parcel in) {
        super(in);
    }

    /************************************************************
     * CALLBACKS / LITERAL BINDING BEHAVIOUR
     ***********************************************************/

    public void updateTextColor() {
        // An override wins over style and dark mode and is copied into textColor unchanged,
        // alongside the R.color ids the other branches store. Example: override null, primaryStyle
        // false, darkMode true gives SG_DN_TextColor_Light.
        if (textColorOverride.get() != null) {
            textColor.set(textColorOverride.get());
        } else if (primaryStyle.get()) {
            if (darkMode) {
                textColor.set(R.color.SG_DN_TextColor_Primary);
            } else {
                textColor.set(R.color.SG_Blue);
            }
        } else {
            if (darkMode) {
                textColor.set(R.color.SG_DN_TextColor_Light);
            } else {
                textColor.set(R.color.SG_BlueAlpha8);
            }
        }
    }


    /************************************************************
     * FUNCTIONALITY
     ***********************************************************/

    public final void setErrorText(@Nullable String newError) {
        // Null goes through clearErrorText; an empty string is stored as an error, not treated as
        // clearing.
        if (newError == null) {
            clearErrorText();
        } else {
            errorText.set(newError);
        }
    }

    public final void clearErrorText() {
        errorText.set(null);
    }

    /**
     * Resets only the visibility flag and content description; errorText keeps its message, which
     * clearErrorText removes.
     */
    public final void clearError() {
        errorVisible.set(false);
        contentDescription.set("");
    }


    //setup callbacks
    public final void bindCallbacks() {
        // Each call adds another pair of listeners, so a second call makes every change recompute
        // the colour twice. The closing updateTextColor dispatches to a subclass override such as
        // SGCellFormModel's compact rule.
        textColorOverride.addOnPropertyChangedCallback(new ModelRefreshCallback(this));
        primaryStyle.addOnPropertyChangedCallback(new ModelUpdateCallback(this));
        needsFocus = 2;
        //update text color on initialization
        updateTextColor();
    }

    public final void setValidator(@Nullable final SGBaseCellFormModel.TextValidator newValidator) {
        validator = newValidator;

        // Replacing or removing a validator clears any error it left; the new validator first runs
        // when value next changes or validate is called.
        if (valueCallback != null) {
            clearErrorText();
            value.removeOnPropertyChangedCallback(valueCallback);
            valueCallback = null;
        }
        if (validator != null) {
            // The cast means only an SGCellFormModel (or subclass) can take a non-null validator;
            // any other subclass throws ClassCastException here.
            valueCallback = new ValueChangedCallback((SGCellFormModel) this);
            value.addOnPropertyChangedCallback(valueCallback);
        }
    }

    public final boolean validate() {
        if (validator == null) {
            return true;
        }

        @Nullable String error = validator.validate(value.get());
        // Null means valid; any non-null string, even "", counts as an error. Example: a validator
        // returning "Required" for null stores "Required" in errorText and returns false.
        if (error == null) {
            clearErrorText();
            return true;
        } else {
            setErrorText(error);
            return false;
        }
    }

    /**
     * Returns null for an acceptable value, or the message to show; it may receive null while
     * value is unset.
     */
    public interface TextValidator {
        @Nullable String validate(@Nullable String value);
    }

    /**
     * Assigning this field directly does not recompute textColor; enableDarkMode does both.
     */
    public boolean darkMode = false;
    /** enable dark-mode color scheme */
    public final void enableDarkMode() {
        darkMode = true;
        updateTextColor();
    }


    /**
     * Only the superclass state is written; none of the observables declared here are parcelled.
     */
    @Override public final void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
