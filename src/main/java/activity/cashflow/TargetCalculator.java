/*
 * Contract for three suspending calculations over categorised transactions: a cash flow summary
 * for a date, a history of targets at a given frequency, and an average target amount. Each method
 * returns Object and resumes its Continuation with the typed result, as Kotlin suspend functions
 * do when seen from Java.
 */
package activity.cashflow;

import android.app.Application;

import java.math.BigDecimal;
import java.util.List;

import cashflow.CashFlowData;
import dateperiod.DateFormatter;
import targethistory.TargetHistoryItem;

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO;
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency;

import org.joda.time.LocalDate;

public interface TargetCalculator {
  public abstract Object getCashFlow(List<CategorisedTransactionDTO> transactions, DateFormatter dateFormatter, LocalDate date, kotlin.coroutines.Continuation<? super CashFlowData> continuation);

  public abstract Object getTargetHistory(List<CategorisedTransactionDTO> transactions, List<TargetDetailsDTO> targets, TargetFrequency targetFrequency, Application application, kotlin.coroutines.Continuation<? super List<TargetHistoryItem>> continuation);

  public abstract Object getAverageTargetAmount(List<CategorisedTransactionDTO> transactions, DateFormatter dateFormatter, LocalDate date, kotlin.coroutines.Continuation<? super BigDecimal> continuation);
}
