package app.events2

import app.navigation4.FragmentNavAction

/** Asks the main hub to carry out a nav action (show its fragment, dialog or intent, or log off). */
class FenleToNavActionEvent : Event() {
    lateinit var navAction: FragmentNavAction
}
