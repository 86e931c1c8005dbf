package app.ui.extensions

import okhttp3.ResponseBody
import plist.PlistNode
import plist.PlistParser
import retrofit2.Response

/** The property list a /app/xml query answered with. */
fun Response<ResponseBody>.toPlist(): PlistNode = PlistParser.parse(body()?.string())
