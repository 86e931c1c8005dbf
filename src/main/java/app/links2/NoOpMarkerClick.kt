/*
 * Shared empty marker-click callback that ignores the item it receives.
 */
package app.links2

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem

object NoOpMarkerClick : Function1<LocatorDataItem, Unit> {
    override fun invoke(it: LocatorDataItem) {
    }
}
