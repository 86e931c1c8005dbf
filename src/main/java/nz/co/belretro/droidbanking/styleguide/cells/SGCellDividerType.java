package nz.co.belretro.droidbanking.styleguide.cells;

/**
 * The line drawn under a cell in an SGRecyclerView: across the whole width, indented from the
 * left, or none.
 */
public enum SGCellDividerType {
    None,
    FullWidth,
    IndentLeft
}
