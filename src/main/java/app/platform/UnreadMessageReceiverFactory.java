/*
 * Creates a new UnreadMessageCountBroadcastReceiver with its no-argument constructor on each
 * newInstance call.
 */
package app.platform;

import provision.Factory;

import ru.belrolia.iwayapp.services.UnreadMessageCountBroadcastReceiver;

public abstract class UnreadMessageReceiverFactory implements Factory
{
    public static UnreadMessageCountBroadcastReceiver newInstance() {
        return new UnreadMessageCountBroadcastReceiver();
    }
}
