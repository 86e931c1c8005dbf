/*
 * Serializable holder of tax types, dates grouped by string key and an int count; the constructor
 * starts both collections empty, and count stays zero until set, independent of either
 * collection's size.
 */
package app.model2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.belretro.droidbanking.features.zallenix.logic.models.TaxTypeDTO;

public final class TaxSettings implements Serializable {

    public List<TaxTypeDTO> taxTypes;
    public Map<String, List<Date>> datesByKey;
    public int count;
    public TaxSettings() {
        taxTypes = new ArrayList<>();
        datesByKey = new HashMap<>();
    }
}
