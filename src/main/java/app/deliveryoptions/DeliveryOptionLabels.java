/*
 * Maps delivery options to display strings: a label, icon string and subtitle for each option, and
 * a title, description and summary for a whole list.
 */
package app.deliveryoptions;

import java.util.List;

import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption;

public interface DeliveryOptionLabels {
    String labelOf(DeliveryOption option);

    String iconOf(DeliveryOption option);

    String subtitleOf(DeliveryOption option);

    String titleOf(List<DeliveryOption> options);

    String descriptionOf(List<DeliveryOption> options);

    String summarize(List<DeliveryOption> options);
}
