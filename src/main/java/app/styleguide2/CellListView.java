/*
 * Connection that listens for lists of cell models and can be told to refresh.
 */
package app.styleguide2;

import java.util.List;

import app.connection.ListenableConnection;
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

public interface CellListView extends ListenableConnection<List<SGCellModel>> {
    void refresh();
}
