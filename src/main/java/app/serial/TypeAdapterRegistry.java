/*
 * Keeps a per-instance map from Java classes to adapters, seeded with shared static adapters for
 * String, Boolean and Date. A second map has each registered class removed from it.
 */
package app.serial;

import androidx.media3.extractor.ts.SelectorCallbacks;

import java.util.Date;
import java.util.HashMap;

public final class TypeAdapterRegistry {
    public static final SelectorCallbacks stringAdapter;
    public static final SelectorCallbacks booleanAdapter;
    public static final DateAdapter dateAdapter;
    public final HashMap typeAdapters;
    public final HashMap removedAdapters;

    static {
        // Two distinct instances are built with the same argument, and every registry shares them.
        stringAdapter = new SelectorCallbacks(9);
        booleanAdapter = new SelectorCallbacks(9);
        dateAdapter = new DateAdapter();
    }

    public TypeAdapterRegistry() {
        removedAdapters = new HashMap();
        typeAdapters = new HashMap();
        Class<String> stringClass = String.class;
        SelectorCallbacks adapter = stringAdapter;
        typeAdapters.put(stringClass, adapter);
        // Each put is paired with a remove of the same key, so after construction no class sits in
        // both maps.
        removedAdapters.remove(String.class);
        typeAdapters.put(Boolean.class, booleanAdapter);
        removedAdapters.remove(Boolean.class);
        typeAdapters.put(Date.class, dateAdapter);
        removedAdapters.remove(Date.class);
    }
}
