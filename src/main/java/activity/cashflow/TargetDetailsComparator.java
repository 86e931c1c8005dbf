package activity.cashflow;

import java.text.ParseException;
import java.util.Comparator;

import nz.co.belretro.droidbanking.features.activity.models.TargetDetailsDTO;
import nz.co.belretro.droidbanking.util.DateFormats;

public final class TargetDetailsComparator implements Comparator<TargetDetailsDTO> {
  // Compares the start dates in reverse order.
  @Override
  public final int compare(TargetDetailsDTO first, TargetDetailsDTO second) {
    // Start dates are parsed again on every comparison; an unparseable date fails the sort.
    try {
      return DateFormats.parseIsoDate(second.getStartDate()).compareTo(DateFormats.parseIsoDate(first.getStartDate()));
    } catch (ParseException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
