// Stands in for androidx.databinding:viewbinding (not served here): a binding that holds its root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
