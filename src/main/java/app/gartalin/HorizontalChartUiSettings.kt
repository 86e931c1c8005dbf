package app.gartalin

/**
 * Settings for the appearance of a horizontal bar chart
 * Useful defaults for horizontal bar chart are done here
 */
data class HorizontalChartUiSettings (
        val fitBars: Boolean = false,
        val scaleEnabled: Boolean = false,
        val drawGridBackground: Boolean = false,
        val descriptionEnabled: Boolean = false,
        val legendEnabled: Boolean = false,
        val highlightPerDragEnabled: Boolean = false,
        val isDoubleTapToZoomEnabled: Boolean = false,
        val isAutoScaleMinMaxEnabled: Boolean = true,
        val noDataText: String = ""
)
