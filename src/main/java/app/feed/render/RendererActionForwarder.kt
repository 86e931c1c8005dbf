/*
 * Passes each component action into the renderer's clickHandlers, where addClickListener callbacks
 * are stored.
 */
package app.feed.render

import actions.ActionEvent
import actions.ActionListener

class RendererActionForwarder(private val renderer: ComponentLayoutRenderer) : ActionListener {
  override fun onAction(event: ActionEvent) {
    renderer.clickHandlers.dispatch(event)
  }
}
