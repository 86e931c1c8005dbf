package nz.co.belretro.droidbanking;

import androidx.databinding.DataBinderMapper;

import java.util.List;

/**
 * Shared by the data binding mappers of the feature modules that build on the app module: adds
 * the mappers of the modules they depend on (the base adapters library, the app module and the
 * style guide), so that their layouts are found as well.
 */
public final class DataBinderMapperDependencies {
    private DataBinderMapperDependencies() {
    }

    public static void addDependencies(List<DataBinderMapper> result) {
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new nz.co.belretro.droidbanking.DataBinderMapperImpl());
        result.add(new nz.co.belretro.droidbanking.styleguide.DataBinderMapperImpl());
    }
}
