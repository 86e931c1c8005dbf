/*
 * Immutable progress bar display values, with empty text and zero progress as defaults.
 */
package syrenor.summary

data class ProgressBarState(
    val availableBalanceText: String = "",
    val creditLimitText: String = "",
    val currentProgressValue: Float = 0.0f,
)
