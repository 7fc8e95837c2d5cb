/*
 * Supplies a new SynchronizedOrderHolder on every get or create call; the factory itself is a
 * lazily created singleton.
 */
package orders;

import provision.Factory;

public final class OrderHolderFactory implements Factory
{
    public static OrderHolderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    public static SynchronizedOrderHolder create() {
        return new SynchronizedOrderHolder();
    }
    
    @Override
    public SynchronizedOrderHolder get() {
        return create();
    }
    
    /**
     * The JVM initializes this class on the first getInstance call, which creates INSTANCE exactly
     * once.
     */
    private abstract static class SingletonHolder {
        static final OrderHolderFactory INSTANCE = new OrderHolderFactory();
    }
}
