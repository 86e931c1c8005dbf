/*
 * Converts InterestPayment to and from JSON. frequency, source and next are required nested
 * objects, and paymentAmountRegular is a Boolean that may be left out. When the Boolean is
 * present, fromJson calls the ordinary constructor. When it is absent, fromJson calls the class's
 * default-arguments constructor through reflection, so that the class's own default for that
 * parameter applies. A bit mask records which case was met, and the reflected constructor is
 * cached in a field shared by later calls. toJson always writes all four fields.
 */
package nz.co.belretro.droidbanking.domain.accounts.types

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class HomeLoanAccountDetail_InterestPaymentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HomeLoanAccountDetail.InterestPayment>() {
    val options: JsonReader.Options = JsonReader.Options.of(
        "frequency",
        "source",
        "next",
        "paymentAmountRegular")

    val frequencyAdapter: JsonAdapter<HomeLoanAccountDetail.Frequency> = moshi.adapter(
        HomeLoanAccountDetail.Frequency::class.java, emptySet(), "frequency")

    val sourceAdapter: JsonAdapter<HomeLoanAccountDetail.Source> = moshi.adapter(
        HomeLoanAccountDetail.Source::class.java, emptySet(), "source")

    val paymentAdapter: JsonAdapter<HomeLoanAccountDetail.Payment> = moshi.adapter(
        HomeLoanAccountDetail.Payment::class.java, emptySet(), "next")

    val booleanAdapter: JsonAdapter<kotlin.Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "paymentAmountRegular")

    /**
     * Volatile so that a constructor stored by one thread is seen by others; if two threads race,
     * each looks it up and both store an equivalent constructor.
     */
    @Volatile
    var constructorRef: Constructor<HomeLoanAccountDetail.InterestPayment>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"HomeLoanAccountDetail.InterestPayment"})"

    override fun fromJson(reader: JsonReader): HomeLoanAccountDetail.InterestPayment {
        var frequency: HomeLoanAccountDetail.Frequency? = null
        var source: HomeLoanAccountDetail.Source? = null
        var next: HomeLoanAccountDetail.Payment? = null
        // false is only a placeholder when the key is absent: on that path the mask tells the
        // constructor to use the declared default instead.
        var paymentAmountRegular: kotlin.Boolean = false
        // Each bit still set marks a parameter left to its default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    frequency = frequencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "frequency", "frequency", reader)
                }

                1 -> {
                    source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "source", "source", reader)
                }

                2 -> {
                    next = paymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("next",
                        "next", reader)
                }

                3 -> {
                    paymentAmountRegular = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentAmountRegular", "paymentAmountRegular", reader)
                    // Clears bit 3, which belongs to the fourth constructor parameter: from -1
                    // (0xFFFFFFFF) the mask becomes -9 (0xFFFFFFF7). Bits 0 to 2 are never cleared
                    // here; those fields are required and are checked separately.
                    mask = mask and (1 shl 3).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True exactly when paymentAmountRegular was read (mask -9). If the key was absent, the
        // mask is still -1 and control falls through to the reflective path below.
        if (mask == (1 shl 3).inv()) {
            return HomeLoanAccountDetail.InterestPayment(
                frequency = frequency ?: throw Util.missingProperty("frequency", "frequency",
                    reader),
                source = source ?: throw Util.missingProperty("source", "source", reader),
                next = next ?: throw Util.missingProperty("next", "next", reader),
                paymentAmountRegular = paymentAmountRegular
            )
        }
        // The synthetic default-arguments constructor fills in the parameters left out
        val localConstructor: Constructor<HomeLoanAccountDetail.InterestPayment> = constructorRef
            ?: HomeLoanAccountDetail.InterestPayment::class.java.getDeclaredConstructor(
                HomeLoanAccountDetail.Frequency::class.java,
                HomeLoanAccountDetail.Source::class.java,
                HomeLoanAccountDetail.Payment::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments mirror the parameter types looked up above: the three objects, the
        // Boolean, the mask as an int, and null for the marker parameter. The missing-property
        // checks run here too, so this path enforces the same required fields.
        return localConstructor.newInstance(
            frequency ?: throw Util.missingProperty("frequency", "frequency", reader),
            source ?: throw Util.missingProperty("source", "source", reader),
            next ?: throw Util.missingProperty("next", "next", reader),
            paymentAmountRegular,
            mask,
            null
        )
    }

    /**
     * Writes paymentAmountRegular even when it equals the default, so the output always carries
     * all four keys.
     */
    override fun toJson(writer: JsonWriter, value_: HomeLoanAccountDetail.InterestPayment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("frequency")
        frequencyAdapter.toJson(writer, value_.frequency)
        writer.name("source")
        sourceAdapter.toJson(writer, value_.source)
        writer.name("next")
        paymentAdapter.toJson(writer, value_.next)
        writer.name("paymentAmountRegular")
        booleanAdapter.toJson(writer, value_.paymentAmountRegular)
        writer.endObject()
    }
}
