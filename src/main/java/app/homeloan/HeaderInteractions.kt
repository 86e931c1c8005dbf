/*
 * Header callbacks, each defaulting to a no-op object so callers may leave either out.
 */
package app.homeloan

data class HeaderInteractions(
  val onPrimaryButton: () -> Unit = HeaderPrimaryNoOp,
  val onShareAccount: () -> Unit = HeaderShareNoOp
)
