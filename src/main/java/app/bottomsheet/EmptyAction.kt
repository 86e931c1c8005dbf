/*
 * Holds a shared no-op callback used as a default handler.
 */
package app.bottomsheet

val EmptyAction: () -> Unit = {
}
