/*
 * Declares how drivers are fetched, read, observed and cleared for an order ID.
 */
package app.driver;

import io.reactivex.Flowable;
import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.driver.Driver;

public interface DriverRepository {

    void clear();

    Flowable observeDriver(long orderId);

    Driver getDriver(long orderId);

    Single fetchDriver(long orderId);
}
