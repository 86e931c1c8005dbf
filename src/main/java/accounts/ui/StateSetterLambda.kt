/*
 * Wraps a MutableState as a callback; each call stores the given TabSection.
 */
package accounts.ui

import androidx.compose.runtime.MutableState

class StateSetterLambda(val state: MutableState<TabSection>) : (TabSection) -> Unit {
    override fun invoke(section: TabSection) {
        state.value = section
    }
}
