/*
 * A style-guide cell that inflates a data-bound statement form, applies one font to its text
 * fields and wires a StatementDetailsModel into it. Binding a model attaches the model's text
 * watchers and paste monitors, then links three warning fields, each to one input and one error
 * label. The current warning is shown at once, redrawn whenever the observable changes, and
 * redrawn again whenever the input gains or loses focus. inflateLayout must run before any other
 * method, because every other method reads binding.
 */
package nz.co.belretro.droidbanking.features.statementdetails.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.statementdetails.logic.StatementDetailsModel;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellBase;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.EditTextWithClipboardPasteMonitoring;

import app.databinding7.StatementDetailsLayoutBinding;

import util.lang.StringUtils;

public class StatementDetails extends SGCellBase {
    /**
     * Null until inflateLayout runs from a constructor; each binding method here reads it.
     */
    public StatementDetailsLayoutBinding binding;

    public StatementDetails(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout();
    }

    @Override
    @NonNull
    public SGCellDividerType getDividerType() {
        // This cell draws no divider line.
        return SGCellDividerType.None;
    }

    @Override
    public final void bindModel(@NonNull SGCellModel model) {
        // The cast assumes the caller supplies a StatementDetailsModel; any other SGCellModel type
        // fails here with a ClassCastException.
        setStatementDetailsModel((StatementDetailsModel) model);
    }

    @Override
    public final void executeBindings() {
        // Applies pending data-binding changes now instead of waiting for the next frame, so
        // values from the bound model appear immediately.
        this.binding.executePendingBindings();
    }

    public final void inflateLayout() {
        // attachToParent is true, so the inflated layout becomes a child of this cell and the
        // binding's views live inside it.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.statement_details, this, true,
                DataBindingUtil.getDefaultComponent());
        // Each input and the subtitle get the same font, loaded from resources with one getFont
        // call per view.
        this.binding.codeInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.amountInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.noteInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.dateInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.memoInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.payeeInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.typeInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.referenceInput.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
        this.binding.subtitleText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.serranopro_regular));
    }

    public void setStatementDetailsModel(@NonNull final StatementDetailsModel statementDetailsModel) {
        // The model goes into the layout's variable first, so bound expressions reflect it before
        // the listeners below are attached.
        this.binding.setStatementDetailsModel(statementDetailsModel);
        // The inputs are passed by position, so reordering them changes which field each of the
        // model's watchers handles.
        statementDetailsModel.attachTextWatchers(this.binding.codeInput, this.binding.amountInput, this.binding.noteInput, this.binding.dateInput, this.binding.memoInput, this.binding.payeeInput, this.binding.typeInput, this.binding.referenceInput);
        statementDetailsModel.attachPasteMonitors(this.binding.dateInput, this.binding.memoInput, this.binding.payeeInput);
        // Draws the current warning once up front, because the callback below fires only on later
        // changes. For example, if warning1 already holds text, dateInput is tinted and
        // referenceText shows that text before any edit.
        updateErrorView(this.binding.dateInput, this.binding.referenceText, statementDetailsModel.warning1.get());
        // The callback reads warning1 again instead of using the observable it is handed, so it
        // always draws the latest value.
        statementDetailsModel.warning1.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                StatementDetails statementDetails = StatementDetails.this;
                statementDetails.updateErrorView(statementDetails.binding.dateInput, StatementDetails.this.binding.referenceText, statementDetailsModel.warning1.get());
            }
        });
        // A view holds a single focus listener, so this one replaces any earlier listener. It
        // redraws the warning and then forwards to the model's firstFocusListener, so the model
        // still sees focus changes.
        this.binding.dateInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                StatementDetails.this.updateErrorView(StatementDetails.this.binding.dateInput, StatementDetails.this.binding.referenceText, statementDetailsModel.warning1.get());
                statementDetailsModel.firstFocusListener.onFocusChange(view, hasFocus);
            }
        });
        // The same three steps for warning2, tied to memoInput and memoText.
        updateErrorView(this.binding.memoInput, this.binding.memoText, statementDetailsModel.warning2.get());
        statementDetailsModel.warning2.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                StatementDetails statementDetails = StatementDetails.this;
                statementDetails.updateErrorView(statementDetails.binding.memoInput, StatementDetails.this.binding.memoText, statementDetailsModel.warning2.get());
            }
        });
        this.binding.memoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                StatementDetails.this.updateErrorView(StatementDetails.this.binding.memoInput, StatementDetails.this.binding.memoText, statementDetailsModel.warning2.get());
                statementDetailsModel.secondFocusListener.onFocusChange(view, hasFocus);
            }
        });
        // Warning 3 pairs payeeInput with its error text (the binding's dateText, the text after payeeInput).
        updateErrorView(this.binding.payeeInput, this.binding.dateText, statementDetailsModel.warning3.get());
        statementDetailsModel.warning3.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public final void onPropertyChanged(Observable observable, int propertyId) {
                StatementDetails statementDetails = StatementDetails.this;
                statementDetails.updateErrorView(statementDetails.binding.payeeInput, StatementDetails.this.binding.dateText, statementDetailsModel.warning3.get());
            }
        });
        // Forwards to thirdFocusListener after redrawing, in the same way as the other two inputs.
        this.binding.payeeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                StatementDetails.this.updateErrorView(StatementDetails.this.binding.payeeInput, StatementDetails.this.binding.dateText, statementDetailsModel.warning3.get());
                statementDetailsModel.thirdFocusListener.onFocusChange(view, hasFocus);
            }
        });
    }

    /**
     * Like the two-argument constructor, this one inflates right away, so binding is set once
     * construction finishes.
     */
    public StatementDetails(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inflateLayout();
    }

    // Tints the input and shows the error text when there is one, otherwise clears both.
    public final void updateErrorView(EditTextWithClipboardPasteMonitoring inputField, SGTextView errorView, String errorText) {
        // mutate() gives this input its own drawable state, so tinting it does not tint other
        // views that share the same background resource.
        Drawable mutate = inputField.getBackground().mutate();
        // For example, "Date required" tints the field orange and shows that text, while an empty
        // string removes the tint and hides the label.
        if (StringUtils.isNotEmpty(errorText)) {
            mutate.setColorFilter(ContextCompat.getColor(getContext(), R.color.SG_OrangeText), PorterDuff.Mode.SRC_IN);
            inputField.setBackground(mutate);
            errorView.setVisibility(View.VISIBLE);
            // The else branch below leaves the label's old text in place and only hides it.
            errorView.setText(errorText);
        } else {
            mutate.clearColorFilter();
            // GONE, not INVISIBLE, so the error text takes no space when it is cleared.
            errorView.setVisibility(View.GONE);
        }
        // Runs on both branches, so the field's drawable state is refreshed after the tint is set
        // or cleared.
        inputField.refreshDrawableState();
    }
}
