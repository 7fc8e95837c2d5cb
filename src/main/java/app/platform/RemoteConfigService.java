/*
 * Declares a remote configuration client with initialization from an Activity, fetch and
 * activation, settings, and typed getters by key. fetchAndActivateDefault fills in the omitted
 * failure callback before delegating to fetchAndActivate.
 */
package app.platform;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface RemoteConfigService {
    void initialize(Activity activity, Function1<RemoteConfigResult, Unit> onResult, Function1<Exception, Unit> onError);
    
    void reset();
    
    void fetch2();
    
    void setConfig(RemoteConfigSettings settings);
    
    String getString(String key);
    
    boolean getBoolean(String key);
    
    long getLong(String key);
    
    double getDouble(String key);

    // Default-argument bridge: bit 2 of the mask replaces the failure callback with null.
    static void fetchAndActivateDefault(RemoteConfigService config, Function1 ok, Function1 fail, int marker, Object superMarker) {
        // A non-null superMarker always throws, so only plain calls get through.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAndActivate");
        }
        // Example: marker 2 or 6 has that bit set and passes null, while marker 0 or 1 passes fail
        // unchanged.
        config.fetchAndActivate(ok, (marker & 2) != 0 ? null : fail);
    }

    void fetchAndActivate(Function1<RemoteConfigResult, Unit> onSuccess, Function1<Exception, Unit> onFailure);
}
