/*
 * Holds a second shared no-op callback used as a default handler.
 */
package app.bottomsheet

val EmptyCallback: () -> Unit = {
}
