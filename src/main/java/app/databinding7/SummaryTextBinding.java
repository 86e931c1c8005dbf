/*
 * Holds three text views of a layout together with a bindable SurveyViewModel; subclasses
 * implement setViewModel and the binding pass.
 */
package app.databinding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.survey3.SurveyViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class SummaryTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final SGTextView primaryText;
    @NonNull
    public final SGTextView secondaryText;

    @NonNull
    public final SGTextView tertiaryText;

    @Bindable
    public SurveyViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public SummaryTextBinding(Object _bindingComponent, View _root, SGTextView primaryText, SGTextView secondaryText, SGTextView tertiaryText) {
        // 3 is the number of observable local fields a subclass may register, ids 0 to 2.
        super(_bindingComponent, _root, 3);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setViewModel(@Nullable SurveyViewModel viewModel);

}
