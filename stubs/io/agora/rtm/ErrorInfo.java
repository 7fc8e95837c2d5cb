/* Stand-in for an Agora RTM error (io.agora:agora-rtm 2.x): code and reason. */
package io.agora.rtm;

/**
 * Carries an RTM error code and its reason, both fixed at construction.
 */
public class ErrorInfo {
  private final RtmConstants.RtmErrorCode errorCode;
  private final String errorReason;

  public ErrorInfo(RtmConstants.RtmErrorCode errorCode, String errorReason) {
    this.errorCode = errorCode;
    this.errorReason = errorReason;
  }

  public RtmConstants.RtmErrorCode getErrorCode() {
    return errorCode;
  }

  public String getErrorReason() {
    return errorReason;
  }

  @Override
  public String toString() {
    return "ErrorInfo{" + errorCode + ", " + errorReason + "}";
  }
}
