/*
 * Final unchecked state error that only has the implicit no-argument constructor.
 */
package nz.co.belretro.droidbanking.queries.server;

public final class QueryStateException extends IllegalStateException {

    private static final long serialVersionUID = -3157758881827183800L;

}
