package nz.co.belretro.droidbanking.styleguide.transitions;

/**
 * How a shared element moves between two screens: cross-faded from a snapshot, faded out and in,
 * or the platform's standard shared element transition.
 */
public enum SGCustomSharedElementTransitionTypes {
    CROSS_FADE,
    FADE_IN_OUT,
    OS_STANDARD
}
