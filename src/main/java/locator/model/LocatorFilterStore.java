package locator.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataFilter;

public interface LocatorFilterStore {

    List<LocatorDataFilter> getFilters();

    LocatorDataFilter getCurrentFilter();

    /**
     * Suspending load: the Serializable return carries either the saved filter or a suspension
     * marker.
     */
    Serializable loadSavedFilter(Continuation continuation);

    ArrayList applyFilters(String str, ArrayList arrayList);

    void saveFilter(LocatorDataFilter locatorDataFilter);

    void reset();
}
