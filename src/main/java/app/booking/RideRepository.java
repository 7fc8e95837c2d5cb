/*
 * Declares a source that emits strings and accepts a payment-system status.
 */
package app.booking;

import io.reactivex.Observable;

public interface RideRepository {
    Observable<String> getObservable();

    void setBasicPaymentSystem(String status);
}
