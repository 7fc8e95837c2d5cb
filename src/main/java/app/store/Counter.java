/*
 * Wraps AtomicInteger so each call is a single atomic step; postIncrement returns the old value,
 * while increment and decrement return the new one.
 */
package app.store;

import java.util.concurrent.atomic.AtomicInteger;

public final class Counter {
   private final AtomicInteger counter;

   public Counter(int initial) {
      super();
      this.counter = new AtomicInteger(initial);
   }

   public final int decrement() {
      return this.counter.decrementAndGet();
   }

   public final int value() {
      return this.counter.get();
   }

   /**
    * Starting from 5, this returns 5 and leaves 6; increment would return 6.
    */
   public final int postIncrement() {
      return this.counter.getAndIncrement();
   }

   public final int increment() {
      return this.counter.incrementAndGet();
   }
}
