/*
 * Deprecated holder for a process-wide client set and two listener interfaces that only extend
 * their base types.
 */
package play.api.client;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

import play.api.base.ConnectionCallbacksBase;
import play.api.base.ConnectionFailedBase;

@Deprecated
public abstract class ClientRegistry {

    /**
     * Backed by a WeakHashMap, so a client drops out once nothing else references it and it is
     * garbage collected.
     */
    @GuardedBy("sAllClients")
    public static final Set<ClientRegistry> allClients =
        Collections.newSetFromMap(new WeakHashMap());

	@Deprecated
	public interface ConnectionFailedListener extends ConnectionFailedBase {}

	@Deprecated
	public interface ConnectionCallbacks extends ConnectionCallbacksBase {}

}
