/*
 * A serializable value holding a card's name, number, optional account hash and drawable icon id.
 */
package app.securemessage.model

import androidx.annotation.DrawableRes
import java.io.Serializable

data class SecureMessageCardModel(
        val cardName: String,
        val cardNumber: String,
        val accountHash: String?,
        @DrawableRes val icon: Int): Serializable
