/*
 * Builds a ready-to-use centered cell: it creates the view, inflates its binding, and wraps it in
 * a view holder.
 */
package nz.co.belretro.droidbanking.styleguide.cells.centeredcell;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;
import app.cells.CellFactory;

public final class CellCenteredFactory implements CellFactory
{
    @NonNull
    @Override
    public final CellViewHolder createCell(@NonNull final Context context, @Nullable
    final CellViewHolder.OnCellClickListener listener)
    {
        final CellCentered cell = new CellCentered(context);
        cell.initBinding();
        // The listener argument is not used here. The holder always gets a null listener and
        // animation turned off.
        return new CellCentered.CellCenteredWrapper(cell, null, false);
    }
}
