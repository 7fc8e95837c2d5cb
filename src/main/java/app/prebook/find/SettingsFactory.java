/*
 * Builds a PreBookFindPresenter from three injected providers; get() casts each field's value in
 * constructor argument order and delegates to createInstance, which calls the constructor, so
 * every get() yields a new presenter.
 */
package app.prebook.find;

import ya.m_2;

public final class SettingsFactory implements en.c_2 {
  private final en.f_2 dispatcher;

  private final en.f_2 preferences;

  private final en.f_2 store;

  public SettingsFactory(en.f_2 dispatcher, en.f_2 preferences,
      en.f_2 store) {
    this.dispatcher = dispatcher;
    this.preferences = preferences;
    this.store = store;
  }

  /**
   * Field names do not match types: preferences supplies the LoginSettingsDao and store the
   * LoginService.
   */
  @Override
  public app.prebook.find.PreBookFindPresenter get() {
    return createInstance((m_2) dispatcher.get(), (app.dao.LoginSettingsDao) preferences.get(), (app.book.account.LoginService) store.get());
  }

  public static SettingsFactory create(en.f_2 dispatcher, en.f_2 preferences,
      en.f_2 store) {
    return new SettingsFactory(dispatcher, preferences, store);
  }

  public static app.prebook.find.PreBookFindPresenter createInstance(m_2 dispatcher,
      app.dao.LoginSettingsDao preferences, app.book.account.LoginService store) {
    return new PreBookFindPresenter(dispatcher, preferences, store);
  }
}
