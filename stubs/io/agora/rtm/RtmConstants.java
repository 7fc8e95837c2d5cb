/* Stand-in for the Agora RTM constants (io.agora:agora-rtm 2.x) that the app names. */
package io.agora.rtm;

public final class RtmConstants {
  private RtmConstants() {
  }

  public enum RtmErrorCode {
    OK, NOT_LOGIN, INVALID_TOKEN, TOKEN_EXPIRED
  }

  public enum RtmMessageType {
    BINARY, STRING
  }

  public enum RtmConnectionState {
    DISCONNECTED, CONNECTING, CONNECTED, RECONNECTING, FAILED
  }

  public enum RtmConnectionChangeReason {
    CONNECTING, JOIN_SUCCESS, INTERRUPTED, LOGOUT, TOKEN_EXPIRED
  }
}
