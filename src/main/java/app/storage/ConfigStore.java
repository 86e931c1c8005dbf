/*
 * Keeps one untyped field, data, which each method casts to the type it needs: an ArrayList for
 * add, spreadAll, size and toArray; a cipher engine for deriveKey; a File for readJsonFile; and a
 * LinkedHashMap filled by the Context constructor. Call a method only on an instance whose data
 * holds that method's type.
 */
package app.storage;

import android.content.Context;

import app.logging.StorageLogger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.io.IoUtils;

import nz.co.belretro.droidbanking.R;

import org.json.JSONObject;

import app.crypto.CipherEngine;
import app.crypto.CipherEngineImpl;

public final class ConfigStore {
    public Object data;

    public ConfigStore(final int capacity) {
        super();
        this.data = new ArrayList(capacity);
    }

    public final void add(Object element) {
        ((ArrayList) data).add(element);
    }

    /**
     * Appends elements in the source's own order, and a null source does nothing. Arrays are
     * checked before Collections, and Collections before other Iterables, so each input takes its
     * most direct path. A String, for example, throws, naming java.lang.String.
     */
    public final void spreadAll(Object elements) {
        if (elements == null) {
            return;
        }
        if (elements instanceof Object[]) {
            if (((Object[]) elements).length > 0) {
                ((ArrayList) data).ensureCapacity(((ArrayList) data).size() + ((Object[]) elements).length);
                Collections.addAll(((ArrayList) data), (Object[]) elements);
            }
        } else if (elements instanceof Collection<?>) {
            ((ArrayList) data).addAll((Collection<?>) elements);
        } else if (elements instanceof Iterable<?>) {
            for (Object e : (Iterable<?>) elements) {
                ((ArrayList) data).add(e);
            }
        } else if (elements instanceof Iterator<?>) {
            Iterator<?> iterator = (Iterator<?>) elements;
            while (iterator.hasNext()) {
                ((ArrayList) data).add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread ".concat(String.valueOf(elements.getClass())));
        }
    }

    // PBKDF2-style derivation: 8 iterations, 16-byte result.
    public final byte[] deriveKey(byte[] password, byte[] salt) {
        int k;
        int j;
        int i;
        int x;
        byte[] bt;
        byte[] t1;
        int destPos;
        int cnt;
        byte[] pwdBytes = password;
        // When data is null, as after the no-argument constructor, a new CipherEngineImpl is
        // created and kept for later calls.
        if ((CipherEngine) data == null) {
            data = new CipherEngineImpl();
        }
        k = ((CipherEngine) data).mac.getMacSize();
        // x is the number of MAC blocks and i is the byte count taken from the last one. With a
        // 32-byte MAC, j = 0, x = 1 and i = 16. With an 8-byte MAC, j = 1, x = 2 and i = 8, so
        // block 1 fills bytes 0 to 7 and block 2 fills bytes 8 to 15.
        j = (15 / k);
        x = j + 1;
        i = 16 - (j * k);
        cnt = 1;
        bt = new byte[16];
        ((CipherEngine) data).init(pwdBytes);

        for (destPos = 0; cnt <= x; ++cnt) {
            ((CipherEngine) data).mac.update(0, salt.length, salt);

            // Feeds the block counter as four big-endian bytes, one at a time through the shared
            // one-byte buffer; block 1 is 0, 0, 0, 1.
            int w = 3;
            while (w >= 0) {
                byte xi = (byte) ((cnt >> (w << 3)) & 0xff);
                if (((CipherEngine) data).singleByte == null) {
                    ((CipherEngine) data).singleByte = new byte[1];
                }

                ((CipherEngine) data).singleByte[0] = xi;
                ((CipherEngine) data).mac.update(0, 1, ((CipherEngine) data).singleByte);
                --w;
            }

            byte[] temp = ((CipherEngine) data).doFinal();
            byte[] Ti = temp;

            // Seven more rounds run, r = 2 to 8. Each takes the MAC of the previous round's output
            // and XORs it into temp, which holds the running result.
            int r = 2;
            while (r <= 8) {
                ((CipherEngine) data).mac.update(0, Ti.length, Ti);
                Ti = ((CipherEngine) data).doFinal();

                for (int ui = 0; ui < temp.length; ++ui) {
                    temp[ui] = ((byte) (temp[ui] ^ Ti[ui]));
                }

                ++r;
            }

            t1 = temp;
            if (cnt == x) {
                System.arraycopy(t1, 0, bt, destPos, i);
            } else {
                System.arraycopy(t1, 0, bt, destPos, temp.length);
            }

            destPos += k;
        }

        return bt;
    }


    public final JSONObject readJsonFile() {
        StorageLogger.INSTANCE.log(3);
        FileInputStream fis = null;
        JSONObject ConfigData = null;

        // Returns null when the file is missing or when reading or parsing fails. Each failure is
        // logged, and the stream is closed on every path, including when logFailure itself throws.
        try {
            if (!((File) data).exists()) {
                StorageLogger.INSTANCE.log(2);
            } else {
                fis = new FileInputStream(((File) data));
                String jsonStr = IoUtils.readText(fis);
                ConfigData = new JSONObject(jsonStr);
            }
        } catch (Exception e) {
            try {
                StorageLogger.INSTANCE.logFailure();
            } catch (Throwable inner) {
                IoUtils.closeQuietly(fis);
                throw inner;
            }
        } catch (Throwable error) {
            IoUtils.closeQuietly(fis);
            throw error;
        }
        IoUtils.closeQuietly(fis);

        return ConfigData;
    }


    public ConfigStore(final Context context) {
        super();
        this.data = new LinkedHashMap<>();
        String[] names = context.getResources().getStringArray(R.array.aac_fa_names);
        String[] values = context.getResources().getStringArray(R.array.aac_fa_values);
        // Pairs the two arrays by index up to the shorter length and drops any extras. A repeated
        // name keeps its first position but takes the later value.
        for (int i = 0; i < Math.min(names.length, values.length); i++) {
            ((HashMap) this.data).put(names[i], values[i]);
        }

    }

    /**
     * Leaves data null, the state in which deriveKey creates its engine.
     */
    public ConfigStore() {
        super();
    }


    public final int size() {
        return ((ArrayList) data).size();
    }


    /**
     * Standard ArrayList rule: arr is filled if it is large enough; otherwise a new array of its
     * runtime type is returned.
     */
    public final Object[] toArray(Object[] arr) {
        return ((ArrayList) data).toArray(arr);
    }
}
