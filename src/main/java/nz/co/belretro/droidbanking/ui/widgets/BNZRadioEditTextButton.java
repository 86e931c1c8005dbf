/*
 * Combines a radio button and a text field, both inflated from R.layout.bnzradioedittextbutton
 * into this layout, into one checkable row. The field's input type, hint, label, initial text and
 * editability come from attributes read through StyleableIds.textAttrs. Checking the radio button
 * focuses the field and shows the soft keyboard when the field is editable, and unchecking clears
 * focus and hides the keyboard. Each change is then passed to the listener set through
 * setOnCheckedChangeWidgetListener, which is how an enclosing BNZRadioGroup hears of it. Focusing
 * or clicking the field checks the radio button, and leaving a decimal number field rewrites its
 * text as a plain Money amount.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.media.ActivityUtils;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.domain.money.Money;
import nz.co.belretro.droidbanking.domain.money.MoneyKt;

import app.banking.ui.CheckableCompoundWidget;

import app.di16.StyleableIds;

public class BNZRadioEditTextButton extends RelativeLayout implements CheckableCompoundWidget {
    public final BNZRadioButton radioButton;
    public final BNZEditText editText;
    /**
     * Called after the keyboard handling for every radio button change; while null, changes are
     * handled locally and reported to no one.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public BNZRadioEditTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attaching to this view must come first, because the findViewById calls below look up the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.bnzradioedittextbutton, this);
        radioButton = findViewById(R.id.radioButton);
        editText = findViewById(R.id.editText);

        // The shared typeface is applied only outside the layout editor.
        if (!isInEditMode()) {
            ActivityUtils.applyTypeface(editText);
        }

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.textAttrs);

        // -1 is the default when the attribute is absent, so the field then keeps the input type
        // from the inflated layout.
        int inputType = a.getInteger(0, -1);
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        // The same label text becomes the radio button's text and the field's content description.
        String label = a.getString(4);
        setLabel(label);
        setHint(a.getString(3));

        editText.setContentDescription(label);
        editText.setText(a.getString(5));
        editText.setTextColor(Color.BLACK);
        // Editability defaults to false when the attribute is absent, which makes the field
        // unfocusable and skips the keyboard handling in the checked listener.
        setEditable(a.getBoolean(2, false));
        // Recycled only after the last read from the array.
        a.recycle();

        // The inner radio button takes this widget's id, which is the id it was given in XML or
        // View.NO_ID, so callbacks from it carry the same id as the row.
        radioButton.setId(getId());
        radioButton.setOnCheckedChangeWidgetListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Focusability stands for editability here, as set by setEditable.
                if (editText.isFocusable()) {
                    if (isChecked) {
                        // Showing the keyboard after requesting focus lets the user type straight
                        // after selecting the row.
                        editText.requestFocus();
                        ((InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .showSoftInput(editText, 0);
                    } else {
                        // Clearing focus also triggers the focus listener below, so a decimal
                        // field is reformatted when its row is unchecked.
                        editText.clearFocus();
                        ActivityUtils.hideKeyboard(editText);
                    }
                }

                // Forwarded after the focus change, so the group sees the new state once the
                // keyboard is shown or hidden.
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Checking here fires the radio listener, which requests focus again and shows
                    // the keyboard.
                    radioButton.setChecked(true);
                } else {
                    // Only a number-class input type with the decimal flag set is reformatted;
                    // other fields keep the text as typed.
                    if ((editText.getInputType() & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_NUMBER
                            && (editText.getInputType() & EditorInfo.TYPE_NUMBER_FLAG_DECIMAL) == EditorInfo.TYPE_NUMBER_FLAG_DECIMAL) {
                        // Text that parseMoneyOrNull cannot read, including empty text, yields
                        // null and clears the field.
                        Money amount = MoneyKt.parseMoneyOrNull(editText.getText().toString());
                        editText.setText(amount == null ? null :
                                amount.format(Money.CurrencyPrefix.Hide,
                                    Money.CurrencySuffix.Hide,
                                    Money.ThousandsSeparator.Hide,
                                    Money.NegativeAmountSymbol.Hide
                        ));
                    }
                }
            }
        });

        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on a field that already has focus causes no focus change, so the click
                // checks the row instead.
                radioButton.setChecked(true);
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                }
                return false;
            }
        });

        // Lets the row itself take focus, including from touch.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void setHint(String hint) {
        // Both calls are made so the hint is held by BNZEditText's own setter and by the standard
        // EditText hint.
        editText.setHintText(hint);
        editText.setHint(hint);
    }

    public void setHintTypeFace(@NonNull Typeface typeface) {
        // The typeface applies to the whole field, so typed text changes too, not only the hint.
        editText.setTypeface(typeface);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public InputFilter[] getFilters() {
        return editText.getFilters();
    }

    public void setEditable(boolean editable) {
        // This is the flag the checked listener reads through isFocusable to decide whether to
        // move focus and the keyboard.
        editText.setFocusable(editable);
    }

    public void setLabel(String label) {
        radioButton.setText(label);
    }

    public void setLabel(int labelResource) {
        radioButton.setText(labelResource);
    }

    public void setOnKeypadDonePressedListener(OnKeypadDonePressedListener onKeypadDonePressedListener) {
    }

    public interface OnKeypadDonePressedListener {
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        // BNZRadioGroup installs its ButtonCheckedListener through this when the row is added to
        // it, and clears it with null on removal.
        checkedChangeListener = listener;
    }

    @Override
    public final boolean isChecked() {
        // Checked state lives only in the inner radio button; isChecked, setChecked and toggle all
        // delegate to it.
        return radioButton.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public final void toggle() {
        radioButton.toggle();
    }
}
