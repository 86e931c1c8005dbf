/*
 * Holds the views and view models for a dashboard layout that shows text views, a bar chart, an
 * account selector, layout containers and a transaction list. The constructor receives every view
 * already resolved and stores each one in a final field. The remaining construction is handed to
 * ViewDataBinding. The two view models sit in bindable fields, and their setters are abstract, so
 * a concrete subclass decides how a new model is stored and re-bound.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

import activityfeed2.ActivityFeedViewModel;
import activityfeed2.SpendingOverviewViewModel;
import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

public abstract class ChartDashboardBinding extends ViewDataBinding {

    @NonNull
    public final SGTextView titleView;
    @NonNull
    public final SGTextView subtitleView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final SGTextView valueView;
    @NonNull
    public final BarChart chart;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final SGTextView amountView;
    @NonNull
    public final SGTextView balanceView;
    @NonNull
    public final SGTextView dateView;
    @NonNull
    public final SGSelect accountSelect;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RelativeLayout summaryLayout;
    @NonNull
    public final SGTextView actionView;
    @NonNull
    public final SGRecyclerView transactionList;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * These view models are plain public fields. Assigning them directly bypasses the abstract
     * setters, and with them whatever re-binding a subclass does there.
     */
    @Bindable
    public ActivityFeedViewModel mainViewModel;
    @Bindable
    public SpendingOverviewViewModel summaryViewModel;
    public static final int DEFAULT_INDEX = 0;


    public ChartDashboardBinding(Object bindingComponent, View root, SGTextView titleView, SGTextView subtitleView, LinearLayout headerLayout, SGTextView valueView, BarChart chart, LinearLayout footerLayout, CoordinatorLayout coordinator, SGTextView amountView, SGTextView balanceView, SGTextView dateView, SGSelect accountSelect, ImageView iconView, RelativeLayout summaryLayout, SGTextView actionView, SGRecyclerView transactionList, LinearLayout contentLayout) {
        // ViewDataBinding takes this third argument as its count of observable-field slots. Any
        // registration index a subclass uses must therefore stay below 18.
        super(bindingComponent, root, 18);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.headerLayout = headerLayout;
        this.valueView = valueView;
        this.chart = chart;
        this.footerLayout = footerLayout;
        this.coordinator = coordinator;
        this.amountView = amountView;
        this.balanceView = balanceView;
        this.dateView = dateView;
        this.accountSelect = accountSelect;
        this.iconView = iconView;
        this.summaryLayout = summaryLayout;
        this.actionView = actionView;
        this.transactionList = transactionList;
        this.contentLayout = contentLayout;

    }

    /**
     * The parameter is marked nullable, so implementations must cope with a missing model.
     */
    public abstract void setMainViewModel(@Nullable ActivityFeedViewModel mainViewModel);

    public abstract void setSummaryViewModel(@Nullable SpendingOverviewViewModel summaryViewModel);
}
