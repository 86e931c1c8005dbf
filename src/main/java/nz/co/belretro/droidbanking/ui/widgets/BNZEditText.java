package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The edit field of BNZRadioEditTextButton: an EditTextWithHint (it draws its own hint).
 */
public class BNZEditText extends EditTextWithHint {
    public BNZEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The field can't be edited (the payment details lock it). */
    public void lock() {
        setEnabled(false);
    }

    public void unlock() {
        setEnabled(true);
    }
}
