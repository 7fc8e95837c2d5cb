package di;

import com.huawei.hmf.tasks.OnFailureListener;

/** The name under which the code knows the HMS task {@link OnFailureListener}. */
public interface e_2 extends OnFailureListener {
}
