package jsonstream

import com.google.gson.stream.JsonReader
import java.io.Reader
import java.math.BigDecimal

/** Gson's streaming reader plus nextAmount, which reads a money amount given as a number or a string. */
class AmountJsonReader(reader: Reader) : JsonReader(reader) {
    fun nextAmount(): BigDecimal = BigDecimal(nextString())
}
