/*
 * Carries where a card sits and how it came to be shown, with its theme and actions, as one
 * Parcelable bundle that can be passed between Android components.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.torradex.actioncards.renderer.theme.ThemeManager
import kotlinx.parcelize.Parcelize
import links.LinkMethod

@Keep
@Parcelize
data class CardFeedContext(
    val source: LinkMethod,
    val containerInstanceId: String? = null,
    val cardId: String? = null,
    val cardStatus: String? = null,
    var layoutId: String? = null,
    val cardPositionInStream: Int? = null,
    val streamLength: Int? = null,
    val themeManager: ThemeManager,
    val cardActions: CardActions
) : Parcelable
