/*
 * Holds one document alert setting, read from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. Both enums travel as ordinals, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package nz.co.belretro.droidbanking.features.documents.options.logic.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class AlertOptionsDto(
    @SerializedName("documentType")
    val documentType: DocumentTypeDto,

    @SerializedName("alertType")
    val alertType: AlertTypeDto,

    @SerializedName("alertChannels")
    val alertChannels: List<String>

): Serializable, Parcelable {

    /**
     * Reads in write order: document type ordinal, alert type ordinal, then channel list. A null
     * list becomes empty, and an ordinal outside an enum's range throws
     * ArrayIndexOutOfBoundsException.
     */
    constructor(parcel: Parcel) : this(
        DocumentTypeDto.values()[parcel.readInt()],
        AlertTypeDto.values()[parcel.readInt()],
        parcel.createStringArrayList() ?: listOf()
    )

    fun getAlertChannelsList(): List<String> {
        return alertChannels
    }

    fun getAlertTypeValue(): AlertTypeDto {
        return alertType
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(documentType.ordinal)
        parcel.writeInt(alertType.ordinal)
        parcel.writeStringList(alertChannels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = AlertOptionsCreator()
    }

    class AlertOptionsCreator : Parcelable.Creator<AlertOptionsDto> {
        override fun createFromParcel(parcel: Parcel): AlertOptionsDto {
            return AlertOptionsDto(parcel)
        }

        override fun newArray(size: Int): Array<AlertOptionsDto?> {
            return arrayOfNulls(size)
        }

    }
}
