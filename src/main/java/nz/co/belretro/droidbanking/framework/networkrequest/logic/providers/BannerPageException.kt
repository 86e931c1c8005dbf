/*
 * IOException with no message of its own; its text travels in bannerMessage.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers

import java.io.IOException

data class BannerPageException(
	val bannerMessage: String
) : IOException()
