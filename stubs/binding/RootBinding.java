package binding;

/** androidx.viewbinding.ViewBinding under the name the code uses. */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
