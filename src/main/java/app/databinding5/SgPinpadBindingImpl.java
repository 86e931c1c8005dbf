/*
 * Keeps a twelve-key PIN pad in step with an SGPinPadModel and turns key presses into model calls.
 * A model change or an observable change only sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads just the affected
 * observables of the model's pinPadState, re-registers them, and updates the clear and backspace
 * buttons. A full rebind, which the constructor triggers, also attaches a BindingClickListener to
 * every key. Each listener reports its id to onClick, which reads the current model at that
 * moment.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding2.ViewBindingAdapters;
import app.callback.BindingClickListener;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel;

/**
 * Binds an SGPinPadModel onto a twelve-key pad: ten digit buttons, a clear button and an
 * ImageButton for backspace. Clicks reach _internalCallbackOnClick with the id each
 * BindingClickListener was created with.
 */
public final class SgPinpadBindingImpl extends PinPadBinding implements BindingClickListener.Listener  {

    /**
     * Only dotContainer is listed, because no binding expression refers to it. The superclass
     * constructor still takes it, so it gets slot 13 of the 14 slots that mapBindings fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The number in each listener's name is the id it passes to onClick, not the key's label.
     * button11Listener serves the zero key, button10Listener the clear button and button12Listener
     * backspace.
     */
    @Nullable
    public final BindingClickListener button10Listener;
    @Nullable
    public final BindingClickListener button1Listener;
    @Nullable
    public final BindingClickListener button2Listener;
    @Nullable
    public final BindingClickListener button3Listener;
    @Nullable
    public final BindingClickListener button4Listener;
    @Nullable
    public final BindingClickListener button5Listener;
    @Nullable
    public final BindingClickListener button6Listener;
    @Nullable
    public final BindingClickListener button7Listener;
    @Nullable
    public final BindingClickListener button8Listener;
    @Nullable
    public final BindingClickListener button9Listener;
    @Nullable
    public final BindingClickListener button11Listener;
    @Nullable
    public final BindingClickListener button12Listener;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces that with 0x10.
     * The bits are 0x1 clear visibility, 0x2 clear text, 0x4 backspace visibility, 0x8 model and
     * 0x10 full rebind. Bit 1<<n pairs with observable slot n in onFieldChange and
     * updateRegistration.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.dotContainer, 13);
    }

    /**
     * mapBindings collects the inflated views into a 14-slot array, with slot 0 holding the root
     * LinearLayout. The private constructor unpacks that array.
     */
    public SgPinpadBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private SgPinpadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 (zero) goes to keyButton10, slot 12 (the ImageButton) to backspaceButton and slot 10 to clearButton. The argument
        // order must match the superclass constructor.
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4],
                (Button) bindings[5], (Button) bindings[6], (Button) bindings[7], (Button) bindings[8], (Button) bindings[9], (Button) bindings[11], (ImageButton) bindings[12],
                (Button) bindings[10], (LinearLayout) bindings[13]);
        // Clears the tags mapBindings used to locate each view. setRootTag then ties this binding
        // to the root view.
        this.keyButton10.setTag(null);
        this.keyButton1.setTag(null);
        this.keyButton2.setTag(null);
        this.keyButton3.setTag(null);
        this.keyButton4.setTag(null);
        this.keyButton5.setTag(null);
        this.keyButton6.setTag(null);
        this.keyButton7.setTag(null);
        this.keyButton8.setTag(null);
        this.keyButton9.setTag(null);
        this.backspaceButton.setTag(null);
        this.clearButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);

        // The listeners must exist before the rebind that invalidateAll requests, because
        // executeBindings attaches them to the keys. Each id given here is the value onClick
        // switches on.
        button8Listener = new BindingClickListener(this, 8);

        button6Listener = new BindingClickListener(this, 6);

        button4Listener = new BindingClickListener(this, 4);

        button2Listener = new BindingClickListener(this, 2);

        button11Listener = new BindingClickListener(this, 11);

        button1Listener = new BindingClickListener(this, 1);

        button9Listener = new BindingClickListener(this, 9);

        button7Listener = new BindingClickListener(this, 7);

        button5Listener = new BindingClickListener(this, 5);

        button3Listener = new BindingClickListener(this, 3);

        button12Listener = new BindingClickListener(this, 12);

        button10Listener = new BindingClickListener(this, 10);

        invalidateAll();
    }

    /**
     * Assigns rather than ORs. Dropping any pending field bits loses nothing, because every mask
     * executeBindings tests includes 0x10.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, whether it came from a model change, an observable change or a
     * full rebind.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 4 is accepted, and it is routed to setModel. Any other id returns false and
     * leaves the binding unchanged. A value of the wrong type fails the cast.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setModel((SGPinPadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Nothing is read from the model here. Bit 0x8 makes the next executeBindings re-read and
     * re-register all three observables of the new model's pinPadState.
     */
    @Override
    public final void setModel(@Nullable SGPinPadModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires, with localFieldId being the slot that was given
     * to updateRegistration. Returning true tells the base class a rebind is needed, and unknown
     * slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelStateClearVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelStateClearText((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelStateBackspaceVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks a bit, and the other two handlers follow the same rule. Any other id
     * returns false, so no rebind follows.
     */
    private boolean onChangeModelStateClearVisible(ObservableBoolean ModelStateClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateClearText(ObservableField<String> ModelStateClearText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateBackspaceVisible(ObservableBoolean ModelStateBackspaceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock. A change that arrives while views are
        // being updated then sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelStateClearVisible = false;
        java.lang.String modelStateClearText = null;
        nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel.PinPadState modelState = null;
        boolean modelStateBackspaceVisible = false;
        SGPinPadModel model = this.model;

        // Each inner mask is that field's own bit plus 0x8 and 0x10. For example, after the clear
        // text changes, dirtyFlags is 0x2. 0x2 & 0x1a is nonzero, but 0x2 & 0x19 and 0x2 & 0x1c
        // are zero, so only the text is re-read and only setText runs below.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (model != null) {
                modelState = model.pinPadState;
            }
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableBoolean clearVisibleField = null;
            if (modelState != null) {
                clearVisibleField = modelState.visibleObservable;
            }
            // Registering even a null field drops whatever listener an earlier model left in slot
            // 0, so an old state can no longer mark this binding dirty. With no model or no state,
            // the clear button is bound invisible and its text to null.
            updateRegistration(0, clearVisibleField);
            if (clearVisibleField != null) {
                modelStateClearVisible = clearVisibleField.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> clearTextField = null;
            if (modelState != null) {
                clearTextField = modelState.text;
            }
            updateRegistration(1, clearTextField);
            if (clearTextField != null) {
                modelStateClearText = clearTextField.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean backspaceVisibleField = null;
            if (modelState != null) {
                backspaceVisibleField = modelState.backspaceVisibleObservable;
            }
            updateRegistration(2, backspaceVisibleField);
            if (backspaceVisibleField != null) {
                modelStateBackspaceVisible = backspaceVisibleField.get();
            }
        }
        }
        // Fonts and click listeners are set only on a full rebind. The model is read at click
        // time, so a model change needs no new listeners. backspaceButton is an ImageButton and gets
        // no font.
        if ((dirtyFlags & 0x10L) != 0) {
	        ViewBindingAdapters.bindFont(this.keyButton10, R.id.FontRegularBold);
	        this.keyButton10.setOnClickListener(button11Listener);
	        ViewBindingAdapters.bindFont(this.keyButton1, R.id.FontRegularBold);
	        this.keyButton1.setOnClickListener(button1Listener);
	        ViewBindingAdapters.bindFont(this.keyButton2, R.id.FontRegularBold);
	        this.keyButton2.setOnClickListener(button2Listener);
	        ViewBindingAdapters.bindFont(this.keyButton3, R.id.FontRegularBold);
	        this.keyButton3.setOnClickListener(button3Listener);
	        ViewBindingAdapters.bindFont(this.keyButton4, R.id.FontRegularBold);
	        this.keyButton4.setOnClickListener(button4Listener);
	        ViewBindingAdapters.bindFont(this.keyButton5, R.id.FontRegularBold);
	        this.keyButton5.setOnClickListener(button5Listener);
	        ViewBindingAdapters.bindFont(this.keyButton6, R.id.FontRegularBold);
	        this.keyButton6.setOnClickListener(button6Listener);
	        ViewBindingAdapters.bindFont(this.keyButton7, R.id.FontRegularBold);
	        this.keyButton7.setOnClickListener(button7Listener);
	        ViewBindingAdapters.bindFont(this.keyButton8, R.id.FontRegularBold);
	        this.keyButton8.setOnClickListener(button8Listener);
	        ViewBindingAdapters.bindFont(this.keyButton9, R.id.FontRegularBold);
	        this.keyButton9.setOnClickListener(button9Listener);
	        this.backspaceButton.setOnClickListener(button12Listener);
	        ViewBindingAdapters.bindFont(this.clearButton, R.id.FontRegularBold);
	        this.clearButton.setOnClickListener(button10Listener);
        }
        // The same mask guards each read above and its write here. A value left at its default
        // false or null is therefore applied only when its read actually ran.
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.bindVisibility(this.backspaceButton, modelStateBackspaceVisible);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.clearButton, modelStateClearText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.bindVisibility(this.clearButton, modelStateClearVisible);
        }
    }

    // Source ids 1-9 are the digit keys, 11 is zero, 10 is clear and 12 is backspace.
    @Override
    public final void onClick(int sourceId) {
        // The model is read once per click. With no model, every case does nothing, so presses
        // before setModel are dropped.
        SGPinPadModel model = this.model;

        switch(sourceId) {
            case 11: {
                if (model != null) {
                    model.onDigitClicked(0);
                }
                break;
            }
            case 1: {
                if (model != null) {
                    model.onDigitClicked(1);
                }
                break;
            }
            case 9: {
                if (model != null) {
                    model.onDigitClicked(9);
                }
                break;
            }
            case 7: {
                if (model != null) {
                    model.onDigitClicked(7);
                }
                break;
            }
            case 5: {
                if (model != null) {
                    model.onDigitClicked(5);
                }
                break;
            }
            case 3: {
                if (model != null) {
                    model.onDigitClicked(3);
                }
                break;
            }
            case 12: {
                if (model != null) {
                    model.onDeleteClicked();
                }
                break;
            }
            case 10: {
                if (model != null) {
                    // Clear goes straight to the model's listener instead of a model method. A
                    // null listener drops the press.
                    nz.co.belretro.droidbanking.styleguide.pinpad.SGPinPadModel.PinPadListener modelListener = model.listener;
                    if (modelListener != null) {
                        modelListener.onClear();
                    }
                }
                break;
            }
            case 8: {
                if (model != null) {
                    model.onDigitClicked(8);
                }
                break;
            }
            case 6: {
                if (model != null) {
                    model.onDigitClicked(6);
                }
                break;
            }
            case 4: {
                if (model != null) {
                    model.onDigitClicked(4);
                }
                break;
            }
            case 2: {
                if (model != null) {
                    model.onDigitClicked(2);
                }
                break;
            }
        }
    }
}
