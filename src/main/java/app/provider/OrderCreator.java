package app.provider;

import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.book.book.PayType;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;
import ru.belrolia.iwayapp.domain.model.book.book.book.OrderResponse;

public interface OrderCreator {
	/**
	 * Raw Single; its element type is fixed by the implementation.
	 */
	Single<OrderResponse> create(String investCardId, String loyaltyCard, OrderRequest request, PayType payType, boolean isChangeWithoutCommit, boolean isRetry);
}
