/*
 * Keys are fully qualified class names unless an override entry exists, and instances are built by
 * reflection on first request. Calls to getService are serialized on the class lock, so two
 * callers cannot construct the same key at once.
 */
package app.coroutines2;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Creates one instance per class name and caches it; classOverrides maps a name to the class to instantiate instead.
 */
public final class ServiceLocator
{
    public static final HashMap instances = new HashMap();
    public static final HashMap classOverrides = new HashMap();

    public synchronized static Object getService(String key) {
        HashMap cache = instances;
        Object cached = cache.get(key);

        if (cached != null)
        {
            return cached;
        }
        else
        {
            try
            {
                // An override mapped to null makes the next line throw, which the generic catch
                // reports.
                Class serviceClass = ( classOverrides.containsKey(key) ) ? (Class) classOverrides.get(key) : Class.forName( key );

                // Requires a public no-argument constructor; without one, NoSuchMethodException
                // lands in the generic catch.
                Object service = serviceClass.getConstructor().newInstance();

                // Only successful constructions are cached, so a failed key is tried again on the
                // next call.
                instances.put(key, service);
                return service;
            }
            catch ( InvocationTargetException exception )
            {
                // The constructor itself threw; the message carries that cause's text.
                Throwable cause = exception.getTargetException();
                throw new IllegalArgumentException("Requested service class was not found, Error: " + cause.getMessage() + " for class: " + key);
            }
            catch ( Exception exception )
            {
                throw new IllegalArgumentException("Could not instantiate service class: " + key + ", Error: " + exception.getMessage());
            }
        }
    }
}
