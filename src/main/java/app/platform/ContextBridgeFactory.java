/*
 * Creates a LocationProviderSelector from a lazily supplied Android Context. Each get call
 * resolves the context provider and builds a new selector through newInstance, while create and
 * the constructor only store the provider.
 */
package app.platform;

import android.content.Context;

import provision.Factory;
import provision.LazyProvider;

public final class ContextBridgeFactory implements Factory
{
    private final LazyProvider contextProvider;
    
    @Override
    public LocationProviderSelector get() {
        return newInstance((Context)this.contextProvider.get());
    }
    
    public static ContextBridgeFactory create(final LazyProvider contextProvider) {
        return new ContextBridgeFactory(contextProvider);
    }
    
    public static LocationProviderSelector newInstance(final Context context) {
        return new LocationProviderSelector(context);
    }
    
    public ContextBridgeFactory(final LazyProvider contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }
}
