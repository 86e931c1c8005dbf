/*
 * Locator data contract. It turns a locator's details into hour items for a chosen filter type, or
 * into an address string.
 */
package app.locator3;

import java.util.List;

import locator.details.ui.HourItem;
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter;
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDetails;

public interface LocatorDataSource {
    List<HourItem> getFilteredLocations(LocatorDataFilter.FilterType filterType, LocatorDetails locatorDetails);

    String getAddress(LocatorDetails locatorDetails);
}
