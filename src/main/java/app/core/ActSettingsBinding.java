/*
 * Holds the settings page's views after SettingsAct has found each one; there is no inflate or
 * bind here, so nothing checks the views before they are stored, and a null passed in stays null.
 */
package app.core;

import android.widget.LinearLayout;

import dramero.world.android.viewmodel.me.MeItemView;
import v.VImage;
import v.VText;

/** Views of R.layout.act_settings, which SettingsAct binds by hand: the page's items, its back button and the version. */
public final class ActSettingsBinding implements BindingContract {
    public final LinearLayout root;
    /**
     * Seven of the fields are MeItemView rows; back is an image view and version a text view.
     */
    public final MeItemView accountManagement;
    public final VImage back;
    public final MeItemView clickRingSwitchItem;
    public final MeItemView feedbackItem;
    public final MeItemView preference;
    public final MeItemView privacyPolicy;
    public final MeItemView share;
    public final MeItemView termsOfUser;
    public final VText version;

    /**
     * Stores the views in parameter order, which matches the field order.
     */
    public ActSettingsBinding(LinearLayout root, MeItemView accountManagement, VImage back, MeItemView clickRingSwitchItem, MeItemView feedbackItem, MeItemView preference, MeItemView privacyPolicy, MeItemView share, MeItemView termsOfUser, VText version) {
        this.root = root;
        this.accountManagement = accountManagement;
        this.back = back;
        this.clickRingSwitchItem = clickRingSwitchItem;
        this.feedbackItem = feedbackItem;
        this.preference = preference;
        this.privacyPolicy = privacyPolicy;
        this.share = share;
        this.termsOfUser = termsOfUser;
        this.version = version;
    }
}
