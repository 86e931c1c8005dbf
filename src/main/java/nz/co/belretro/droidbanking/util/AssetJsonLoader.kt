/*
 * Reads one fixed JSON asset fully into a string and lets Gson build an object of whatever type
 * the caller passes; read failures are printed, then rethrown.
 */
package nz.co.belretro.droidbanking.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Type

class AssetJsonLoader internal constructor(private val context: Context) : Deserializer {
	override fun deserialize(ofType: Type?): Any = try {
		val text: String = context.assets.open(
			"json/devices.json"
		).bufferedReader().use { reader -> reader.readText() }
		Gson().fromJson(StringReader(text), TypeToken.get(ofType))
	} catch (e: IOException) {
		e.printStackTrace()
		throw e
	}
}
