/*
 * Provider that returns a new QueryFactory on every get; SingletonHolder keeps one shared
 * provider, created when the holder class is first used.
 */
package nz.co.belretro.droidbanking.framework.networkrequest.logic.providers;

public final class QueryFactoryProvider implements javax.inject.Provider<QueryFactory>
{

    @Override
    public final QueryFactory get()
    {
        return new QueryFactory();
    }

    public static final class SingletonHolder
    {
        public static final QueryFactoryProvider INSTANCE = new QueryFactoryProvider();
    }
}
