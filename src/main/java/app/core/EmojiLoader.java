/*
 * Turns bracketed shortcodes such as [smile] in text into inline emoji images. loadEmojiXml reads
 * an XML resource into two static collections: a list of emoji entries and a map from each lookup
 * name to its entry. addEmojiSpans then consults that map, so it finds nothing until loading has
 * run. The collections are shared by all callers and only ever added to, so loading twice appends
 * duplicates to the list and maps the same names again.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import meow.world.hello.R;

import org.xmlpull.v1.XmlPullParserException;

public final class EmojiLoader {
    public static final Pattern SHORTCODE_PATTERN;
    public static final ArrayList<EmojiEntry> EMOJI_LIST;
    public static final HashMap LOOKUP_MAP;
    public static final Pattern RESOURCE_PATTERN;

    /**
     * Pair of drawable resource ids for one emoji; addEmojiSpans draws with the small one.
     */
    public static final class EmojiEntry {
        public final int largeIconResId;
        public final int smallIconResId;

        public EmojiEntry(int smallIconResId, int largeIconResId) {
            this.smallIconResId = smallIconResId;
            this.largeIconResId = largeIconResId;
        }
    }

    static {
        // Non-greedy, so "[a] and [b]" yields two matches rather than one spanning both.
        Pattern pattern1 = Pattern.compile("\\[(.*?)\\]");
        Pattern pattern2 = Pattern.compile("@([a-z]+)/([a-zA-Z][a-zA-Z0-9_]+)");
        SHORTCODE_PATTERN = pattern1;
        RESOURCE_PATTERN = pattern2;
        EMOJI_LIST = new ArrayList<>();
        LOOKUP_MAP = new HashMap<>();
    }

    public static void addEmojiSpans(Context c, Spannable spannable) {
        Matcher matcher = SHORTCODE_PATTERN.matcher(spannable);
        while (matcher.find()) {
            String targetKey = matcher.toMatchResult().group();
            // Strips the brackets: "[smile]" gives the key "smile", and "[]" gives an empty key.
            String key = targetKey.substring(1, targetKey.length() - 1);
            if (LOOKUP_MAP.containsKey(key)) {
                EmojiEntry emoji = (EmojiEntry) LOOKUP_MAP.get(key);
                Drawable drawable = c.getResources().getDrawable(emoji.smallIconResId);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                Object[] spans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
                // Skips ranges that already carry an ImageSpan, so running this again on the same
                // text does not stack images.
                if (spans == null || spans.length == 0) {
                    spannable.setSpan(new ImageSpan(drawable, 0), matcher.start(), matcher.end(), 33);
                }
            }
        }
    }

    public static void loadEmojiXml(Context context) {
        int smallImageId = 0;
        // The theme's Emoji attribute can point at another file; without it the built-in emoji XML
        // is used.
        TypedArray styledAttrs = context.obtainStyledAttributes(R.styleable.Emoji);
        int i = styledAttrs.getResourceId(0, R.xml.emoji);
        styledAttrs.recycle();
        if (!"xml".equals(context.getResources().getResourceTypeName(i))) {
            throw new IllegalArgumentException("");
        }

        XmlResourceParser xmlResourceParser = context.getResources().getXml(i);
        try {
            int eventType = xmlResourceParser.getEventType();
            ArrayList<String> lookups = CollectionUtils2.listOf(new String[0]);
            int largeImageId = 0;
            String xmlText = null;
            while (true) {
                // Standard pull-parser event codes: 1 ends the document, 3 ends a tag and 4 is
                // text content.
                if (eventType == 1) {
                    break;
                }
                if (eventType != 3) {
                    if (eventType == 4) {
                        // Text is kept until its element closes, so each icon or lookup value is
                        // read at its end tag.
                        xmlText = xmlResourceParser.getText();
                    }
                } else {
                    String nodeName = xmlResourceParser.getName();
                    // For <emoji><smallicon>@drawable/a</smallicon><lookup>smile</lookup></emoji>,
                    // the smallicon end tag sets smallImageId, the lookup end tag queues "smile",
                    // and the emoji end tag maps "smile" to a new entry.
                    if ("emoji".equals(nodeName)) {
                        // The icon ids are never reset, so an emoji without its own icon elements
                        // takes the previous emoji's ids.
                        EmojiEntry emojiEntry = new EmojiEntry(smallImageId, largeImageId);
                        EMOJI_LIST.add(emojiEntry);
                        for (String entryName : lookups) {
                            LOOKUP_MAP.put(entryName, emojiEntry);
                        }
                        // Cleared so each emoji maps only the names listed inside it.
                        lookups.clear();
                    } else if ("largeicon".equals(nodeName)) {
                        largeImageId = resolveResourceId(context, xmlText);
                    } else if ("smallicon".equals(nodeName)) {
                        smallImageId = resolveResourceId(context, xmlText);
                    } else if ("name".equals(nodeName)) {
                        resolveResourceId(context, xmlText);
                    } else if ("lookup".equals(nodeName)) {
                        lookups.add(xmlText);
                    }
                }
                eventType = xmlResourceParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Objects.requireNonNull(AppContext.instance);
            throw new IllegalArgumentException("Illegal emoji xml resource file", e);
        }
        xmlResourceParser.close();
    }

    // Resolves a reference like "@drawable/name" to its resource id, or -1.
    public static int resolveResourceId(Context c, String name) {
        // For "@drawable/icon", group 1 is the type "drawable" and group 2 the name "icon", looked
        // up in the app's own package.
        Matcher matcher = RESOURCE_PATTERN.matcher(name);
        return matcher.find() ? c.getResources().getIdentifier(matcher.group(2), matcher.group(1), c.getPackageName()) : -1;
    }
}
