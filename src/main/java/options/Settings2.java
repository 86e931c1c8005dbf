/*
 * Settings holder that starts enabled, with a freshly created KoinScope for its options.
 */
package options;

public final class Settings2 {

    public final boolean enabled;

    public final KoinScope options;

    public Settings2() {
        enabled = true;

        options = new KoinScope();
    }
}
