/*
 * Adapts a plain no-argument action into a Kotlin Lambda/Function0 object.
 */
package app.termdeposit.ui

import kotlin.jvm.internal.Lambda

class CallbackAdapter(private val action: () -> Unit) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action()
    }

}
