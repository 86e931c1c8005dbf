/*
 * Holds the arrears assessment panel's title text, its content container and a bindable view-model
 * field for data binding. ArrearsAssessmentPanelBindingImpl supplies setViewModel and the binding
 * logic. The static inflate method builds the view tree and returns the matching binding.
 */
package telsara.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.lumpsum.logic.ArrearsAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ArrearsAssessmentPanelBinding extends ViewDataBinding {
    public static final int NO_ID;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SGTextView titleText;
    @Bindable
    public ArrearsAssessmentPanelViewModel viewModel;

    static {
        NO_ID = 0;
    }

    public ArrearsAssessmentPanelBinding(Object _bindingComponent, View _root, SGTextView titleText, LinearLayout contentLayout) {
        // 8 sizes the observable slot table, and the subclass registers ids 0 to 7, one for each
        // observed state field.
        super(_bindingComponent, _root, 8);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(@Nullable ArrearsAssessmentPanelViewModel viewModel0);

    /**
     * Inflates arrears_assessment_panel using the default binding component; attachToRoot decides
     * whether the new views are added to root.
     */
    public static ArrearsAssessmentPanelBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ArrearsAssessmentPanelBinding>inflateInternal(inflater,
                nz.co.belretro.droidbanking.telsaRa.R.layout.arrears_assessment_panel, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
