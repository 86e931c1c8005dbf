/*
 * Both canAccess and isRestricted return true only for passwords of 6 to 60 characters inclusive,
 * and lock and unlock do nothing.
 */
package app.session

import app.session2.CredentialGate

class PasswordRules : CredentialGate {

    override fun canAccess(password: String): Boolean {
        return password.length in 6..60
    }

    override fun isRestricted(password: String): Boolean {
        return password.length in 6..60
    }

    override fun lock() {
    }

    override fun unlock() {
    }
}
