/*
 * Null-tolerant list lookups that return the first match or null, a builder of $-rooted JSON path
 * strings from per-depth arrays, and colon joiners for two or three strings.
 */
package app.util

import app.accounts.AccountResource
import nz.co.belretro.droidbanking.features.logon.registereddevices.models.RegisteredDevice

fun findDeviceByHardwareId(hardwareId: String, list: List<RegisteredDevice>?): RegisteredDevice? =
        list?.firstOrNull { it.hardwareId == hardwareId }

fun findItemByRank(rank: Int, list: List<AccountResource>?): AccountResource? =
        (list ?: listOf()).find { it.rank == rank }

fun findItemByAccountType(paymentId: Int, list: List<AccountResource>?): AccountResource? =
        (list ?: listOf()).find { it.accountType == paymentId }


fun buildJsonPath(
    depth: Int,
    arrayKey: Array<String?>,
    arrayElem: IntArray,
    classIndex: IntArray
) : String {
    val sb = StringBuilder("$")
    for (i in 0 until depth) {
        // Kind 1 or 2 adds [index], 3 to 5 a dot plus any key, others nothing; kinds [3,1], keys
        // [a,null], indices [0,2] give $.a[2].
        when (classIndex[i]) {
            1, 2 -> sb.append('[').append(arrayElem[i])
                .append(']')
            3, 4, 5 -> {
                sb.append('.')
                arrayKey[i]?.let { sb.append(it) }
            }
        }
    }
    return sb.toString()
}

/**
 * A null part is written as the text null, so the capacity from toString matches.
 */
fun joinPair(s1: String, s2:String?) = StringBuilder(s1.length+s2.toString().length+1)
    .append(s1).append(':').append(s2).toString()

fun joinTriple(s1: String, s2:String?, s3:String?) = StringBuilder(s1.length+s2.toString().length+s3.toString().length+2)
    .append(s1).append(':').append(s2).append(':').append(s3).toString()
