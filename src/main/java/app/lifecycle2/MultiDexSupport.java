/*
 * Implements three small interfaces. getSimpleName keeps the text after the last dot, so "a.b.C"
 * gives "C", "C" stays "C" and "a.b." gives "". The two install methods pass their arguments to
 * DexFiles.install and DexInstaller.install, each with freshly created helper objects. get returns
 * a new l0_2 instance on each call.
 */
package app.lifecycle2;

import com.bumptech.glide.manager.g;
import com.google.android.play.core.assetpacks.d1_2;
import com.google.android.play.core.assetpacks.l0_2;

import extraction.bridge.Provider;
import extraction.bridge.SimpleNamer;

import java.io.File;
import java.util.HashSet;

import runtime.ClassPathInstaller;
import runtime.DexFiles;

import support.DexInstallStrategy;
import support.DexInstaller;

public final class MultiDexSupport implements ClassPathInstaller, Provider, SimpleNamer {
    @Override
    public final String getSimpleName(String name) {
        int index = name.lastIndexOf(".");
        if (index >= 0)
            name = name.substring(index + 1);

        return name;
    }

    @Override
    public final boolean installSecondaryDexes(ClassLoader classLoader, File sourcedir, File outputdir, boolean deepsearch) {
        return DexFiles.install(classLoader, sourcedir, outputdir, deepsearch, new d1_2(), "zip", new g());
    }

    @Override
    public final void installDexes(ClassLoader classLoader, HashSet dexes) {
        DexInstaller.install(classLoader, dexes, new DexInstallStrategy());
    }

    @Override
    public final Object get() {
        return new l0_2();
    }
}
