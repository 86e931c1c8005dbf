/*
 * Holds a customer's document delivery settings (delivery option, chosen document types, related
 * customers and alert options) parsed by Gson and parcelled between components. The delivery
 * option travels as an ordinal, the enum set and related customers go through Java serialization,
 * and alerts go as a typed list rebuilt with AlertOptionsDto.CREATOR.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.EnumSet
import com.google.gson.annotations.SerializedName

data class DocumentOptionsDto(
    @SerializedName("deliveryOption")
    val deliveryOption: DeliveryOptionDto,

    @SerializedName("documentTypes")
    val documentTypes: EnumSet<DocumentTypeDto>,

    @SerializedName("relatedCustomers")
    val relatedCustomers: RelatedCustomersDto,

    @SerializedName("alertOptions")
    val alertOptions: List<AlertOptionsDto>

): Serializable, Parcelable {

    /**
     * Must read in the same order as writeToParcel. The casts assume the serialized objects were
     * written by it, and a null alert list becomes empty.
     */
    constructor(parcel: Parcel) : this(
        DeliveryOptionDto.values()[parcel.readInt()],
        parcel.readSerializable() as EnumSet<DocumentTypeDto>,
        parcel.readSerializable() as RelatedCustomersDto,
        parcel.createTypedArrayList(AlertOptionsDto.CREATOR) ?: listOf()
    )

    /**
     * Only joint customers count here; the individual and nonPersonal lists are ignored.
     */
    fun hasRelatedCustomers(): Boolean = relatedCustomers.joint.isNotEmpty()

    fun hasWorkEmailChannel(): Boolean {
        // Checks whether any alert option lists the "workEmail" channel, and is false when
        // alertOptions is empty.
        return alertOptions.any{ it.getAlertChannelsList().contains("workEmail") }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deliveryOption.ordinal)
        parcel.writeSerializable(documentTypes)
        parcel.writeSerializable(relatedCustomers)
        parcel.writeTypedList(alertOptions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = DocumentOptionsCreator()
    }

    class DocumentOptionsCreator : Parcelable.Creator<DocumentOptionsDto> {
        override fun createFromParcel(parcel: Parcel): DocumentOptionsDto {
            return DocumentOptionsDto(parcel)
        }

        override fun newArray(size: Int): Array<DocumentOptionsDto?> {
            return arrayOfNulls(size)
        }

    }

}
