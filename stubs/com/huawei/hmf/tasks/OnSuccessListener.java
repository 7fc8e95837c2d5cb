/* Stand-in for the success listener of the HMS task (com.huawei.hmf.tasks, HMS Core). */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
