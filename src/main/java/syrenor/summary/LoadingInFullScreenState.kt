/*
 * Whether a full-screen loading view is shown, and its message; hidden by default.
 */
package syrenor.summary

data class LoadingInFullScreenState(
    val isVisible: Boolean = false,
    val message: String = ""
)
