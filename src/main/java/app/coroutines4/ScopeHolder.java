/*
 * Empty final subclass of l0_2 that adds no members.
 */
package app.coroutines4;

import kotlinx.coroutines.l0_2;

@SuppressWarnings("ALL")
public final class ScopeHolder extends l0_2 {

}
