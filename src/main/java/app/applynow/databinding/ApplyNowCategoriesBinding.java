/*
 * Declares the typed view references and the view model variable for the apply-now categories
 * screen layout, and a concrete subclass fills them and implements setViewModel. The four view
 * fields are fixed at construction. The viewModel field is set later and read during each binding
 * pass. Callers get an instance through inflate, which loads the apply_now_categories_fragment
 * layout with the default binding component.
 */
package app.applynow.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.belretro.droidbanking.apply.applynow.logic.ApplyNowCategoriesViewModel;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import nz.co.belretro.droidbanking.ui.widgets.BNZSwipeRefreshLayout;
import nz.co.belretro.droidbanking.ui.widgets.StatusMessageView;

public abstract class ApplyNowCategoriesBinding extends ViewDataBinding {

    public final static int DEFAULT_ID = 0;
    @NonNull
    public final SGTextView textView;
    @NonNull
    public final SGRecyclerView recyclerView;
    @NonNull
    public final BNZSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final StatusMessageView statusMessage;
    @Bindable
    public ApplyNowCategoriesViewModel viewModel;

    public ApplyNowCategoriesBinding(Object metaBinding,
                                     View rootView, SGTextView textView, SGRecyclerView recyclerView, BNZSwipeRefreshLayout swipeRefresh, StatusMessageView statusMessageView) {
        // The third argument tells ViewDataBinding how many observable slots to track; the
        // subclass registers six, numbered 0 to 5, one per view model observable.
        super(metaBinding, rootView, 6);
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.statusMessage = statusMessageView;
    }

    public abstract void setViewModel(@Nullable ApplyNowCategoriesViewModel viewModel);

    @NonNull
    public static ApplyNowCategoriesBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The library builds the binding for this layout resource; root and attachToRoot follow
        // the usual LayoutInflater rules.
        return ViewDataBinding.inflateInternal(inflater, nz.co.belretro.droidbanking.apply.R.layout.apply_now_categories_fragment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
