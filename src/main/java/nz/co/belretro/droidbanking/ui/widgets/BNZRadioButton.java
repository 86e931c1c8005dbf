package nz.co.belretro.droidbanking.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.banking.ui.CheckableCompoundWidget;

/**
 * The radio of BNZRadioEditTextButton: a radio button a BNZRadioGroup can check and listen to.
 */
public class BNZRadioButton extends AppCompatRadioButton implements CheckableCompoundWidget {
    public BNZRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
        setOnCheckedChangeListener(listener);
    }
}
