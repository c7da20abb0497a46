/*
 * Shows the loading layout in a dialog fragment with a custom theme. The style is set in onCreate,
 * and onCreateView inflates the layout. onDestroyView clears the cache map.
 */
package app.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import delivery.brisk.android.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialogFragment extends DialogFragment {
    /**
     * The map starts empty and is cleared in onDestroyView; nothing here puts entries into it.
     */
    public final LinkedHashMap cache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 and the custom theme are set in onCreate, before the dialog is built.
        // dialog style and theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogTheme);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        cache.clear();
    }

    public LoadingDialogFragment() {
        super();
        cache = new LinkedHashMap();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater rather than the inflater argument.
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return getLayoutInflater().inflate(R.layout.loading_fragment, container, false);
    }
}
