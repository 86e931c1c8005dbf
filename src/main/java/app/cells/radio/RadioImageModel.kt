package app.cells.radio

/**
 * onCheckedChange runs on each row tap, even when already selected.
 */
data class SGCellRadioImageModel(val text: String, val imageResourceId: Int, val onCheckedChange: () -> Unit)
