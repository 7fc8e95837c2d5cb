/*
 * Declares one call that takes order details plus a double sum and emits one PaymentResult through
 * a Single.
 */
package app.provider;

import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.book.book.PayType;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;
import ru.belrolia.iwayapp.domain.model.book.book.book.PaymentResult;

public interface PriceOrderCreator {
	Single<PaymentResult> createPayment(String investCardId, String loyaltyCard, OrderRequest request, PayType payType, boolean isChangeWithoutCommit, boolean isRetry, double sum);
}
