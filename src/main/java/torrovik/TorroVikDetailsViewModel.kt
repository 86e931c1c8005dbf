/*
 * Immutable display values for a details screen, with optional click callbacks for the IRD number
 * and tax rate.
 */
package torrovik

data class TorroVikDetailsViewModel(
    val name: String,
    val irdNumber: String,
    val taxRate: String,
    val taxRateMessage: String?,
    val irdClick: (() -> Unit)?,
    val taxRateClick: (() -> Unit)?
)
