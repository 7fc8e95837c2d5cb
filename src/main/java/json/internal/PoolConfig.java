package json.internal;

import kotlin.text.i_2;
import to.r_2;
import to.s_2;

public abstract class PoolConfig {

    private static final int poolSize;

    // The pool size can be overridden by a system property; an unparsable or missing value uses the default.
    static {
        // Default is 2097152, which is 2 * 1024 * 1024.
        int preallocateSize = 2097152;
        Object result;
        try {
            r_2.a_2 companion = r_2.b;
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = r_2.b(property != null ? i_2.u(property) : null);
        } catch (Throwable th) {
            r_2.a_2 companion2 = r_2.b;
            result = r_2.b(s_2.a(th));
        }
        Integer num = (Integer) (r_2.f(result) ? null : result);
        if (num != null) {
            preallocateSize = num.intValue();
        }
        // This is read once when the class loads, so changing the property afterwards has no
        // effect.
        poolSize = preallocateSize;
    }

    public static final int getPoolSize() {
        return poolSize;
    }
}
