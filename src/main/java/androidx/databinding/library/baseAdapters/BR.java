package androidx.databinding.library.baseAdapters;

/**
 * Binding variable ids of the data binding base adapters library (normally generated). Its mapper
 * (androidx.databinding.library.baseAdapters.DataBinderMapperImpl) knows the one id 0, "_all".
 */
public class BR {
    public static final int _all = 0;
}
