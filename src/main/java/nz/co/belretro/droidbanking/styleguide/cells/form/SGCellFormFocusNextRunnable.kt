package nz.co.belretro.droidbanking.styleguide.cells.form

class SGCellFormFocusNextRunnable(
    private val cell: SGCellFormSeparatedText,
    private val index: Int
) : Runnable {
    // Moves focus to the next edit text
    override fun run() {
        // Callers must pass an index below the last position of editTexts.
        cell.editTexts[index + 1].requestFocus()
    }
}
