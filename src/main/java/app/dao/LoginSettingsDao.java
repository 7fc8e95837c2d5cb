/*
 * Storage contract for LoginSettings keyed by string: single and list lookups, all rows, a
 * Flowable stream of the full list, save and delete.
 */
package app.dao;

import io.reactivex.Flowable;

import java.util.List;

import ru.belrolia.iwayapp.domain.model.book.login.LoginSettings;

public interface LoginSettingsDao {
    LoginSettings getLoginSettings(String key);

    List<LoginSettings> getLoginSettingsList(String key);

    Flowable<List<LoginSettings>> observeLoginSettings();

    List<LoginSettings> getAll();

    void saveLoginSettings(LoginSettings settings);

    void deleteLoginSettings(String key);
}
