/*
 * Declares the binding type for the payee summary layout. It holds the four views the subclass
 * binds, plus the bindable view model, leaves setViewModel to PayeeSummaryListBindingImpl, and
 * offers inflate to build an instance from the layout resource.
 */
package app.databinding4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.payees.payeesummary.logic.PayeeSummaryListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;

public abstract class PayeeSummaryListBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RelativeLayout summaryLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final SGRecyclerView payeeList;
    @Bindable
    public PayeeSummaryListViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public PayeeSummaryListBinding(Object _bindingComponent, View _root,
      RelativeLayout summaryLayout, TextView titleText, RelativeLayout bottomLayout, SGRecyclerView payeeList) {
        // 6 is the number of observable slots the subclass registers, one for each case in its
        // onFieldChange.
        super(_bindingComponent, _root, 6);
        this.summaryLayout = summaryLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.payeeList = payeeList;
    }
    public abstract void setViewModel(@Nullable PayeeSummaryListViewModel ViewModel);

    /**
     * Inflates payees_summary_fragment with the default DataBindingComponent. attachToRoot decides
     * whether the new view is added to root.
     */
    @androidx.annotation.NonNull
    public static PayeeSummaryListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.R.layout.payees_summary_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
