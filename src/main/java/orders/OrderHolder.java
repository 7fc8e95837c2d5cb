/*
 * Declares a holder for the current ShortOrder, with a getter and a setter.
 */
package orders;

import ru.belrolia.iwayapp.domain.model.book.book.book.ShortOrder;

public interface OrderHolder {
    void setOrder(ShortOrder shortOrder);
    
    ShortOrder getOrder();
}
