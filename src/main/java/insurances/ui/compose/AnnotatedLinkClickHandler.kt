/*
 * Turns a tap at a character offset in the loaded state's help text into callbacks, by looking up
 * string annotations tagged travelLink, lifePhone and otherLink at that offset; an instance can be
 * passed wherever an (Int) -> Unit click handler is expected.
 */
package insurances.ui.compose

import app.insurance.ui.InsurancesState

/**
 * Handles clicks on annotated links within the insurances text.
 */
class AnnotatedLinkClickHandler(
    private val linkText: InsurancesState.InsurancesStateLoaded,
    private val onTravelLinkClick: (Boolean) -> Unit,
    private val onLifePhoneClick: (Boolean) -> Unit,
    private val onOtherLinkClick: () -> Unit
) : (Int) -> Unit {
    /**
     * Start and end are both the tapped offset, so only annotations covering that one character
     * match.
     */
    override fun invoke(it: Int) {
        val help = linkText.help
        val travelAnnotation = help.getStringAnnotations("travelLink", it, it).firstOrNull()
        // The three checks are independent, so overlapping annotations would fire several
        // callbacks in this order.
        if (travelAnnotation != null) {
            onTravelLinkClick(true)
        }
        val adnPhoneNumberCall = help.getStringAnnotations("lifePhone", it, it).firstOrNull()
        if (adnPhoneNumberCall != null) {
            onLifePhoneClick(true)
        }

        val otherLinkClicked = help.getStringAnnotations("otherLink", it, it).firstOrNull()
        if (otherLinkClicked != null) {
            onOtherLinkClick()
        }
    }
}
