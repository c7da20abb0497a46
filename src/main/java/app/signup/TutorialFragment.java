/*
 * Fragment that inflates the tutorial_fragment layout without attaching it to the container,
 * leaving attachment to the fragment manager, and empties its view cache whenever its view is
 * destroyed.
 */
package app.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import delivery.brisk.android.R;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialFragment extends Fragment {
    public Object payload;

    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptied along with the view so entries from a destroyed view hierarchy are not reused
        // once the view is recreated.
        this.viewCache.clear();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.tutorial_fragment, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
    }
}
