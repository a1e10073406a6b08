/*
 * Wraps the community tab's layout root, its tab strip and its pager. Both inflate overloads end
 * in bind, which requires both children and throws naming the first one not found, so a built
 * binding never holds a null view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import meow.world.hello.R;

/** Views of R.layout.frag_community: the community tab (CommunityTabFragment), its Explore and Following pages. */
public final class FragCommunityBinding implements BindingContract {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public FragCommunityBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static FragCommunityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragCommunityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent only as the source of the root's layout params, and the view
        // is added by hand below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragCommunityBinding bind(View view) {
        int id = 0;
        View tabLayoutView;
        View viewPagerView;
        // Each lookup stores its id before testing, and && stops at the first null, so id names
        // the missing view: with tabLayout found and viewPager absent, the message names
        // viewPager.
        if ((tabLayoutView = ViewFinder.findChildViewById(view, id = R.id.tabLayout)) != null
                && (viewPagerView = ViewFinder.findChildViewById(view, id = R.id.viewPager)) != null) {
            return new FragCommunityBinding((LinearLayout) view, (TabLayout) tabLayoutView, (ViewPager2) viewPagerView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
