/*
 * Shows a LoginErrorViewModel's title and message, and routes the close button's click back to
 * that view model. setViewModel, invalidateAll and observable callbacks OR bits into dirtyFlags
 * under the lock. executeBindings takes and clears the bits, re-registers the two observables on
 * slots 0 and 1, and sets only the views whose bits are set. The click listener is created once in
 * the constructor and attached only on a full rebind.
 */
package app.databinding2;

import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialogs3.LoginErrorViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonGo;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds a LoginErrorViewModel to login_error_fragment. Dirty bits: 0x1 errorTitle, 0x2 errorText,
 * 0x4 view model, 0x8 full rebind. The button posts the view model's finish event.
 */
public final class SummaryRowBindingImpl extends SummaryRowBinding implements BindingClickListener.ClickHandler {
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets 0x8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final View.OnClickListener closeClick;

    public SummaryRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are four views: the root at index 0, the title at 1, the message at 2 and the
        // close button at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SummaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGTextView) bindings[1], (SGTextView) bindings[2], (SGPrimaryButtonGo) bindings[3]);
        ((View) bindings[0]).setTag(null);
        titleText.setTag(null);
        messageText.setTag(null);
        closeButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener already exists when the first full bind
        // (0x8) attaches it to the button.
        closeClick = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts null as well as a LoginErrorViewModel, whatever the variableId; null clears the
        // view model, and the next bind empties both texts.
        if (variable == null || variable instanceof LoginErrorViewModel) {
            setViewModel((LoginErrorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginErrorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 is the title; any other slot is treated as the message and sets 0x2.
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        LoginErrorViewModel model = viewModel;
        ObservableField<String> title = model == null ? null : model.getErrorTitle();
        ObservableField<Spanned> text = model == null ? null : model.getErrorText();
        // 0xd covers the title, the view model and a full rebind. Example: a new view model (0x4)
        // passes both this test and the 0xe test, so the title and message are both refreshed.
        if ((flags & 0xdL) != 0) {
            updateRegistration(0, title);
            titleText.setText(title == null ? null : title.get());
        }
        if ((flags & 0xeL) != 0) {
            updateRegistration(1, text);
            messageText.setText(text == null ? null : text.get());
        }
        // The listener is attached only on a full rebind, not when the view model changes; onClick
        // reads viewModel at click time, so it still reaches the current model.
        if ((flags & 0x8L) != 0) {
            closeButton.setOnClickListener(closeClick);
        }
    }

    @Override
    public void onClick(int sourceId) {
        // A click with no view model does nothing; otherwise a null value is set on the finish
        // event so its observers are told.
        if (viewModel != null) {
            viewModel.getFinishEvent().setValue(null);
        }
    }
}
