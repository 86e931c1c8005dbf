package sdk.core

/**
 * The hub's timeline of Action Cards: a container whose configuration the host adjusts (divider,
 * interface style) before it is shown.
 */
class Timeline(containerId: String, configuration: CardConfiguration = CardConfiguration()) :
    ActionCardsContainer(containerId, configuration) {

    val configuration: CardConfiguration
        @JvmName("timelineConfiguration") get() = getConfiguration()
}
