/*
 * Keeps one process-wide list of cell models. getInstance creates the instance and its empty list
 * on first call, and the public fields let callers replace either later.
 */
package app.binding2;

import java.util.ArrayList;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public final class CellCache {

    public static CellCache instance;
    public ArrayList<? extends SGCellModel> cells;

    public static CellCache getInstance() {
        if (instance == null) {
            instance = new CellCache();
            instance.cells = new ArrayList<SGCellModel>();
        }
        return instance;
    }

    /** The cached cells, as the picker reads them. */
    @SuppressWarnings("unchecked")
    public ArrayList<SGCellModel> getSGCellModelList() {
        return (ArrayList<SGCellModel>) cells;
    }

}
