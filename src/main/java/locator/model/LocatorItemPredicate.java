/*
 * Suspending test of one locator item; the return is a Boolean or a suspension marker.
 */
package locator.model;

import kotlin.coroutines.Continuation;

import nz.co.belretro.droidbanking.locator.common.logic.models.LocatorDataItem;

public interface LocatorItemPredicate {

    Object matches(LocatorDataItem locatorDataItem, Continuation<? super Boolean> continuation);

}
