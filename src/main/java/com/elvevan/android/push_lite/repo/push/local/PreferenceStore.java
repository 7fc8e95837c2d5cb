package com.elvevan.android.push_lite.repo.push.local;

import com.elvevan.android.push_lite.tokens.TokensData;

import java.util.Set;

/**
 * What the SDK keeps on the device: device uid and address, server public key, push tokens,
 * sync tokens per server, and the ids of received, read and technical pushes.
 */
public interface PreferenceStore {
    void addReceivedMessageIds(Set<String> ids);

    void addSessionKey(String sessionKey);

    void addUnreadMessageIds(Set<String> ids);

    boolean containsSessionKey(String sessionKey);

    String generateNewUuid();

    String getDeviceAddress();

    String getDeviceUuid();

    String getInstallationUid();

    String getLastSessionKey();

    String getLibVersion();

    String getLocalPushToken();

    String getPublicKey();

    Set<String> getReceivedMessageIds();

    String getSyncToken(String serverId);

    TokensData getTokensData();

    Set<String> getUnreadMessageIds();

    boolean isPushReceived(String serverMessageId);

    boolean isTechnicalPushReceived(String serverMessageId);

    void markPushReceived(String serverMessageId);

    void markTechnicalPushReceived(String serverMessageId);

    void putTokensData(TokensData tokensData);

    void removeReceivedMessages(Set<String> ids);

    void removeReceivedMessages();

    void removeUnreadMessages();

    void setDeviceAddress(String value);

    void setDeviceUuid(String deviceUid);

    void setInstallationUid(String installationUid);

    void setLibVersion(String libVersion);

    void setLocalPushToken(String registrationId);

    void setPublicKey(String publicKey);

    void setSyncToken(String syncToken, String serverId);
}
