package nz.co.belretro.droidbanking.payments.common.taxtype.services

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class TaxTypeDataResponseDto(
    @Json(name = "taxTypeListCommonCount")
    val commonTaxTypeCount: Int,

    @Json(name = "taxTypeList")
    val taxTypeList: List<TaxTypeDto>,

    @Json(name = "taxEndPeriodDates")
    val taxEndPeriodDates: Map<String, List<Date>>
) : Parcelable {
    @JsonClass(generateAdapter = true)
    data class TaxTypeDto(

        @Json(name = "taxTypeCode")
        val taxTypeCode: String,

        @Json(name = "taxTypeDescription")
        val taxTypeDescription: String,

        @Json(name = "taxTypePeriod")
        val taxTypePeriod: String
    ): Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun toString(): String =
            "$taxTypeCode, taxTypeDescription=$taxTypeDescription, taxTypePeriod=$taxTypePeriod"

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(taxTypeCode)
            parcel.writeString(taxTypeDescription)
            parcel.writeString(taxTypePeriod)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TaxTypeDto> {
            override fun createFromParcel(parcel: Parcel): TaxTypeDto {
                return TaxTypeDto(parcel)
            }

            override fun newArray(size: Int): Array<TaxTypeDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Entries are read back unchecked, the way they were written
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        ArrayList<TaxTypeDto>().apply {
            repeat(parcel.readInt()) {
                add(TaxTypeDto.CREATOR.createFromParcel(parcel))
            }
        },
        mutableMapOf<String?, List<Any?>>().apply {
            repeat(parcel.readInt()) {
                put(
                    parcel.readString(),
                    ArrayList<Any?>().apply {
                        repeat(parcel.readInt()) {
                            add(parcel.readSerializable())
                        }
                    }
                )
            }
        } as Map<String, List<Date>>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(commonTaxTypeCount)
        parcel.writeInt(taxTypeList.size)
        taxTypeList.forEach { taxTypeDto -> taxTypeDto.writeToParcel(parcel, flags) }
        parcel.writeInt(taxEndPeriodDates.size)
        taxEndPeriodDates.forEach { (t, u) ->
            parcel.writeString(t)
            parcel.writeInt(u.size)
            u.forEach {
                parcel.writeSerializable(it)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaxTypeDataResponseDto> {
        override fun createFromParcel(parcel: Parcel): TaxTypeDataResponseDto {
            return TaxTypeDataResponseDto(parcel)
        }

        override fun newArray(size: Int): Array<TaxTypeDataResponseDto?> {
            return arrayOfNulls(size)
        }
    }
}
