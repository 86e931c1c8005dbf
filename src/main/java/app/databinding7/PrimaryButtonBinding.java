/*
 * Binds the title text of the model's title state to a message text view. It also puts
 * clickListener, built with this binding as its PositionCallback, on the primary button. The title
 * is an observable string field watched in slot 0. A change to it, a new model and invalidateAll
 * each raise a bit in dirtyFlags, and executeBindings walks the model, then the title state, then
 * the field whenever any bit is set. The listener is attached only on a full rebind.
 */
package app.databinding7;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import app.cardpin.EftposCardViewModel;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class PrimaryButtonBinding extends PrimaryActionBinding implements PositionClickListener.PositionCallback {

    /**
     * Bits: 0x1 title field changed, 0x2 model set, 0x4 full rebind. The -1L start value is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final SGTextView messageText;
    @Nullable
    public final PositionClickListener clickListener;

    public PrimaryButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: a relative layout at 0, the message text at 1 and the primary button at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PrimaryButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGPrimaryButtonAction) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.messageText = (SGTextView) bindings[1];
        this.messageText.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // clickListener is created just before this call, so it already exists when the first
        // executeBindings attaches it under bit 0x4.
        invalidateAll();
    }

    @Override
    public final void select(int position) {
        // The position is ignored. With no model a click does nothing; otherwise the selected card
        // is pushed into cardLiveData.
        EftposCardViewModel model = this.model;
        if (model != null) {
            model.getCardLiveData().setValue(model.getSelectedCard());
        }
    }

    @Override
    public final void setModel(@Nullable EftposCardViewModel model) {
        this.model = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EftposCardViewModel presenter = this.model;
        // 0x7 covers all three bits, so any pending change re-reads the title chain. Example: a
        // new model whose title state is null leaves the field null, drops the slot 0 listener and
        // sets the message text to null.
        long titleDirtyFlags = dirtyFlags & 0x7L;
        String titleText = null;
        if (titleDirtyFlags != 0) {
            EftposCardViewModel.CardTitleState presenterTitleState = null;
            if (presenter != null) {
                // read presenter.titleState
                presenterTitleState = presenter.getTitleState();
            }
            ObservableField<String> presenterTitleStateTitle = null;
            if (presenterTitleState != null) {
                // read presenter.titleState.title
                presenterTitleStateTitle = presenterTitleState.getTitle();
            }
            updateRegistration(0, presenterTitleStateTitle);
            if (presenterTitleStateTitle != null) {
                // read presenter.titleState.title.get()
                titleText = presenterTitleStateTitle.get();
            }
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.messageText, titleText);
        }
        // The listener never changes, so it is set only on a full rebind (0x4); a new model alone
        // leaves the attached listener in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.primaryButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title field. onChangeModelTitleTitle returns true for field id 0, and a
        // true result makes the base binding request a rebind.
        switch ( localFieldId ) {
            case 0 :
                return onChangeModelTitleTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelTitleTitle(ObservableField<String> ModelTitleTitle, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setModel((EftposCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
