/*
 * A cell click listener whose handler ignores the selected index, so any cell it is attached to
 * does nothing when tapped.
 */
package app.categorychart;

import nz.co.belretro.droidbanking.styleguide.cells.CellViewHolder;

public final class DatePickerSelectionListener implements CellViewHolder.OnCellClickListener
{
    @Override
    public void onCellClick(int selectedIndex)
    {
    }
}
