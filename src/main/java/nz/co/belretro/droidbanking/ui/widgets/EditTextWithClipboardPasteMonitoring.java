/*
 * Material text field that reports pasted clipboard text and back-key presses to optional
 * listeners and keeps the caret at the end of the text. After a paste is handled by the
 * superclass, the first item of the primary clip is passed to textPastedListener. Focus changes
 * and bulk or single-character text changes move the caret to the end. While ignoreTouchEvents is
 * true, touches are declined until the field has focus.
 */
package nz.co.belretro.droidbanking.ui.widgets;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputEditText;

import nz.co.belretro.droidbanking.R;

import listeners.CellActionListener;
import listeners.ImeBackListener;

public class EditTextWithClipboardPasteMonitoring extends TextInputEditText {

    /**
     * When true and the field is not focused, onTouchEvent returns false without handling the
     * touch.
     */
    public boolean ignoreTouchEvents = false;

    public CellActionListener textPastedListener;
    public ImeBackListener imeBackListener;

    public EditTextWithClipboardPasteMonitoring(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }

    public EditTextWithClipboardPasteMonitoring(@NonNull Context context, @NonNull AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFont();
    }

    public final void initFont() {
        if (!isInEditMode()) {
            // The font is skipped in the layout editor.
            setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        }
    }

    @Override
    public final boolean onTextContextMenuItem(int id) {
        // The superclass runs first, so the pasted text is already in the field when the listener
        // is called.
        boolean consumed = super.onTextContextMenuItem(id);
        if (textPastedListener != null) {
            switch (id) {
                case android.R.id.paste:
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the first clip item is reported, and only when it has text.
                    if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText() != null) {
                        textPastedListener.onClipboardText(
                            clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                        );
                    }
            }
        }
        return consumed;
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Runs on both gaining and losing focus.
        setSelection(length());
    }

    /**
     * Notifies the IME back listener, if set, when the back key is released, then passes the event on.
     */
    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if(imeBackListener != null) {
                getText().toString();
                imeBackListener.onImeBack();
            }
        }

        // The event is still passed on, so the listener does not consume the back press.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Moves the cursor to the end of the text when more than one character changes at once,
     * or when the text is a single character.
     */
    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Example: pasting "1234" into an empty field changes the length by 4, so the caret moves;
        // typing a third character into "12" changes it by 1 and leaves the caret where it is.
        if (Math.abs(lengthBefore - lengthAfter) > 1 || text.length() == 1) {
            setSelection(text.length());
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Once the field has focus, touches are handled normally whatever the flag.
        if (!ignoreTouchEvents || isFocused()) {

            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    public void setIgnoreTouchEvents(boolean ignoreTouchEvents) {
        this.ignoreTouchEvents = ignoreTouchEvents;
    }

    public void setTextPastedListener(@Nullable CellActionListener listener) {
        textPastedListener = listener;
    }

    public void setOnEditTextImeBackListener(@Nullable ImeBackListener listener) {
        imeBackListener = listener;
    }
}
