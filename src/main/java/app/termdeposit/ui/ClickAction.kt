/*
 * Wraps a click callback as a zero-argument Lambda that forwards each invoke to it.
 */
package app.termdeposit.ui

import kotlin.jvm.internal.Lambda

class ClickAction(
    private val onClick: () -> Unit,
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke(): Unit = onClick()
}
