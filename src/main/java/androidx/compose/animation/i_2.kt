/*
 * Turns serialized key data into a ChaCha20Poly1305Key, reads a JSON object into a metadata
 * record, logs failures and hands back an already-completed Task, each through a different
 * interface; companion helpers append path segments or open traced composer groups. Key conversion
 * checks the type URL, parses the proto, requires version 0 and maps the output prefix's ordinal
 * to a variant before building the key. The JSON reader is consumed one field at a time into a
 * builder, which is built only after the whole object has been read.
 */
package androidx.compose.animation

import android.util.Base64
import android.util.JsonReader
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import chacha.Poly1305KeyTypes
import com.google.crypto.tink.internal.b_2
import com.google.crypto.tink.internal.u_2
import com.google.crypto.tink.shaded.protobuf.q_2
import com.google.gson.internal.s_2
import keyaccess.ChaChaConstants
import keybytes.ByteArrayHelper
import app.proto.ChaCha20Poly1305KeyProto
import kotlin.jvm.internal.Intrinsics
import logging.Logger
import reportmodel.MetadataModel
import reportmodel.Utf8Charset
import reportparsing.JsonParsers
import java.security.GeneralSecurityException
import tasks.FailureListener
import tasks.ResultConverter
import tasks.Task2
import com.google.android.gms.tasks.Tasks

class i_2 : b_2.a_2, JsonParsers.JsonAdapter, FailureListener, ResultConverter {

    override fun f(key: u_2): s_2 {
        val constants = ChaChaConstants.instance
        // The cast throws ClassCastException for any other u_2 subtype.
        val choicesKey = key as com.google.crypto.tink.internal.s_2
        val poly1305Type = Poly1305KeyTypes.keyType
        // An exact match on the type URL is required before any bytes are parsed.
        if (choicesKey.a != "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key") {
            throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
        }
        try {
            val proto = ChaCha20Poly1305KeyProto.parseFrom(choicesKey.c, q_2.a())
            if (proto.getVersion() != 0) {
                throw java.security.GeneralSecurityException("Only version 0 keys are accepted")
            }
            val prefixType = choicesKey.e
            // Only the ordinal decides the variant: 1 selects TINK, 2 or 4 CRUNCHY, 3 NO_PREFIX,
            // and any other value, including 0, throws with the prefix's number in the message
            // rather than its ordinal.
            val ordinal = prefixType.ordinal
            val variant: ChaCha20Poly1305Parameters.Variant
            if (ordinal != 1) {
                if (ordinal == 2 || ordinal == 4) {
                    variant = ChaCha20Poly1305Parameters.Variant.CRUNCHY
                } else if (ordinal == 3) {
                    variant = ChaCha20Poly1305Parameters.Variant.NO_PREFIX
                } else {
                    throw java.security.GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber())
                }
            } else {
                variant = ChaCha20Poly1305Parameters.Variant.TINK
            }
            val keyBytes = ByteArrayHelper.copyFrom(proto.getKeyValue().u(), constants)
            return ChaCha20Poly1305Key.create(variant, keyBytes, choicesKey.f)
        } catch (e: com.google.crypto.tink.shaded.protobuf.b0_2) {
            throw java.security.GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
        }
    }

    override fun onError(exception: Exception) {
        // The exception is logged and not rethrown, so the failure ends here.
        Logger.instance.e(exception)
    }

    override fun resultAsTask(result: Any?): Task2 {
        // The input is ignored; every call returns a task already completed with null.
        return Tasks.forResult(null)
    }

    override fun parseFromJson(reader: JsonReader): Any {
        val adapter = JsonParsers.schema
        val builder = MetadataModel.MetadataBuilder()
        // beginObject throws unless the next token opens an object, so the reader must be
        // positioned at one.
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            // Unknown names are skipped with skipValue so extra fields do not stop parsing; a
            // repeated name overwrites the earlier value.
            when (name) {
                "baseAddress" -> builder.baseAddress = reader.nextLong()
                "name" -> {
                    val nameVal = reader.nextString()
                    if (nameVal == null) {
                        throw NullPointerException("Null name")
                    }
                    builder.name = nameVal
                }
                "size" -> builder.size = reader.nextLong()
                "uuid" -> {
                    val raw = reader.nextString()
                    // The uuid arrives Base64-encoded; it is decoded with flag 2 and the bytes
                    // read as UTF-8 text, and malformed Base64 makes decode throw
                    // IllegalArgumentException.
                    val bytes = Base64.decode(raw, 2)
                    builder.uuid = String(bytes, Utf8Charset.UTF_8)
                }
                else -> reader.skipValue()
            }
        }
        // endObject must follow the loop so the reader is left after this object for any caller
        // reading on.
        reader.endObject()
        return builder.build()
    }

    companion object {

        fun appendVerticalCloseMove(builder: PathBuilder, coord: Float, mx: Float, my: Float) {
            // The vertical offset is drawn before close, and moveTo then starts a separate subpath
            // at the absolute point (mx, my).
            builder.verticalLineToRelative(coord)
            builder.close()
            builder.moveTo(mx, my)
        }

        fun appendLineCloseRel(builder: PathBuilder, lx1: Float, ly1: Float, lx2: Float, ly2: Float) {
            builder.lineToRelative(lx1, ly1)
            // The first line is relative to the current point and the second absolute; close then
            // joins back to the subpath's start.
            builder.lineTo(lx2, ly2)
            builder.close()
        }

        // Null-checks the modifier under the caller's parameter name, opens a replaceable group
        // and reports whether composition tracing is running.
        fun startGroupTraced(modifier: Modifier?, parameterName: String, composer: Composer, key: Int): Boolean {
            Intrinsics.checkNotNullParameter(modifier, parameterName)
            // The caller must later close this group with a matching end call, or the composer's
            // group nesting goes out of balance.
            composer.startReplaceableGroup(key)
            return isTraceInProgress()
        }

        fun appendHorizontalVH(builder: PathBuilder, dx: Float, vy: Float, hx: Float) {
            builder.horizontalLineToRelative(dx)
            // Only dx is an offset; vy and hx are absolute coordinates.
            builder.verticalLineTo(vy)
            builder.horizontalLineTo(hx)
        }

        fun appendLineVH(builder: PathBuilder, lx: Float, ly: Float, vy: Float, hx: Float) {
            builder.lineTo(lx, ly)
            builder.verticalLineTo(vy)
            builder.horizontalLineTo(hx)
        }
    }
}
