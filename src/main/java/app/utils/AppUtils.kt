/*
 * Independent static helpers: sRGB and linear-light conversions with a colour blend built on them,
 * and a helper that always throws a duplicate-definition ConfigException. It also holds serializer
 * lookup extensions, a wrapper selector, and a File extension that maps split APK file names to
 * split names. interpolateColor is the only member that calls the others here.
 */
package app.utils

import androidx.appcompat.graphics.drawable.a_2
import app.coroutines2.BuiltinSerializers
import com.google.android.gms.internal.measurement.a6_2
import com.google.android.gms.internal.measurement.c6_2
import com.google.android.gms.internal.measurement.z5_2
import com.google.android.play.core.assetpacks.d1_2
import com.google.crypto.tink.shaded.protobuf.o_2
import app.feed.chart.DefinitionFactory
import kotlin.jvm.internal.e_2
import kotlin.math.pow
import sdk.core.ConfigException
import serialization.Codec
import serialization.SerializationException
import serialization.internal.PrimitiveSerializers
import java.io.File
import java.io.Serializable
import java.lang.reflect.Type

object AppUtils {
	/**
	 * Piecewise sRGB encoding: values up to 0.0031308 are multiplied by 12.92, and larger ones
	 * become 1.055·x^(1/2.4) − 0.055. For example, 0.5 gives about 0.735.
	 */
	@JvmStatic
	fun linearToSrgb(linear: Float): Float {
		return if (linear <= 0.0031308f) {
			linear * 12.92f
		} else {
			(1.055f * linear.toDouble().pow((1 / 2.4f).toDouble()) - 0.055f).toFloat()
		}
	}

	// Blends the two colours in linear colour space, alpha included
	@JvmStatic
	fun interpolateColor(fraction: Float, startColor: Int, endColor: Int): Int {
		// Equal colours are returned as they are, skipping conversion and rounding.
		return if (startColor == endColor) {
			startColor
		} else {
			// Each ARGB byte is masked out and scaled to 0..1, with alpha in bits 24–31.
			val startA = ((startColor shr 24 and 0xff) / 255.0f)
			var startR = ((startColor shr 16 and 0xff) / 255.0f)
			var startG = ((startColor shr 8 and 0xff) / 255.0f)
			var startB = ((startColor and 0xff) / 255.0f)
			val endA = ((endColor shr 24 and 0xff) / 255.0f)
			var endR = ((endColor shr 16 and 0xff) / 255.0f)
			var endG = ((endColor shr 8 and 0xff) / 255.0f)
			var endB = ((endColor and 0xff) / 255.0f)
			// Only RGB is moved to linear light before blending; alpha is blended as stored.
			startR = srgbToLinear(startR);
			startG = srgbToLinear(startG);
			startB = srgbToLinear(startB);
			endR = srgbToLinear(endR);
			endG = srgbToLinear(endG);
			endB = srgbToLinear(endB);
			val a = a_2.a(endA, startA, fraction, startA)
			var r = a_2.a(endR, startR, fraction, startR)
			val g = a_2.a(endG, startG, fraction, startG)
			val b = a_2.a(endB, startB, fraction, startB)
			// Each blended channel is encoded back to sRGB, scaled to 0..255, rounded and shifted
			// into its byte of the packed result.
			r = linearToSrgb(r)
			val rs = 255.0f * r
			val gs: Float = 255.0f * linearToSrgb(g)
			val bs: Float = 255.0f * linearToSrgb(b)
			val ai = Math.round(a * 255.0f) shl 24
			val ri = Math.round(rs) shl 16
			val gi = Math.round(gs) shl 8
			val bi = Math.round(bs)
			ai or ri or gi or bi
		}
	}

	/**
	 * Inverse of linearToSrgb: values up to 0.04045 are divided by 12.92, and larger ones become
	 * ((x+0.055)/1.055)^2.4. For example, 0.5 gives about 0.214.
	 */
	@JvmStatic
	fun srgbToLinear(srgb: Float): Float {
		return if (srgb <= 0.04045f) srgb / 12.92f else (((srgb + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble())).toFloat()
	}

	/**
	 * Throws unconditionally, with the factory name and mapping in the message.
	 */
	@JvmStatic
	fun checkDuplicateDefinition(factory: DefinitionFactory, mapping: String) {
		throw ConfigException("Already existing definition for ${factory.name} at $mapping", 1)
	}

	/**
	 * Tries BuiltinSerializers first, then the PrimitiveSerializers map, and only when both yield
	 * null falls back to I(klass, type).
	 */
	@JvmStatic
	fun o_2.findSerializer(klass: e_2, type: List<*>): Codec {
		return BuiltinSerializers.serializerOrNull(klass) ?: PrimitiveSerializers.serializers.get(klass) ?: I(klass, type)
	}

	/**
	 * Constructs [Codec] for given type [type], reporting
	 * a user-friendly error if such serializer cannot be found.
	 */
	@JvmStatic
	fun o_2.serializerForType(type: Type): Codec {
		// A null result from the lookup becomes a SerializationException naming the class's simple
		// name.
		return d1_2.j(this, type, true)
			?: throw SerializationException(
				"Serializer for class '${d1_2.h(type).simpleName}' is not found.\nMark the class as @Serializable or provide the serializer explicitly."
			)
	}

	/**
	 * Returns this unchanged if it is already a c6_2 or a6_2. Otherwise a Serializable value is
	 * wrapped in a6_2, and anything else is stored in the n field of a new c6_2.
	 */
	@JvmStatic
	fun z5_2.toSerializableWrapper(): z5_2 {
		return when (this) {
			is c6_2, is a6_2 -> this
			is Serializable -> a6_2(this)
			else -> c6_2().also { it.n = this }
		}
	}

	/**
	 * Any name not ending in ".apk" fails require with IllegalArgumentException. An optional
	 * "_<digits>" and ".apk" are stripped first. "base-master" or "base-main" map to "", and
	 * "base-xxhdpi.apk" becomes "config.xxhdpi". Every other hyphen becomes ".config." with
	 * master/main suffixes removed, so "feature-master_2.apk" becomes "feature".
	 */
	@JvmStatic
	val File.splitNameFromApk: String
		get() {
			require(name.endsWith(".apk")) { "Non-apk found in splits directory." }
			val name = name.replaceFirst("(_\\d+)?\\.apk".toRegex(), "")
			return when {
				name == "base-master" || name == "base-main" -> ""
				name.startsWith("base-") -> name.replace("base-", "config.")

				else -> name.replace("-", ".config.")
					.replace(".config.master", "")
					.replace(".config.main", "")
			}
		}
}
