package app.module

/**
 * Subclass of IllegalAccessException with only a message, so handlers catching
 * IllegalAccessException also catch it.
 */
class ModuleAccessException2(message: String) : IllegalAccessException(message)
