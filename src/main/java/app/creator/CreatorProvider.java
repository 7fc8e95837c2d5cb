/*
 * Each get() builds a new PdfViewPresenter: it takes the value from routerProvider.get(), casts it
 * to m_2, and passes it to the static create. Nothing is cached.
 */
package app.creator;

import ya.m_2;

public final class CreatorProvider implements en.c_2 {
  private final en.f_2 routerProvider;

  public CreatorProvider(en.f_2 routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static CreatorProvider create(en.f_2 routerProvider) {
    return new CreatorProvider(routerProvider);
  }

  public static PdfViewPresenter create(m_2 router) {
    return new PdfViewPresenter(router);
  }

  @Override
  public PdfViewPresenter get() {
    // The cast throws ClassCastException if the supplied value is not an m_2.
    return create((m_2)(routerProvider.get()));
  }
}
