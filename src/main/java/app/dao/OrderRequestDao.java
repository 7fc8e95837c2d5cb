/*
 * Storage contract for OrderRequestResponseEntity by id: read, save, replace its Result and
 * delete.
 */
package app.dao;

import ru.belrolia.iwayapp.domain.model.book.book.book.OrderRequestResponseEntity;
import ru.belrolia.iwayapp.domain.model.book.book.book.Result;

public interface OrderRequestDao {
    OrderRequestResponseEntity getOrderRequest(long id);

    void saveOrderResponse(OrderRequestResponseEntity result);

    void updateOrderResult(long id, Result result);

    void deleteOrderRequest(long id);
}
