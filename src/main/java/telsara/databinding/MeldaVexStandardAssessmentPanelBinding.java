/*
 * Abstract binding for the standard assessment panel, exposing its title text and panel layout
 * plus a bindable MeldaVexStandardAssessmentPanelViewModel, with
 * MeldaVexStandardAssessmentPanelBindingImpl supplying the views and binding logic.
 */
package telsara.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.telsara.meldavex.logic.MeldaVexStandardAssessmentPanelViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class MeldaVexStandardAssessmentPanelBinding extends ViewDataBinding {
    public final static int sLegacyId = 0;

    @NonNull
    public final SGTextView titleText;
    @NonNull
    public final LinearLayout panelLayout;
    @Bindable
    public MeldaVexStandardAssessmentPanelViewModel viewModel;

    public MeldaVexStandardAssessmentPanelBinding(Object bindingComponent, View root, SGTextView titleText, LinearLayout panelLayout) {
        // Five local observable slots, matching the five observables the implementation registers
        // as slots 0 to 4.
        super(bindingComponent, root, 5);
        this.titleText = titleText;
        this.panelLayout = panelLayout;
    }

    public abstract void setViewModel(@Nullable MeldaVexStandardAssessmentPanelViewModel viewModel);

    public static MeldaVexStandardAssessmentPanelBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the changerepayment_standard_assessment_panel layout with the default binding
        // component; attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.<MeldaVexStandardAssessmentPanelBinding>inflateInternal(inflater,
                nz.co.belretro.droidbanking.telsaRa.R.layout.changerepayment_standard_assessment_panel, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
