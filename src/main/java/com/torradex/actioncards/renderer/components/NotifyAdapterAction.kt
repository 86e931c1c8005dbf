/*
 * Wraps notifyDataSetChanged as a Kotlin function so a throttled runner can redraw the date
 * dropdown.
 */
package com.torradex.actioncards.renderer.components

class NotifyAdapterAction(val adapter: DatePicker.DateDropdownAdapter) : () -> Unit {
    override fun invoke() {
        adapter.notifyDataSetChanged()
    }
}
