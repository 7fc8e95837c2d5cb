/*
 * Single-method contract whose invoke returns a UserType each time it is called.
 */
package app.usecase;

import ru.belrolia.iwayapp.domain.model.user.UserType;

public interface UserTypeSupplier {
    UserType invoke();
}
