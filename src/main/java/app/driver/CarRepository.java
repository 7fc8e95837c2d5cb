/*
 * Declares car lookup, observation and clearing for an order ID.
 */
package app.driver;

import io.reactivex.Flowable;
import io.reactivex.Single;

public interface CarRepository {

    Single getCar(long orderId);

    void clear();

    Flowable observeCar(long orderId);

}
