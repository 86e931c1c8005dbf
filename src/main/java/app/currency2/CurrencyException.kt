/*
 * Exception that carries only a message, which both constructors pass to Exception.
 */
package app.currency2

class CurrencyException : Exception {
    constructor(reason: String) : super(reason)

    constructor(message: String?, code: Int) : super(message)
}
