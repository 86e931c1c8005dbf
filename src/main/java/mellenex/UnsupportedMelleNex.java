/*
 * A cell section source that cannot be used: every method throws IllegalArgumentException, so
 * callers must never ask it for cells, a title or an intent. It holds no state.
 */
package mellenex;

import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import app.navigation.cells.CellSectionSource;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

@StabilityInferred(parameters = 0)
public final class UnsupportedMelleNex implements CellSectionSource {

    @Override
    public final List<SGCellModel> getCells() {
        throw new IllegalArgumentException();
    }

    @Override
    public final String getTitle() {
        throw new IllegalArgumentException();
    }

    @Override
    public final Intent getIntent() {
        throw new IllegalArgumentException();
    }
}
