/*
 * Backs a pager with a mutable fragment list that callers fill directly; the count and the item
 * lookup both read that list.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class FragmentsAdapter extends FragmentStatePagerAdapter {
    /**
     * Changes made after the pager is attached only show once notifyDataSetChanged is called.
     */
    public final ArrayList<Fragment> fragments;

    public FragmentsAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        fragments = new ArrayList();
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
