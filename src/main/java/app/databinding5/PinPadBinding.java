/*
 * Declares the keypad's view references, namely ten key buttons, a backspace ImageButton and a
 * clear button inside a LinearLayout, plus the bindable SGPinPadModel. setModel and the binding
 * logic are left to a concrete subclass. The constructor copies each view into its final field and
 * gives the superclass its count of observable registration slots.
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

@SuppressWarnings("ALL")
abstract public class PinPadBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;

    @Bindable
    public SGPinPadModel model;

    @NonNull
    public final Button keyButton1;

    @NonNull
    public final Button keyButton2;

    @NonNull
    public final Button keyButton3;

    @NonNull
    public final Button keyButton4;

    @NonNull
    public final Button keyButton5;

    @NonNull
    public final Button keyButton6;

    @NonNull
    public final Button keyButton7;

    @NonNull
    public final Button keyButton8;

    @NonNull
    public final Button keyButton9;

    @NonNull
    public final Button keyButton10;

    @NonNull
    public final ImageButton backspaceButton;

    @NonNull
    public final Button clearButton;

    @NonNull
    public final LinearLayout keypadLayout;

    static {
        DEFAULT_ID = 0;
    }

    public PinPadBinding(Object _bindingComponent, View _root, Button keyButton1, Button keyButton2, Button keyButton3, Button keyButton4, Button keyButton5, Button keyButton6, Button keyButton7, Button keyButton8, Button keyButton9, Button keyButton10, ImageButton backspaceButton, Button clearButton, LinearLayout keypadLayout) {
        // 3 is the local field count, the number of observables the subclass can register through
        // updateRegistration.
        super(_bindingComponent, _root, 3);
        this.keyButton1 = keyButton1;
        this.keyButton2 = keyButton2;
        this.keyButton3 = keyButton3;
        this.keyButton4 = keyButton4;
        this.keyButton5 = keyButton5;
        this.keyButton6 = keyButton6;
        this.keyButton7 = keyButton7;
        this.keyButton8 = keyButton8;
        this.keyButton9 = keyButton9;
        this.keyButton10 = keyButton10;
        this.backspaceButton = backspaceButton;
        this.clearButton = clearButton;
        this.keypadLayout = keypadLayout;
    }

    public abstract void setModel(@Nullable SGPinPadModel model);
}
