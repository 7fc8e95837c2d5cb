package kotlin.coroutines;

/** kotlin.coroutines.AbstractCoroutineContextElement under the name the code uses. */
public abstract class a_2 extends AbstractCoroutineContextElement {
    public a_2(CoroutineContext.Key<?> key) {
        super(key);
    }
}
