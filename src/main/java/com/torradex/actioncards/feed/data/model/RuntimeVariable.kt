/*
 * A named variable whose resolvedValue, when not given or empty, is filled at construction from
 * its default values joined by spaces.
 */
package com.torradex.actioncards.feed.data.model

import com.torradex.actioncards.feed.lib.SingleToArray
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RuntimeVariable(
  val name : String,
  @SingleToArray val defaultValue : List<String> = emptyList(),
  var resolvedValue : String = ""
){
  init{
    if(resolvedValue.isEmpty()){
      resolvedValue = joinDefaultValue()
    }
  }
  // Joins the default values with single spaces, skipping empty ones
  fun joinDefaultValue(): String {
    var joined = ""
    // While the result is still empty each value simply replaces it, so ["", "a"] gives "a" and
    // ["a", "", "b"] gives "a b".
    for (value in defaultValue) {
      if (joined.isEmpty()) {
        joined = value
        continue
      }
      if (value.isEmpty()) {
        continue
      }
      joined = "$joined $value"
    }
    return joined
  }
}
