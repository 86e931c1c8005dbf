/*
 * Callbacks that record screens viewed, buttons pressed, confirmations, cancellations and
 * completions in the flow that turns paper delivery of documents on or off. Nothing here holds
 * state or fixes an order of calls, and each event is reported by whoever drives the flow.
 */
package app.deliveryoptions;

import java.util.List;

import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption;

/**
 * Every callback except logEmptyResponse, logApiError and logRelationshipGroupsViewed acts on one
 * DeliveryOption. logRelationshipGroupsViewed receives the full list at once.
 */
public interface DeliveryOptionActions {
    void logPaperOffDeclarationInfoExpanded(DeliveryOption option);

    void logPaperOnScreenViewed(DeliveryOption option);

    void logTurnPaperOnClicked(DeliveryOption option);

    void logContactUsClicked(DeliveryOption option);

    void logPaperOnFeeCancelled(DeliveryOption option);

    void logPaperOnNoPostalAddress(DeliveryOption option);

    void logPaperOffDeclarationConfirmed(DeliveryOption option);

    void logNonPersonalUnableToChangeOnline(DeliveryOption option);

    void logTurnPaperOffClicked(DeliveryOption option);

    void logPaperOnFeeConfirmed(DeliveryOption option);

    void logPaperOnCompleted(DeliveryOption option);

    void logPaperOffScreenViewed(DeliveryOption option);

    void logPaperOffCompleted(DeliveryOption option);

    void logPaperOffNoEmail(DeliveryOption option);

    void logJointUnableToChangeOnline(DeliveryOption option);

    void logPaperOffDeclarationCancelled(DeliveryOption option);

    /**
     * Takes no argument because the event concerns the response as a whole, not one option.
     */
    void logEmptyResponse();

    /**
     * Also takes no argument, since an error leaves no option to pass.
     */
    void logApiError();

    void logRelationshipGroupsViewed(List<DeliveryOption> options);
}
