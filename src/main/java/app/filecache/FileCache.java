/*
 * Implements PreferenceChecker with one file per key in the Context's cache directory: the key is
 * the file name, and values are written and read back as text.
 */
package app.filecache;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.security.PreferenceChecker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;

public final class FileCache implements PreferenceChecker {

    /**
     * Must be set before any call, because every method resolves its file under
     * context.getCacheDir().
     */
    public Context context;

    /**
     * Deletes the key's file and returns File.delete()'s result. It is true only if a file existed
     * and was removed, so a second call for the same key returns false.
     */
    @Override
    public final boolean hasValue(@NonNull String key) {
        File cacheFile = new File(context.getCacheDir(), key);
        return cacheFile.delete();
    }

    /**
     * Deletes the file once its age (now minus lastModified) is at least window ms. For example,
     * with window 60000, a file written 90000 ms ago is deleted and true is returned; a 30000 ms
     * old file is kept and false returned.
     */
    @Override
    public final boolean matchesTimestamp(long window, @NonNull String key) {
        File cacheFile = new File(context.getCacheDir(), key);
        if (!cacheFile.exists()) {
            return false;
        }
        long diff = System.currentTimeMillis() - cacheFile.lastModified();
        if (diff >= window) {
            return cacheFile.delete();
        }
        return false;
    }

    /**
     * Replaces any existing content for the key rather than appending; returns true once the text
     * is flushed, and false on any IOException.
     */
    @Override
    public final synchronized boolean matches(@NonNull String key, @NonNull String value) {
        try {
            File cacheFile = new File(context.getCacheDir(), key);
            try (FileOutputStream fos = new FileOutputStream(cacheFile);
                 OutputStreamWriter writer = new OutputStreamWriter(fos)) {
                writer.write(value);
                writer.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Line terminators are dropped when lines are joined, so a value a\nb reads back as ab. A
     * missing file throws FileNotFoundException, which is an IOException, so the result is null.
     */
    @Nullable
    @Override
    public final synchronized String getValue(@NonNull String key) {
        StringBuilder output = new StringBuilder();
        try {
            File cacheFile = new File(context.getCacheDir(), key);
            try (BufferedReader reader = new BufferedReader(new FileReader(cacheFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line);
                }
            }
            return output.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
