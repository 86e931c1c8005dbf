package app.cells;

import android.content.Context;

import androidx.annotation.NonNull;

import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

/**
 * Builds the cell holder for a model whose view type is -1 (a cell of the screen's own); an
 * SGRecyclerView is handed one through setCustomViewHolderGenerator.
 */
public interface CellFactory {
    @NonNull
    CellViewHolder createCell(@NonNull Context context, CellViewHolder.OnCellClickListener listener);
}
