/*
 * A pager adapter that keeps the fragment at each position and the saved state of fragments it has
 * destroyed, in two lists indexed by position. Lists are padded with nulls so indexes always match
 * positions. destroyItem records a fragment's state and queues its removal in a shared pending
 * transaction. restoreState rebuilds both lists from a Bundle holding a "states" array and keys
 * made of "f" plus a position.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public abstract class SavedFragmentPagerAdapter extends BasePagerAdapter {
    /**
     * Created on first need in destroyItem and reused by later calls.
     */
    public androidx.fragment.app.a currentTransaction = null;
    public ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public Fragment currentPrimary = null;
    public final FragmentManager fragmentManager;

    public SavedFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment fragment = (Fragment) obj;
        if (this.currentTransaction == null) {
            this.currentTransaction = new androidx.fragment.app.a(this.fragmentManager);
        }
        // Pads the list with nulls up to the position. Example: destroying position 3 while the
        // list has one entry adds nulls at 1, 2 and 3.
        while (this.savedStates.size() <= i) {
            this.savedStates.add(null);
        }
        // A state is saved only when fragment.M() returns true. Otherwise null is stored for that
        // position.
        this.savedStates.set(i, fragment.M() ? this.fragmentManager.saveFragmentInstanceState(fragment) : null);
        // This position must already exist in fragments, or set throws IndexOutOfBoundsException.
        this.fragments.set(i, null);
        this.currentTransaction.p(fragment);
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        // A null state leaves both lists untouched.
        if (parcelable != null) {
            Bundle bundle = (Bundle) parcelable;
            bundle.setClassLoader(classLoader);
            Parcelable[] parcelableArray = bundle.getParcelableArray("states");
            this.savedStates.clear();
            this.fragments.clear();
            if (parcelableArray != null) {
                for (Parcelable parcelable2 : parcelableArray) {
                    this.savedStates.add((Fragment.SavedState) parcelable2);
                }
            }
            // fragment entries are stored under "f" followed by their position
            for (String next : bundle.keySet()) {
                if (next.startsWith("f")) {
                    // A key such as "f2" maps to position 2. A key that starts with "f" but is not
                    // followed by digits throws NumberFormatException.
                    int parseInt = Integer.parseInt(next.substring(1));
                    Fragment fragment = this.fragmentManager.getFragment(bundle, next);
                    if (fragment != null) {
                        while (this.fragments.size() <= parseInt) {
                            this.fragments.add(null);
                        }
                        // Each restored fragment gets E0(false) before it is stored at its
                        // position.
                        fragment.E0(false);
                        this.fragments.set(parseInt, fragment);
                    }
                }
            }
        }
    }
}
