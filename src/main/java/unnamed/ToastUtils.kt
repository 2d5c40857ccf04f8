/*
 * Shows a short toast with text from the caller, and nothing when the context is null.
 */
package unnamed

import android.content.Context
import android.widget.Toast

/** Short toasts with a text made by the caller (ViewUtils.showToast takes a string resource). */
object ToastUtils {
    @JvmStatic fun showToast(context: Context?, text: String) {
        context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
