/*
 * Single method that takes no input and returns a UserName.
 */
package di.providers;

import ru.belrolia.iwayapp.domain.model.user.UserName;

public interface UserNameSupplier {
    UserName invoke();
}
