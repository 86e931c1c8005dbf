package locator.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter;
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem;
import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorListItem;

public interface LocatorFilterStore {

    List<LocatorDataFilter> getFilters();

    LocatorDataFilter getCurrentFilter();

    /**
     * Suspending load of the locations the current filter shows (null when they could not be
     * loaded); the return carries them or a suspension marker.
     */
    Object loadSavedFilter(Continuation<? super List<LocatorDataItem>> continuation);

    ArrayList<LocatorListItem> applyFilters(String searchFilter, ArrayList<LocatorDataItem> locations);

    void saveFilter(LocatorDataFilter locatorDataFilter);

    void reset();
}
