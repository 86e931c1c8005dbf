/*
 * Holds the views of one inflated chart layout as final references and leaves model handling to a
 * subclass, which implements setChartModel and fills mChartModel. The constructor takes the views
 * in a different order than they are declared: chart first, then the bar container, divider and
 * legend container, then the labels from end to start. A subclass must pass them in parameter
 * order, or the fields end up holding the wrong views.
 */
package app.databinding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.gartalin.GartaLinViewModel;
import nz.co.belretro.droidbanking.styleguide.text.SGTextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;

/**
 * Base binding for a horizontal bar chart with bar and legend containers and start, middle and end
 * labels, driven by a GartaLinViewModel.
 */
public abstract class ChartBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout barContainer;

    @NonNull
    public final HorizontalBarChart chart;

    @NonNull
    public final View divider;

    @NonNull
    public final SGTextView labelEnd;

    @NonNull
    public final SGTextView labelMiddle;

    @NonNull
    public final SGTextView labelStart;

    @NonNull
    public final LinearLayout legendContainer;

    public ChartBinding(Object _bindingComponent, View _root
        , HorizontalBarChart chart
        , LinearLayout barContainer
        , View divider
        , LinearLayout legendContainer
        , SGTextView labelEnd
        , SGTextView labelMiddle
        , SGTextView labelStart
        ) {
        // The 5 reserves five local observable slots in ViewDataBinding, which the subclass
        // registers model fields on with updateRegistration.
        super(_bindingComponent, _root, 5);
        this.barContainer = barContainer;
        this.chart = chart;
        this.divider = divider;
        this.labelEnd = labelEnd;
        this.labelMiddle = labelMiddle;
        this.labelStart = labelStart;
        this.legendContainer = legendContainer;
    }

    public abstract void setChartModel(@Nullable GartaLinViewModel chartModel);

    @Bindable
    public GartaLinViewModel mChartModel;

}
