package app.provider;

import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.book.book.PayType;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;

public interface PriceOrderCreator {
	/**
	 * Like OrderCreator.create, with an extra sum as a double.
	 */
	Single create(String investCardId, String loyaltyCard, OrderRequest request, PayType payType, boolean isChangeWithoutCommit, boolean isRetry, double sum);
}
