/*
 * Stand-in for the push message of Firebase Cloud Messaging (com.google.firebase:firebase-messaging):
 * sender, addressee, message id and data map.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {
  private final String from;
  private final String to;
  private final String messageId;
  private final Map<String, String> data;

  RemoteMessage(String from, String to, String messageId, Map<String, String> data) {
    this.from = from;
    this.to = to;
    this.messageId = messageId;
    this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
  }

  public String getFrom() {
    return from;
  }

  public String getTo() {
    return to;
  }

  public String getMessageId() {
    return messageId;
  }

  public Map<String, String> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "RemoteMessage{from=" + from + ", to=" + to + ", messageId=" + messageId + ", data=" + data + "}";
  }

  public static class Builder {
    private final String to;
    private final Map<String, String> data = new LinkedHashMap<>();
    private String messageId;

    /**
     * A null or empty addressee is accepted here, whereas the library's Builder throws
     * IllegalArgumentException for it.
     */
    public Builder(String to) {
      this.to = to;
    }

    public Builder setMessageId(String messageId) {
      this.messageId = messageId;
      return this;
    }

    public Builder addData(String key, String value) {
      data.put(key, value);
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(null, to, messageId, data);
    }
  }
}
