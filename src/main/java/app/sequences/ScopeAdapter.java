/*
 * An open subclass of AccountRowKt that adds no members of its own.
 */
package app.sequences;

public class ScopeAdapter extends AccountRowKt {}
