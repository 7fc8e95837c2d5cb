/*
 * Declares callbacks for subscription, items, errors and completion.
 */
package app.reactive;

public interface Subscriber {

    void onSubscribe(Subscription subscription) ;


    void onNext(Object value);


    void onError(Throwable error);

    void onComplete();
}
