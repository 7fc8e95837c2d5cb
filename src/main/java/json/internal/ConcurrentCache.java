/*
 * Holds a ConcurrentHashMap of initial capacity 16 from ConcurrentMaps; Marker is an empty nested
 * class.
 */
package json.internal;

import java.util.Map;

public final class ConcurrentCache {
    private final Map map;

    public static final class Marker {
    }

    public ConcurrentCache() {
        this.map = ConcurrentMaps.createMap(16);
    }
}
