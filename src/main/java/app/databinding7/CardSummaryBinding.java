/*
 * Abstract binding for the cards overview layout. It holds the recycler view and status message
 * view passed in by a subclass, a bindable CardsOverviewPresenter, and a static inflate that
 * builds the binding from the layout resource.
 */
package app.databinding7;
import nz.co.belretro.droidbanking.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.features.cardmanagement.summary.logic.CardsOverviewPresenter;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class CardSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final StatusMessageView statusMessage;

    /**
     * Null until something assigns it; setViewModel is left to subclasses.
     */
    @Bindable
    public CardsOverviewPresenter mViewModel;

    static {
        DEFAULT_ID = 0;
    }

    public CardSummaryBinding(Object bindingComponent, View root_
        , SGRecyclerView recyclerView
        , StatusMessageView statusMessage
    ) {
        // Reserves 4 observable slots for subclasses to register with.
        super(bindingComponent, root_, 4);
        this.recyclerView = recyclerView;
        this.statusMessage = statusMessage;
    }

    public abstract void setViewModel(@Nullable CardsOverviewPresenter ViewModel);

    @NonNull
    public static CardSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the concrete binding class returned is the one
        // data binding associates with the cards_overview_fragment layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.cards_overview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
