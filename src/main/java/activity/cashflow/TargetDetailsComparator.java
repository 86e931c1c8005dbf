package activity.cashflow;

import java.util.Comparator;

import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO;
import nz.co.belretro.droidbanking.util.DateFormats;

public final class TargetDetailsComparator<T> implements Comparator {
  // Compares the start dates in reverse order.
  @Override
  public final int compare(Object first, Object second) {
    // Both arguments must be TargetDetailsDTO or the casts throw; start dates are parsed again on
    // every comparison.
    return com.google.gson.internal.i_2.n(DateFormats.parseIsoDate(((TargetDetailsDTO) second).getStartDate()), DateFormats.parseIsoDate(((TargetDetailsDTO) first).getStartDate()));
  }
}
