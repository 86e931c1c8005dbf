/*
 * Outcome of one load stage; the defaults mean success with no error state.
 */
package activity.cashflow

data class ActivityCoreResponseWrapper(
    val success: Boolean = true,
    val errorStateWrapper: ErrorStateWrapper? = null
)
