package di.providers;

import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse;

public interface SingleLookup {
    /**
     * The result comes as a Single of the login response, which emits one value or an error.
     */
    Single<LoginResponse> lookup(String str);
}
