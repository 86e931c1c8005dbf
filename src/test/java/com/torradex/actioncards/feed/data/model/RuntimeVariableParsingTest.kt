package com.torradex.actioncards.feed.data.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.torradex.actioncards.feed.lib.SingleToArray
import org.junit.Assert.assertEquals
import org.junit.Test

/** A card's runtime variables as the feed sends them: a default given as one string or as a list. */
class RuntimeVariableParsingTest {

    @Test
    fun singleDefaultBecomesListAndEmptyDefaultsAreSkipped() {
        val moshi = Moshi.Builder().add(SingleToArray.SingleToArrayAdapter.FACTORY).build()
        val adapter = moshi.adapter<List<RuntimeVariable>>(Types.newParameterizedType(List::class.java, RuntimeVariable::class.java))
        val vars = adapter.fromJson("""[{"name":"a","defaultValue":"one"},{"name":"b","defaultValue":["x","","y"]},{"name":"c"}]""")!!
        assertEquals(listOf("one"), vars[0].defaultValue)
        assertEquals("x y", vars[1].resolvedValue)
        assertEquals("", vars[2].resolvedValue)
    }
}
