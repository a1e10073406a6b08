/*
 * Inflates or binds the followers and following page and requires its close button, tab strip and
 * pager; bind stops at the first one that is absent and throws with that view's resource name, so
 * bind never returns a null field.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import meow.world.hello.R;
import v.VImage;

/** Views of R.layout.activity_relation_list: a user's followers and following (RelationListAct). */
public final class ActivityRelationListBinding implements BindingContract {
    public final LinearLayout root;
    public final VImage closeIv;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public ActivityRelationListBinding(LinearLayout root, VImage closeIv, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.closeIv = closeIv;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityRelationListBinding inflate(LayoutInflater inflater) {
        // Inflates standalone, with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to inflate so the root gets its layout params from it, but attaches only
     * through addView afterwards; attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static ActivityRelationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_relation_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRelationListBinding bind(View view) {
        // id follows each lookup in turn; if tabLayout is missing, id is R.id.tabLayout when the
        // throw builds its message, and viewPager is not searched.
        int id = 0;
        View closeIvView;
        View tabLayoutView;
        View viewPagerView;
        if ((closeIvView = ViewFinder.findChildViewById(view, id = R.id.closeIv)) != null
                && (tabLayoutView = ViewFinder.findChildViewById(view, id = R.id.tabLayout)) != null
                && (viewPagerView = ViewFinder.findChildViewById(view, id = R.id.viewPager)) != null) {
            return new ActivityRelationListBinding((LinearLayout) view, (VImage) closeIvView, (TabLayout) tabLayoutView, (ViewPager2) viewPagerView);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
