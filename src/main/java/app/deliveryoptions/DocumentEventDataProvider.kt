/*
 * Turns delivery options into comma-separated label strings for analytics data. Each method maps
 * options to display names, sorts them alphabetically and joins them with joinToString's default
 * ", " separator. The list title and description methods also drop duplicates.
 */
package app.deliveryoptions

import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption

internal class DocumentEventDataProvider : DeliveryOptionLabels {
    /**
     * Duplicates are kept here, unlike titleOf and descriptionOf, so there is one
     * relationship_label entry per option.
     */
    override fun summarize(list: List<DeliveryOption>) = list.asSequence()
        .map { "${it.relationshipType.displayName()}_${labelOf(it)}" }
        .sortedBy { a -> a }
        .joinToString()

    override fun labelOf(deliveryOption: DeliveryOption) = when {
        // This is checked before isPaperOff alone, so electronic plus paper-off gives
        // mixedDelivery, while electronic=true with paperOff=false falls through to paperOn.
        deliveryOption.isElectronic && deliveryOption.isPaperOff -> "mixedDelivery"
        deliveryOption.isPaperOff -> "paperOff"
        else -> "paperOn"
    }

    override fun titleOf(list: List<DeliveryOption>) = list.asSequence()
        .map { it.documentDeliveryOptions.map { o -> o.documentType.displayName() } }
        .flatten()
        .distinct()
        .sortedBy { a -> a }
        .joinToString()

    override fun descriptionOf(list: List<DeliveryOption>) =
        list.asSequence()
            .map(::subtitleOf)
            .distinct()
            .sortedBy { a -> a }
            .joinToString()

    override fun subtitleOf(deliveryOption: DeliveryOption) =
        deliveryOption.relationshipType.displayName()

    override fun iconOf(deliveryOption: DeliveryOption) =
            deliveryOption.documentDeliveryOptions
                    .map { it.documentType.displayName() }
                    .distinct()
                    .sortedBy { a -> a }
                    .joinToString()
}
