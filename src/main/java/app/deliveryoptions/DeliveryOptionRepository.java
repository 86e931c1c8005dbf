/*
 * Suspend-style access to delivery options. Each method takes a Kotlin Continuation and returns
 * either its result or the coroutine suspension marker, so it must be called from a coroutine.
 */
package app.deliveryoptions;

import kotlin.coroutines.Continuation;

import java.util.List;

import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption;
import nz.co.belretro.droidbanking.managedocuments.logic.models.DocumentDeliveryOption;

public interface DeliveryOptionRepository {
    Object fetchAll(Continuation<? super List<DeliveryOption>> continuation);

    Object update(DeliveryOption option, DocumentDeliveryOption.DeliveryOptionMethod method, Continuation<? super DeliveryOption> continuation);
}
