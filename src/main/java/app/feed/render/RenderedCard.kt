/*
 * Holds the components rendered for one card, together with its card id, and checks form validity
 * across them.
 */
package app.feed.render

import com.torradex.actioncards.renderer.components.Component
import com.torradex.actioncards.renderer.components.ValidatableComponent
import containers.RenderContainer

class RenderedCard(cardId: String, container: RenderContainer, components: ArrayList<Component>) {

  val cardId: String
  val componentHierarchy: ArrayList<Component>

  init {
    this.cardId = cardId
    this.componentHierarchy = components
  }

  /**
   * Only ValidatableComponent instances count. The result turns false once any validate() returns
   * false, and a card with none of them returns true.
   */
  fun isValid(): Boolean {
    var balanceChecker = true
    for (component in componentHierarchy) {
      if (component is ValidatableComponent<*>) {
        val isValid = component.validate()
        // validate() runs on every component, even after one has failed
        if (balanceChecker) {
          balanceChecker = isValid
        }
      }
    }

    return balanceChecker
  }
}
