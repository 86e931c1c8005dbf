/*
 * Reads the account list from the accountList key of a JSON object, using a fresh Gson and the
 * list type from AccountListSource rather than the supplied context, so adapters registered on the
 * calling Gson are not applied. Any exception, such as a non-object input or malformed entries,
 * yields an empty list instead of propagating.
 */
package nz.co.belretro.droidbanking.features.accounts.common.logic.model

import vk.accounts.AccountListSource
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

object AccountDtoDeserializer : JsonDeserializer<List<AccountDto>> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): List<AccountDto> =
            runCatching {
                GsonBuilder().create().fromJson<List<AccountDto>>(
                        json.asJsonObject.get(jsonKey),
                        AccountListSource.ACCOUNT_LIST_TYPE
                )
            }
                    .getOrElse { emptyList<AccountDto>() }

    private const val jsonKey = "accountList"
}
