/*
 * An ordered, serializable list of accounts that can be iterated directly. Equality and hash code
 * depend only on the list contents, in order.
 */
package app.account

import java.io.Serializable

import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * Represents the domain entity Account List
 */
class AccountList : Iterable<Account>, Serializable {

    /** the collection of bank accounts */
    val accounts: ArrayList<Account> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || javaClass != other.javaClass) {
            return false
        }
        val that = other as AccountList
        return accounts == that.accounts
    }

    /**
     * Matches on index rather than equals and removes only the first match. The break ends the
     * loop right after the removal, because iterating further over the modified ArrayList would
     * throw ConcurrentModificationException.
     */
    fun removeAccount(accountToRemove: Account) {
            for (acc in accounts) {
                if (acc.index == accountToRemove.index) {
                    accounts.remove(acc)
                    break
                }
            }
    }

    override fun hashCode(): Int {
        return accounts.hashCode()
    }

    override fun iterator(): Iterator<Account> {
        return accounts.iterator()
    }
}
