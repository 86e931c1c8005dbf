package app.session

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The password length rule of the log-in's credential gate (app.di.LoginRepositoryProvider hands it out). */
class PasswordRulesTest {

    @Test
    fun acceptsLengthsSixToSixtyOnly() {
        val rules = PasswordRules()
        assertFalse(rules.canAccess(""))
        assertFalse(rules.canAccess("a".repeat(5)))
        assertTrue(rules.canAccess("a".repeat(6)))
        assertTrue(rules.canAccess("a".repeat(60)))
        assertFalse(rules.canAccess("a".repeat(61)))
    }
}
