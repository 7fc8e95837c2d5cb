package q8;

/** androidx.viewbinding.ViewBinding under the name the code uses. */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
