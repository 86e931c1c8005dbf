/*
 * Abstract binding for the home-loan summaries list fragment layout. It exposes the SGRecyclerView
 * and SGStatusPanel and holds the bindable EldaRexSummariesListViewModel. A concrete subclass
 * implements setSummariesViewModel to drive both views from that model, and inflate creates the
 * binding from the layout.
 */
package app.databinding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.R;
import nz.co.belretro.droidbanking.features.documents.homeloansummaries.logic.EldaRexSummariesListViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.statuspanel.SGStatusPanel;

public abstract class EldaRexSummariesBinding extends ViewDataBinding {

    public static final int defaultId;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final SGStatusPanel statusPanel;
    @Bindable
    public EldaRexSummariesListViewModel summariesViewModel;

    static {
        defaultId = 0;
    }

    public EldaRexSummariesBinding(Object bindingComponent, View root, SGRecyclerView recyclerView, SGStatusPanel statusPanel) {
        // Four observable slots are reserved in the base class for change listeners.
        super(bindingComponent, root, 4);
        this.recyclerView = recyclerView;
        this.statusPanel = statusPanel;
    }

    public abstract void setSummariesViewModel(@Nullable EldaRexSummariesListViewModel summariesViewModel);

    @NonNull
    public static EldaRexSummariesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses R.layout.home_loans_summaries_list_fragment with the default binding component and
        // forwards root and attachToRoot unchanged.
        return ViewDataBinding.inflateInternal(inflater, R.layout.home_loans_summaries_list_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
