/*
 * Binds a CardTermsViewModel to a footer with an observable text line, a disclosure line and a
 * primary button, and turns taps into events on the model. The text line follows the model's
 * textState.text observable; the disclosure text and both click listeners are set only on a full
 * refresh. Taps go through two PositionClickListener instances, positions 1 and 2, into select,
 * which posts to the model's terms event or PIN-entry event. Bits: 0x1 the text observable, 0x2
 * the model, 0x4 full refresh.
 */
package app.databinding7;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import accountopening.ui.PositionClickListener;
import app.cardpin.CardTermsViewModel;
import kotlin.Pair;
import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard;
import nz.co.belretro.droidbanking.styleguide.buttons.SGPrimaryButtonAction;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public final class CardManagementPinFooterBinding extends PrimaryButtonActionBinding implements PositionClickListener.PositionCallback {

    @NonNull
    public final SGTextView mboundView1;
    @NonNull
    public final SGTextView mboundView2;
    /**
     * Both listeners call back into select with their fixed position: 1 for the disclosure line
     * and 2 for the button.
     */
    @Nullable
    public final PositionClickListener mTermsListener;
    @Nullable
    public final PositionClickListener mChangePinListener;

    public CardManagementPinFooterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No ids are mapped, so all four slots come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private CardManagementPinFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (SGPrimaryButtonAction) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (SGTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SGTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.primaryButton.setTag(null);
        setRootTag(root);
        // listeners
        mTermsListener = new PositionClickListener(this, 1);
        // The listeners are created before invalidateAll, so they exist when the first full pass
        // attaches them.
        mChangePinListener = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 6; any other id returns false with no state change.
        if (6 == variableId) {
            setActionModel((CardTermsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setActionModel(@Nullable CardTermsViewModel actionModel) {
        // Sets bit 0x2, which falls inside the 0x7 mask, so the text line is re-read from the new
        // model; the listeners stay as they are.
        this.actionModel = actionModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Local id 0 is the only registration, the textState text observable.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionModelTextStateText((ObservableField<Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionModelTextStateText(ObservableField<Spanned> actionModelTextStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardTermsViewModel actionModel = this.actionModel;
        Spanned actionModelTextStateTextGet = null;
        ObservableField<Spanned> actionModelTextStateText = null;
        CardTermsViewModel.SpannedTextState actionModelTextState = null;

        // Every bit, including 0x1 from the text field, leads to a fresh read of textState and its
        // text. textState is reached through getters and not observed, so a new textState on the
        // same model is seen only when the old text fires, the model is set again or everything is
        // invalidated.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (actionModel != null) {
                        // read actionModel.textState
                        actionModelTextState = actionModel.getTextState();
                    }


                    if (actionModelTextState != null) {
                        // read actionModel.textState.text
                        actionModelTextStateText = actionModelTextState.getText();
                    }
                    // Registered even when null, so a text field that is no longer reachable stops
                    // notifying this binding.
                    updateRegistration(0, actionModelTextStateText);


                    if (actionModelTextStateText != null) {
                        // read actionModel.textState.text.get()
                        actionModelTextStateTextGet = actionModelTextStateText.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, actionModelTextStateTextGet);
        }
        // Only the full-refresh bit sets the disclosure text, parsed from HTML, and the click
        // listeners, so they are applied after construction and not redone when the model changes.
        // select reads actionModel at tap time, so the listeners need no rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, Html.fromHtml(this.mboundView2.getResources().getString(R.string.CardManagement_Change_Pin_Disclosure_Footer)));
            this.mboundView2.setOnClickListener(mTermsListener);
            this.primaryButton.setOnClickListener(mChangePinListener);
        }
    }
    // callback impls
    @Override
    public final void select(int position) {

        // Reads the current model at tap time; with no model set, taps do nothing.
        CardTermsViewModel actionModel = this.actionModel;
        if (actionModel != null) {


            switch(position) {
                case 1: {
                    // Position 1 posts a pair of the standard view intent action and a fixed web
                    // address to termsEvent.
                    Pair termsUri = new Pair<>("android.intent.action.VIEW",
                        "https://www.bank.example/about-us/governance/terms-and-conditions");

                    actionModel.getTermsEvent().setValue(termsUri);
                    break;
                }
                case 2: {

                    // actionModel.selectedCard
                    EftposCard actionModelSelectedCard = actionModel.getSelectedCard();
                    // Without a selected card the button tap posts nothing. Otherwise the card and
                    // the model's terms-accepted value go to pinEntryEvent as a pair.
                    if (actionModelSelectedCard != null) {


                        Pair pinEntry = new Pair<>(actionModelSelectedCard,
                        actionModel.getTermsAccepted());


                        actionModel.getPinEntryEvent().setValue(pinEntry);
                    }
                    break;
                }
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
