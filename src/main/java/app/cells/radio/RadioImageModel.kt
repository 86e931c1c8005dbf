/*
 * Holds one radio row's label, image resource and selection callback.
 */
package app.cells.radio

data class RadioImageModel(val text: String, val imageResourceId: Int, val onCheckedChange: () -> Unit)
