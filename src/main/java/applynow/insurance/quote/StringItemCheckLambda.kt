/*
 * Default String callback that ignores its argument and does nothing.
 */
package applynow.insurance.quote

val stringItemDefault = { it: String -> }
