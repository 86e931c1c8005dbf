/*
 * A checked IllegalAccessException subtype that carries only a message.
 */
package app.module;

public final class ModuleAccessException extends java.lang.IllegalAccessException {
	public ModuleAccessException(String errorMessage) {
		super(errorMessage);
	}
}
