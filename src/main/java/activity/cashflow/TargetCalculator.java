package activity.cashflow;

import android.app.Application;

import java.math.BigDecimal;
import java.util.List;

import cashflow.CashFlowData;
import dateperiod.DateFormatter;

import nz.co.belretro.droidbanking.features.activity.models.CategorisedTransactionDTO;
import nz.co.belretro.droidbanking.features.activity.models.TargetFrequency;

import org.joda.time.LocalDate;

public interface TargetCalculator {
  public abstract Object getCashFlow(List<CategorisedTransactionDTO> transactions, DateFormatter dateFormatter, LocalDate date, kotlin.coroutines.Continuation<? super CashFlowData> continuation);

  /**
   * Unlike its siblings, this takes raw List and continuation types, so element and result types
   * are not checked when it is called.
   */
  public abstract Object getTargetHistory(List targets, List transactions, TargetFrequency targetFrequency, Application application, kotlin.coroutines.Continuation continuation);

  public abstract Object getAverageTargetAmount(List<CategorisedTransactionDTO> transactions, DateFormatter dateFormatter, LocalDate date, kotlin.coroutines.Continuation<? super BigDecimal> continuation);
}
