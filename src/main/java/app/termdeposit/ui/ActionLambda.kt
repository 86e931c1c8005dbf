/*
 * Wraps a no-argument action and passes every call straight to the wrapped lambda.
 */
package app.termdeposit.ui

internal class ActionLambda(private val action: () -> Unit) :
    () -> Unit by action
