package di;

import com.huawei.hmf.tasks.OnSuccessListener;

/** The name under which the code knows the HMS task {@link OnSuccessListener}. */
public interface f_2<TResult> extends OnSuccessListener<TResult> {
}
