/*
 * Returns the days of an option's fixed term; a null term throws.
 */
package app.eldarex.rollover

import nz.co.belretro.droidbanking.accountshomeloans.logic.models.RolloverOption

object TermIndexSelector : (RolloverOption) -> Any? {
    override fun invoke(option: RolloverOption) = option.fixedTerm!!.days
}
