/*
 * Provider implementing c_2 that builds a NotificationsViewModel from an ObservableTrigger and a
 * DataSource, each fetched from its own f_2 provider.
 */
package notifications;

import en.c_2;
import en.f_2;

import app.data.DataSource;
import app.remote.ObservableTrigger;

public final class ProviderFactory implements c_2 {
   private final f_2 triggerProvider;
   private final f_2 dataSourceProvider;

   public ProviderFactory(f_2 triggerProvider, f_2 dataSourceProvider) {
      this.triggerProvider = triggerProvider;
      this.dataSourceProvider = dataSourceProvider;
   }

   public static ProviderFactory create(f_2 triggerProvider, f_2 dataSourceProvider) {
      return new ProviderFactory(triggerProvider, dataSourceProvider);
   }
   public static NotificationsViewModel newInstance(ObservableTrigger trigger, DataSource dataSource) {
      return new NotificationsViewModel(trigger, dataSource);
   }
   @Override
   public NotificationsViewModel get() {
      // Each get() queries both providers and returns a new view model, with no caching. Unchecked
      // casts throw ClassCastException if a provider yields another type.
      return ProviderFactory.newInstance((ObservableTrigger)this.triggerProvider.get(), (DataSource)this.dataSourceProvider.get());
   }
}
