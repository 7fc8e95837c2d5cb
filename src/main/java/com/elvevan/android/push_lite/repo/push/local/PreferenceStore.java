/*
 * Declares the push library's persistent state: device address, UUIDs, library version, push
 * token, public key, per-server sync tokens, session keys and sets of received and unread message
 * ids. The received and unread sets have add, read and remove calls, with one removal for chosen
 * ids and one for all.
 */
package com.elvevan.android.push_lite.repo.push.local;

import com.elvevan.android.push_lite.tokens.TokensData;

import java.util.Set;

/**
 * The push library's local state: device identity, tokens, server keys and message id sets.
 */
public interface PreferenceStore {

    void addReceivedMessageIds(Set<String> ids);

    void addSessionKey(String sessionKey);

    void addUnreadMessageIds(Set<String> ids);

    boolean containsSessionKey(String sessionKey);

    String generateNewUuid();

    String getDeviceAddress();

    void setDeviceAddress(String value);

    String getDeviceUuid();

    void setDeviceUuid(String deviceUid);

    String getInstallationUid();

    void setInstallationUid(String installationUid);

    String getLastSessionKey();

    String getLibVersion();

    void setLibVersion(String libVersion);

    String getLocalPushToken();

    void setLocalPushToken(String registrationId);

    String getPublicKey();

    void setPublicKey(String publicKey);

    Set<String> getReceivedMessageIds();

    String getSyncToken(String serverId);

    /**
     * The token comes first and the server id second, the reverse of how getSyncToken takes its
     * server id alone.
     */
    void setSyncToken(String syncToken, String serverId);

    TokensData getTokensData();

    void putTokensData(TokensData tokensData);

    Set<String> getUnreadMessageIds();

    /**
     * Ordinary and technical pushes are tracked under separate received markers, each keyed by
     * server message id.
     */
    boolean isPushReceived(String serverMessageId);

    boolean isTechnicalPushReceived(String serverMessageId);

    void markPushReceived(String serverMessageId);

    void markTechnicalPushReceived(String serverMessageId);

    void removeReceivedMessages(Set<String> ids);

    void removeReceivedMessages();

    void removeUnreadMessages();
}
