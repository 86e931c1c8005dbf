/*
 * Logs a cash flow graph selection event each time the chart reports a value selected or a
 * selection cleared; the view model's event logger provider receives it.
 */
package app.cashflow;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.LinkedHashMap;
import java.util.Map;

import cashflow.CashFlowTargetsViewModel;
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity;
import nz.co.belretro.droidbanking.framework.eventlogger.EventDTO;

public final class CashFlowChartSelectionListener implements OnChartValueSelectedListener {
    public final CashFlowActivity activity;

    public CashFlowChartSelectionListener(CashFlowActivity cashFlowActivity) {
        this.activity = cashFlowActivity;
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public final void onNothingSelected() {
        CashFlowTargetsViewModel viewModel = this.activity.getViewModel();
        // A LinkedHashMap keeps the parameters in insertion order; only the single barSelected
        // entry is added.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("barSelected", "moneyIn");
        viewModel.eventLoggerProvider.logEvent(new EventDTO("maestroCashflowGraphSelected", map));
    }

    @Override // com.github.mikephil.charting.listener.OnChartValueSelectedListener
    public final void onValueSelected(Entry entry, Highlight highlight) {
        // The entry and highlight are not read, so the event name and its barSelected value are
        // the same for every bar and match onNothingSelected.
        CashFlowTargetsViewModel viewModel = this.activity.getViewModel();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("barSelected", "moneyIn");
        viewModel.eventLoggerProvider.logEvent(new EventDTO("maestroCashflowGraphSelected", map));
    }
}
