/*
 * Thrown when an instance loaded by module name is not a Fragment.
 */
package app.module

class ModuleTypeMismatchException(message: String) : IllegalAccessException(message)
