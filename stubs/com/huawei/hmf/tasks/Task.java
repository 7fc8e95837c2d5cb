/*
 * Stand-in for the task of Huawei Mobile Services (com.huawei.hmf.tasks, HMS Core), which is not
 * served here: a task that is already finished, with a result or a failure, and that calls each
 * listener as it is added.
 */
package com.huawei.hmf.tasks;

public final class Task<TResult> {
  private final TResult result;
  private final Exception exception;

  private Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public static <TResult> Task<TResult> fromResult(TResult result) {
    return new Task<>(result, null);
  }

  public static <TResult> Task<TResult> fromException(Exception exception) {
    return new Task<>(null, exception);
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  public TResult getResult() {
    return result;
  }

  public Exception getException() {
    return exception;
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
    if (exception == null) {
      listener.onSuccess(result);
    }
    return this;
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    if (exception != null) {
      listener.onFailure(exception);
    }
    return this;
  }
}
