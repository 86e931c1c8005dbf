package sdk.core

import android.graphics.Color
import android.view.View
import com.torradex.actioncards.sdk.AACInterfaceStyle
import events.CardEvent
import java.util.EnumSet

/**
 * Configuration of an [ActionCardsContainer]: texts, colours, timing and listeners.
 *
 * @property onCardAction Listener for custom actions emitted from cards
 * @property onCardDismiss Listener for dismissed cards
 * @property onEvent Listener for events dispatched by the container
 */
class CardConfiguration {
    /**
     * Defaults are no-op listeners, so these properties are never null.
     */
    val onViewAttached: (View) -> Unit = ViewIgnoringListener

    /** Called with the toolbar's action button when it is tapped (actionMode WITH_ACTION_BUTTON). */
    var actionButtonListener: (View) -> Unit = ViewIgnoringListener

    val title: String = "Cards"

    val timeoutMillis: Long = 5000L

    val dismissible: Boolean = false

    val subtitle: String? = null

    val actionMode: ActionButtonMode = ActionButtonMode.WITHOUT_ACTION_BUTTON

    /**
     * Read by getTimeoutMillis, which raises values between 1 and 999, or below zero, to one
     * second.
     */
    val refreshIntervalMillis: Long = 15000L

    /**
     * -0x1 is 0xFFFFFFFF, opaque white.
     */
    var backgroundColor: Int = -0x1

    /**
     * Alpha 0x80 is about half opacity, over black.
     */
    var overlayColor: Int = Color.parseColor("#80000000")

    /**
     * -0x1000000 is 0xFF000000, opaque black.
     */
    var textColor: Int = -0x1000000

    var accentColor: Int = -0x1000000

    var foregroundColor: Int = -0x1000000

    var enabled: Boolean = true

    val iconColor: Int = -0x1000000

    var interfaceStyle: AACInterfaceStyle = AACInterfaceStyle.AUTOMATIC

    var statusBarColor: Int = -0x1000000

    val emptyText: String? = null
    var bodyText: String? = null
    val footerText: String? = null
    val showHeader = true
    val primaryLabel: String? = null
    val secondaryLabel: String? = null
    val tertiaryLabel: String? = null
    var showDivider = true
    var votingOptions: EnumSet<VotingOption> = EnumSet.of(VotingOption.None)

    val actionLabel: String? = null
    var emptyMessage: String? = null
    val errorMessage: String? = null
    val loadingMessage: String? = null
    val cancelLabel: String? = null
    val confirmLabel: String? = null
    val helpText: String? = null

    /** Label of the feed's retry action; null uses the default text. */
    var tryAgainTitle: String? = null

    /** Toast shown after a card is submitted; null uses the default text. */
    var submittedMessage: String? = null

    /** Toast shown after feedback on a card; null uses the default text. */
    var feedbackMessage: String? = null

    /** Whether cards' runtime variables are sent with analytics. */
    var trackRuntimeVariables: Boolean = false

    /** Whether the feed shows toasts at all. */
    var toastsEnabled: Boolean = true

    /**
     * Defaults ignore every action; assign a listener to receive custom action data.
     */
    var onCardAction: (CustomActionData) -> Any? = CardActionIgnoringListener

    var onCardDismiss: (CustomActionData) -> Any? = CardIgnoringListener

    /**
     * Null means dispatched events are dropped.
     */
    var onEvent: ((CardEvent) -> Unit)? = null
}
