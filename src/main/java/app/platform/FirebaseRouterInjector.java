package app.platform;

import app.messaging.PushHandler;

import injection.MembersInjector;

import ru.belrolia.iwayapp.services.FirebaseMessagingRouterService;

public abstract class FirebaseRouterInjector implements MembersInjector
{
    /**
     * Assigns the handler directly into the service's mNotificationManager field.
     */
    public static void injectRouter(final FirebaseMessagingRouterService instance, final PushHandler value) {
        instance.mNotificationManager = value;
    }
}
