/*
 * Reports one on-or-off state through its single isEnabled method.
 */
package app.context;

public interface FlagProvider {

    boolean isEnabled();

}
