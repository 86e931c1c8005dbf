package app.navigation.cells;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel;

/**
 * A section of cells with a title and an optional intent.
 */
public interface CellSectionSource {
    @NonNull
    String getTitle();

    @NonNull
    List<SGCellModel> getCells();

    /**
     * Null when the section has no intent to open; callers must check.
     */
    @Nullable
    Intent getIntent();
}
