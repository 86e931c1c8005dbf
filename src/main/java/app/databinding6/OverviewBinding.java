/*
 * Abstract base for a cash flow targets screen binding. It keeps final references to the screen's
 * views, from the app bar and the income and expense pie charts to the list and the total text,
 * together with the bindable view model. A subclass binds that model through setViewModel.
 */
package app.databinding6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.AppBarLayout;

import nz.co.belretro.droidbanking.styleguide.cells.select.SGSelect;
import nz.co.belretro.droidbanking.styleguide.recyclerview.SGRecyclerView;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;
import cashflow.CashFlowTargetsViewModel;

public abstract class OverviewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SGTextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SGTextView subtitleText;

  @NonNull
  public final SGSelect selector;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final PieChart incomeChart;

  @NonNull
  public final PieChart expenseChart;

  @NonNull
  public final View divider;

  @NonNull
  public final SGRecyclerView recycler;

  @NonNull
  public final SGTextView totalText;

  /**
   * Holds the view model read during binding; setViewModel is abstract, so storing the model and
   * scheduling a rebind are left to a subclass.
   */
  @Bindable
  public CashFlowTargetsViewModel mViewModel;

  public OverviewBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
      LinearLayout contentLayout, SGTextView titleText, LinearLayout footerLayout,
      CoordinatorLayout coordinator, SGTextView subtitleText, SGSelect selector, ImageView icon,
      PieChart incomeChart, PieChart expenseChart, View divider, SGRecyclerView recycler,
      SGTextView totalText) {
    // Reserves 11 local field slots for observables that a subclass registers through
    // updateRegistration.
    super(_bindingComponent, _root, 11);
    // All thirteen views arrive already looked up, so this base does no view lookup of its own.
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.coordinator = coordinator;
    this.subtitleText = subtitleText;
    this.selector = selector;
    this.icon = icon;
    this.incomeChart = incomeChart;
    this.expenseChart = expenseChart;
    this.divider = divider;
    this.recycler = recycler;
    this.totalText = totalText;
  }

  public abstract void setViewModel(@Nullable CashFlowTargetsViewModel viewModel);
}
