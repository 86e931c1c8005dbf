package targethistory

import java.math.BigDecimal

/**
 * One finished spending target in the target history: the target amount, what was actually
 * saved (amount), the outcome text (description), the period it ran (date), and the outcome's
 * tile image (current), label colour (goal) and font id (target), as TargetHistoryCellModel binds
 * them.
 */
data class TargetHistoryItem(
    val targetAmount: BigDecimal,
    val amount: BigDecimal,
    val description: String,
    val date: String,
    val current: Int,
    val goal: Int,
    val target: Int
)
