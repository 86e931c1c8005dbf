package app.rollover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.logic.StandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Base binding of home_loan_lump_sum_standard_assessment_panel: the conditions text and the
 * results layout, and the panel's view model. StandardAssessmentPanelBinding binds the rest.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final SGTextView conditionsText;

    @NonNull
    public final LinearLayout resultsLayout;

    @Bindable
    @Nullable
    public StandardAssessmentPanelViewModel viewModel;

    /** Four observed fields: assessmentInProgress, awaitingResult, conditionsText, resultReady. */
    public BindingBase(Object bindingComponent, View root, SGTextView conditionsText, LinearLayout resultsLayout) {
        super(bindingComponent, root, 4);
        this.conditionsText = conditionsText;
        this.resultsLayout = resultsLayout;
    }

    public abstract void setViewModel(@Nullable StandardAssessmentPanelViewModel viewModel);

    /** Inflates home_loan_lump_sum_standard_assessment_panel into the parent, as a generated binding's inflate does. */
    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, nz.co.belretro.droidbanking.accountsEldaRex.R.layout.home_loan_lump_sum_standard_assessment_panel, parent, attachToParent);
    }
}
