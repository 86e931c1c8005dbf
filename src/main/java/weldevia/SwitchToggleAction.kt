package weldevia

/**
 * What a switch cell (SGCellSwitchModel.action) acts on when it is toggled: the screen's
 * presenter, which SwitchPropertyCallback tells of the new state.
 */
class SwitchToggleAction(@JvmField val presenter: Any)
