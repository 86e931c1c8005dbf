package toggleevents

/** Asks the accounts host to allow (true) or stop (false) swiping between its tabs, e.g. while an account is dragged. */
class ToggleRequest(val enabled: Boolean)
