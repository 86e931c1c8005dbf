package app.errors2

/** The data asked for is not on the server (e.g. a payment instruction already deleted). */
class DataException : Exception()
