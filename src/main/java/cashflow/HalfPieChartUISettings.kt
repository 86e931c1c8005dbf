/*
 * Default display options for the two half-pie charts: a 180-degree arc rotated 180 degrees,
 * rounded edges, no legend or rotation, and slightly different hole radii.
 */
package cashflow

internal data class HalfPieChartUISettings(
    val descriptionEnabled: Boolean = false,
    val centerTextEnabled: Boolean = false,
    val legendEnabled: Boolean = false,
    val moneyInChartHoleRadius: Float = 92f,
    val moneyOutChartHoleRadius: Float = 93f,
    val maxAngle: Float = 180f,
    val rotationAngle: Float = 180f,
    val enableRoundedEdges: Boolean = true,
    val noDataText: String = "",
    val rotationEnabled: Boolean = false
)
