/*
 * Sends the composed text either as a reply to replyMessage or as a new message about the selected
 * product, then marks the view model as sent. Any failure restores the send button so the user can
 * retry.
 */
package app.alrolia.actions

import app.results.truncate
import java.util.Locale
import logging.Logger
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.contact.alrolia.compose.logic.AlroLiaComposeViewModel

class SendMessageCoroutine(val viewModel: AlroLiaComposeViewModel, private val messageText: String) {
    suspend operator fun invoke() = with(viewModel) {
        try {
            if (isReply) {
                // A null replyMessage makes the !! throw, and the Throwable handler below catches
                // it like any other send failure.
                messageService.sendReply(replyMessage!!.messageId, replyMessage!!.subject, messageText)
            } else if (selectedProduct != null) {
                val productDisplayName =
                    if (useCustomSubject.get()) customSubject.get() ?: ""
                    else {
                        selectedProduct?.formatLabel(context, Locale.ENGLISH)
                            ?.let {
                                if (it.length > 40) {
                                    return@let truncate(40, it)
                                }
                                it
                            } ?: ""
                    }

                val result = messageService.sendMessage(
                    "",
                    productDisplayName,
                    messageText,
                    referenceId
                )

                onMessageSent(result)
            }
            messageCache.invalidate()

            Logger.instance.apply {
                setTag("AlroLiaComposeViewModel")
                debug("message sent success - ${viewModel.hashCode()}")
            }
            isMessageSent = true
            messageSentEvent.value = null
        } catch (e: Throwable) {
            // Undoes the sending state: hides progress, re-enables sending and pushes the enabled
            // flag with the enabled alpha to the button.
            showProgress.set(false)
            with(isSendEnabled) {
                set(true)
                sendButtonState.value = get() to context.resources.getInteger(R.integer.AlroLia_SendButtonAlphaEnabled)
            }
            isSending = false

            Logger.instance.exception(e)
        }
    }
}
