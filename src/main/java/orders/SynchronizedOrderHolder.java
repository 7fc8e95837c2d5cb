/*
 * Stores one ShortOrder reference, initially null. Both reads and writes take a private lock, so
 * getOrder on any thread sees the value from the latest completed setOrder, including null.
 */
package orders;

import kotlin.Unit;

import ru.belrolia.iwayapp.domain.model.book.book.book.ShortOrder;

public final class SynchronizedOrderHolder implements OrderHolder
{
    private ShortOrder order;
    private final Object lock;
    
    @Override
    public void setOrder(final ShortOrder order) {
        final Object lock = this.lock;
        synchronized (lock) {
            this.order = order;
            final Unit unit = Unit.INSTANCE;
        }
    }
    
    @Override
    public ShortOrder getOrder() {
        final Object lock = this.lock;
        synchronized (lock) {
            return this.order;
        }
    }
    
    public SynchronizedOrderHolder() {
        super();
        this.lock = new Object();
    }
}
