package listeners

/**
 * Told when a switch cell (SGCellDetailSwitchModel.switchListener) is turned on or off.
 */
interface CheckedChangeListener {
    fun onCheckedChanged(isChecked: Boolean)
}
