/*
 * Declares a cell that reports its start and end offsets.
 */
package nz.co.belretro.droidbanking.styleguide.cells;

public interface CellOffsets {
    int getStartOffset();
    int getEndOffset();
}
