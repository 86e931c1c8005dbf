/*
 * Wraps a Kotlin lambda as an ActionListener and passes every event to it unchanged.
 */
package app.feed.render

import actions.ActionEvent
import actions.ActionListener

class ActionListenerAdapter(private val callback: (ActionEvent) -> Unit) :
  ActionListener {
  override fun onAction(event: ActionEvent) {
    callback.invoke(event)
  }
}
