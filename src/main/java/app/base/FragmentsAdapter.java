package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.w;

import java.util.ArrayList;

/**
 * Page count always equals the size of fragments. The list starts empty, so it must be filled
 * before pages are requested.
 */
public final class FragmentsAdapter extends b0_2 {
    public final ArrayList<Fragment> fragments;

    public FragmentsAdapter(w supportFragmentManager) {
        super(supportFragmentManager);
        fragments = new ArrayList();
        new ArrayList();
    }

    @Override
    public final int c() {
        return fragments.size();
    }
}
