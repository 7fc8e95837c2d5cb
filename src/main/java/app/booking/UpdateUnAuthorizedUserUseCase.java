/*
 * Declares one operation that updates an unauthorized user from a phone and an order request.
 */
package app.booking;

import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequest;

public interface UpdateUnAuthorizedUserUseCase {

    void update(String phone, OrderRequest request, boolean nameChanged);
}
