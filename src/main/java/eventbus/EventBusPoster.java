/*
 * A concrete class for BaseEventBusPoster's main-looper event posting, which can also be supplied
 * as an EventBusProvider.
 */
package eventbus;

import app.session4.EventBusProvider;

public final class EventBusPoster extends BaseEventBusPoster implements EventBusProvider {
}
