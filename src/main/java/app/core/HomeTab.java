/*
 * Defines the home screen's tabs, in display order given by the constants. Each tab carries a tag,
 * a title string resource, and drawables for its selected and unselected states. Every tab shares
 * the same pair of text colors, assigned in the constructor rather than passed in. getEntries
 * exposes the constants as a Kotlin EnumEntries list built once when the enum loads.
 */
package app.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import meow.world.hello.R;

public enum HomeTab {
    Card("card", R.string.DRAMERO_HOME_TAB_HOME, R.drawable.ic_home_select, R.drawable.ic_home_unselect),
    Community("community", R.string.DRAMERO_HOME_TAB_COMMUNITY, R.drawable.ic_community_select, R.drawable.ic_community_unselect),
    /**
     * Ugc has an empty tag and the same drawable for both states, so its icon does not change on
     * selection.
     */
    Ugc("", R.string.DRAMERO_HOME_TAB_UGC, R.drawable.ic_gray_diamond, R.drawable.ic_gray_diamond),
    Msg("msg", R.string.DRAMERO_HOME_TAB_MESSAGE, R.drawable.ic_home_msg_select, R.drawable.ic_home_msg_unselect),
    /**
     * Me also has an empty tag, so a lookup by tag cannot tell it apart from Ugc.
     */
    Me("", R.string.DRAMERO_HOME_TAB_ME, R.drawable.ic_me_select, R.drawable.ic_profile_me_unselect);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int textColorSelected;
    private final int textColorUnselected;
    private final String tag;
    private final int title;

    private final int activeImageSrc;
    private final int inactiveImageSrc;

    /**
     * Text colors are fixed here to white when selected and gray_2 when not, for every constant.
     */
    HomeTab(String tag, int title, int activeImageSrc, int inactiveImageSrc) {
        this.tag = tag;
        this.title = title;
        this.activeImageSrc = activeImageSrc;
        this.inactiveImageSrc = inactiveImageSrc;
        textColorSelected = R.color.white;
        textColorUnselected = R.color.gray_2;
    }

    public static EnumEntries<HomeTab> getEntries() {
        return $ENTRIES;
    }

    public final int getActiveImageSrc() {
        return activeImageSrc;
    }

    public final int getInactiveImageSrc() {
        return inactiveImageSrc;
    }

    public final String getTag() {
        return tag;
    }

    public final int getTextColorSelected() {
        return textColorSelected;
    }

    public final int getTextColorUnselected() {
        return textColorUnselected;
    }

    public final int getTitle() {
        return title;
    }
}
