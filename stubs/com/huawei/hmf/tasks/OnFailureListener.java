/* Stand-in for the failure listener of the HMS task (com.huawei.hmf.tasks, HMS Core). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
