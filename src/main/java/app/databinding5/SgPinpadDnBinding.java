/*
 * Declares the binding for a PIN pad layout with eleven buttons, a backspace image button and the
 * keypad LinearLayout, plus a bindable SGPinPadModel. The constructor only stores the views it
 * receives. An implementing class supplies setModel to connect the model to those views.
 */
package app.databinding5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;

/**
 * The views arrive through the constructor in a fixed order, with button11 passed after the
 * backspace button, so any implementation must pass them in exactly that order.
 */
public abstract class SgPinpadDnBinding extends ViewDataBinding {

    public static final int layoutId = 0;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final Button button6;
    @NonNull
    public final Button button7;
    @NonNull
    public final Button button8;
    @NonNull
    public final Button button9;
    @NonNull
    public final Button button10;
    @NonNull
    public final ImageButton backspaceButton;
    @NonNull
    public final Button button11;
    @NonNull
    public final LinearLayout keypadLayout;
    @Bindable
    public SGPinPadModel pinPadModel;
    public SgPinpadDnBinding(Object _bindingComponent, View _root, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, ImageButton backspaceButton, Button button11, LinearLayout keypadLayout) {
        // Reserves three listener slots for observables an implementation registers; slot indices
        // 0 to 2 are valid.
        super(_bindingComponent, _root, 0x3);
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
        this.button6 = button6;
        this.button7 = button7;
        this.button8 = button8;
        this.button9 = button9;
        this.button10 = button10;
        this.backspaceButton = backspaceButton;
        this.button11 = button11;
        this.keypadLayout = keypadLayout;
    }
    public abstract void setModel(@Nullable SGPinPadModel pinPadModel);
}
