/*
 * Supplies the three level pages of a ViewPager in the order beginner, intermediate, advanced. It
 * creates a new fragment each time the pager asks for a position.
 */
package app.ui.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragments.AdvancedFragment;
import app.fragments.BeginnerFragment;
import app.fragments.IntermediateFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem: positions 0 to 2 each get a fragment, and
        // any other position returns null.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return new BeginnerFragment();
            case 1: return new IntermediateFragment();
            case 2: return new AdvancedFragment();
            default: return null;
        }
    }


}
