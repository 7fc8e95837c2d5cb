/*
 * Stand-in for the Agora Real-time Messaging client (io.agora:agora-rtm 2.x), which is not served
 * here and would talk to Agora's servers. Clients made in one process meet in a small static
 * registry: a client logs in under the user id of its config (any token is taken), subscribes to
 * channels, and a message published to a channel reaches the listeners of every other logged-in
 * client subscribed to it, at once on the publishing thread. Tokens never expire.
 */
package io.agora.rtm;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtmClient {
  /** channel name to the clients subscribed to it */
  private static final Map<String, Set<RtmClient>> CHANNELS = new HashMap<>();

  private final RtmConfig config;
  private final List<RtmEventListener> listeners = new CopyOnWriteArrayList<>();
  private volatile boolean loggedIn;

  private RtmClient(RtmConfig config) {
    this.config = config;
  }

  public static RtmClient create(RtmConfig config) throws Exception {
    if (config.getUserId() == null || config.getUserId().isEmpty()) {
      throw new IllegalArgumentException("user id is empty");
    }
    return new RtmClient(config);
  }

  public void login(String token, ResultCallback<Void> callback) {
    loggedIn = true;
    if (callback != null) {
      callback.onSuccess(null);
    }
  }

  public void renewToken(String token, ResultCallback<Void> callback) {
    if (callback != null) {
      callback.onSuccess(null);
    }
  }

  public void addEventListener(RtmEventListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void removeEventListener(RtmEventListener listener) {
    listeners.remove(listener);
  }

  public void subscribe(String channelName, SubscribeOptions options, ResultCallback<Void> callback) {
    if (!loggedIn) {
      fail(callback, RtmConstants.RtmErrorCode.NOT_LOGIN, "subscribe before login");
      return;
    }
    synchronized (CHANNELS) {
      Set<RtmClient> members = CHANNELS.get(channelName);
      if (members == null) {
        members = new HashSet<>();
        CHANNELS.put(channelName, members);
      }
      members.add(this);
    }
    if (callback != null) {
      callback.onSuccess(null);
    }
  }

  public void publish(String channelName, String message, PublishOptions options, ResultCallback<Void> callback) {
    if (!loggedIn) {
      fail(callback, RtmConstants.RtmErrorCode.NOT_LOGIN, "publish before login");
      return;
    }
    List<RtmClient> receivers;
    synchronized (CHANNELS) {
      Set<RtmClient> members = CHANNELS.get(channelName);
      receivers = members == null ? new ArrayList<>() : new ArrayList<>(members);
    }
    RtmMessage rtmMessage = new RtmMessage(message.getBytes(StandardCharsets.UTF_8), RtmConstants.RtmMessageType.STRING.ordinal());
    for (RtmClient receiver : receivers) {
      if (receiver != this && receiver.loggedIn) {
        MessageEvent event = new MessageEvent(channelName, config.getUserId(), rtmMessage);
        for (RtmEventListener listener : receiver.listeners) {
          listener.onMessageEvent(event);
        }
      }
    }
    if (callback != null) {
      callback.onSuccess(null);
    }
  }

  private static void fail(ResultCallback<Void> callback, RtmConstants.RtmErrorCode code, String reason) {
    if (callback != null) {
      callback.onFailure(new ErrorInfo(code, reason));
    }
  }
}
