/* Stand-in for android.databinding.DynamicUtil, which the served data-binding library (1.3.1) lacks
 * and no registry serves: unboxes a value for generated binding code, null giving the default. */
package android.databinding;

public class DynamicUtil {

    public static int safeUnbox(java.lang.Integer boxed) {
        return boxed == null ? 0 : (int) boxed;
    }
}
