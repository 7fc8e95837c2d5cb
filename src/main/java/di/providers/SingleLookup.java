package di.providers;

import io.reactivex.Single;

public interface SingleLookup {
    /**
     * The result comes as a raw Single, which emits one value or an error.
     */
    Single lookup(String str);
}
