/*
 * Four account calls, each returning one asynchronous LoginResponse. login and saveSession take an
 * existing LoginResponse, register takes a phone and resetPassword takes an email.
 */
package app.book.account;

import io.reactivex.Single;

import ru.belrolia.iwayapp.domain.model.book.login.LoginResponse;

public interface LoginService {
    Single<LoginResponse> login(LoginResponse loginResponse, String appName, String appVersion);

    Single<LoginResponse> saveSession(LoginResponse loginResponse);

    Single<LoginResponse> register(String phone, String appName);

    Single<LoginResponse> resetPassword(String email, String appName);
}
