/*
 * Factory returning a new ConcurrentHashMap with the given initial capacity, typed as a raw Map.
 */
package json.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentMaps {
    public static final Map createMap(int capacity) {
        return new ConcurrentHashMap(capacity);
    }
}
