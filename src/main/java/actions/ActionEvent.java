package actions;

import com.torradex.actioncards.renderer.components.Component;
import com.torradex.actioncards.renderer.components.attributes.ComponentAttributes;

/**
 * A tap on a card component (button, link, image, video), with the attributes of the component
 * that was tapped; handed to the card's ActionListener.
 */
public class ActionEvent {
    public final Component target;
    public final ComponentAttributes targetAttributes;

    public ActionEvent(Component target, ComponentAttributes targetAttributes) {
        this.target = target;
        this.targetAttributes = targetAttributes;
    }
}
