/*
 * Fills the spend tracker screen from two view models. Each setter, observable change or
 * invalidation sets the single dirty bit 1, so each pass of executeBindings redraws everything it
 * can. From the feed view model's UI state it draws the transaction list, the loading and error
 * state and the filter button; from the summary view model it draws the chart's summary labels.
 * Each read goes through bool or text, which register the observable in a fixed slot (0 to 11)
 * before taking its value, so a later change to any of them triggers another full pass.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.github.mikephil.charting.charts.BarChart;

import activityfeed2.ActivityFeedViewModel;
import activityfeed2.SpendingOverviewViewModel;
import app.binding2.ViewBindingAdapters;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

/**
 * Binds feed_fragment (the spend tracker): the feed's transaction cells (once loaded), its error state and the
 * category filter button from ActivityFeedViewModel; the average spend and date range of the chart's window from
 * SpendingOverviewViewModel. Any change of a registered observable rebinds the whole screen.
 */
public final class ActivityFeedBinding extends ChartDashboardBinding {

    /**
     * -1 is non-zero, so hasPendingBindings reports true before the constructor's invalidateAll
     * sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityFeedBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // There are 17 bound views: indexes 1 to 16 go to the superclass, and index 0 only has its
        // tag cleared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private ActivityFeedBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, (SGTextView) b[1], (SGTextView) b[2], (LinearLayout) b[3], (SGTextView) b[4],
                (BarChart) b[5], (LinearLayout) b[6], (CoordinatorLayout) b[7], (SGTextView) b[8], (SGTextView) b[9],
                (SGTextView) b[10], (SGSelect) b[11], (ImageView) b[12], (RelativeLayout) b[13], (SGTextView) b[14],
                (SGRecyclerView) b[15], (LinearLayout) b[16]);
        // Clears the binding tag of each view found by mapBindings, including the one at index 0.
        for (Object view : b) {
            ((View) view).setTag(null);
        }
        // The category filter button opens the filter sheet.
        this.actionView.setOnClickListener(v -> {
            // mainViewModel is read at click time, so the button works with whichever feed view
            // model is current; with none set, a click does nothing.
            if (mainViewModel != null) {
                mainViewModel.getShowCategoryFilterEvent().setValue(null);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMainViewModel(@Nullable ActivityFeedViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        // Since there is only one dirty bit, setting either view model triggers a full rebind of
        // both parts.
        invalidateAll();
    }

    @Override
    public void setSummaryViewModel(@Nullable SpendingOverviewViewModel summaryViewModel) {
        this.summaryViewModel = summaryViewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id; both view models arrive only through their own setters.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A field change in any slot dirties the whole binding; returning true asks the
            // library to rebind.
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass with nothing dirty returns early, without touching the views or the
            // registrations.
            if (mDirtyFlags == 0) {
                return;
            }
            mDirtyFlags = 0;
        }
        if (mainViewModel != null) {
            ActivityFeedViewModel.UiState state = mainViewModel.getUiState();
            // Slot 0 watches the transaction items, so changes to them come back as a rebind; the
            // adapter call below gets the same object.
            updateRegistration(0, state.getTransactionItems());
            ViewBindingAdapters.bindFlexiDataSource(transactionList, state.getTransactionItems(), null);
            // The list's visibility is given the negation of the loading flag, so the list is
            // meant to be hidden while loading.
            ViewBindingAdapters.bindVisibility(transactionList, !bool(1, state.isLoading()));
            // The error title goes into subtitleView and the error subtitle into balanceView; both
            // follow isErrorVisible, which is registered twice, in slots 2 and 5.
            ViewBindingAdapters.bindVisibility(subtitleView, bool(2, state.isErrorVisible()));
            TextViewBindingAdapter.setText(subtitleView, text(3, state.getErrorTitle()));
            TextViewBindingAdapter.setText(balanceView, text(4, state.getErrorSubtitle()));
            ViewBindingAdapters.bindVisibility(balanceView, bool(5, state.isErrorVisible()));
            ViewBindingAdapters.bindVisibility(actionView, bool(6, state.isFilterVisible()));
            TextViewBindingAdapter.setText(actionView, text(7, state.getCategoryFilterLabel()));
        }
        // The summary labels are written only when a summary view model is set; until then the
        // chart texts keep their previous values.
        if (summaryViewModel != null) {
            SpendingOverviewViewModel.SummaryFields summary = summaryViewModel.getSummaryFields();
            TextViewBindingAdapter.setText(titleView, text(8, summary.getAverageDailyLabel()));
            TextViewBindingAdapter.setText(valueView, text(9, summary.getAverageSpendText()));
            ViewBindingAdapters.bindVisibility(titleView, bool(10, summary.getShowAverageLabel()));
            TextViewBindingAdapter.setText(dateView, text(11, summary.getDateRangeText()));
        }
    }

    /**
     * field must not be null, because it is read straight after registration; registering first
     * means its next change marks the binding dirty.
     */
    private boolean bool(int slot, ObservableBoolean field) {
        updateRegistration(slot, field);
        return field.get();
    }

    /**
     * Slot numbers must stay distinct across calls, because registering another field in a used
     * slot replaces that slot's earlier listener.
     */
    private String text(int slot, ObservableField<String> field) {
        updateRegistration(slot, field);
        return field.get();
    }
}
