/*
 * A text view that, when enabled by XML attributes, turns bracketed shortcodes in its text into
 * inline emoji images. Attributes set bits in textFlags at construction; each setText then checks
 * those bits, builds a SpannableStringBuilder with ImageSpans when emoticons are on, and hands the
 * result to setTextSafely.
 */
package v;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;

import app.core.AppContext;
import androidx.appcompat.widget.AppCompatTextView;
import app.core.EmojiLoader;
import app.core.FontAttributeHelper;
import meow.world.hello.R;
import app.core.TextAttributeHelper;

public class VText extends AppCompatTextView {
    
    static final int FLAG_USE_EMOTICONS = 1;
    static final int FLAG_USE_EMOJI = 16;
    
    public int textFlags = 0;
    
    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        FontAttributeHelper.applyFontAttributes(this, context, attrs);
        TextAttributeHelper.applyTextAttributes(this, context, attrs);
        
        // Styled attributes are skipped in the layout editor and when there are no XML attributes,
        // leaving the flags at 0.
        if (!isInEditMode() && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VText, 0, 0);
            if (a.getBoolean(1, false)) {
                textFlags |= FLAG_USE_EMOTICONS;
            }
            if (a.getBoolean(2, false)) {
                textFlags |= FLAG_USE_EMOJI;
            }
            a.recycle();
        }
        
        // These run after the helper calls, so they replace any line spacing or text direction
        // those calls applied; 1.15 is a multiplier with no extra pixels added.
        setLineSpacing(0, 1.15f);
        setTextDirection(TEXT_DIRECTION_LOCALE);
    }

    public VText(Context context, AttributeSet attributeSet) {
        // The superclass constructor runs before the flags are read, so text it sets from XML
        // takes the plain path.
        super(context, attributeSet);
        applyAttributes(context, attributeSet, 0);
    }

    public VText(Context context) {
        super(context, null);
        applyAttributes(context, null, 0);
    }

    @Override
    public final void setTextAppearance(Context context, int resid) {
        FontAttributeHelper.applyTextAppearance(this, context, resid);
    }

    public final void setTextSafely(CharSequence content, BufferType type) {
        // On API 21 exceptions thrown by setText are swallowed
        if (Build.VERSION.SDK_INT == 21) {
            try {
                super.setText(content, type);
            } catch (Exception ignored) {
                Objects.requireNonNull(AppContext.instance);
            }
        } else {
            super.setText(content, type);
        }
    }

    public void setTextWithoutEmoticonify(CharSequence content) {
        // Skips the emoji handling of setText and always uses a normal buffer.
        setTextSafely(content, TextView.BufferType.NORMAL);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Without the emoticon flag, or for null text, the text is set unchanged.
        if ((textFlags & FLAG_USE_EMOTICONS) == 0 || text == null) {
            setTextSafely(text, type);
            return;
        }
        
        // emoticonify
        {
            String fullStringRepresentation = text.toString();
            int firstOpenBracket = fullStringRepresentation.indexOf('[');
            int lastOpenBracket = fullStringRepresentation.lastIndexOf('[');
    
            // The fast path needs the whole text to be one bracketed token: exactly one '[' at
            // index 0 and exactly one ']' at the last index. For "[smile]" both hold; "hi [smile]"
            // fails because '[' is at 3, and text with no '[' fails since -1 is not 0.
            boolean containsOnlyOneOpenBracket = firstOpenBracket == lastOpenBracket;
            containsOnlyOneOpenBracket = containsOnlyOneOpenBracket && lastOpenBracket == 0;
    
            int firstCloseBracket = fullStringRepresentation.indexOf(']');
            int lastCloseBracket = fullStringRepresentation.lastIndexOf(']');
    
            boolean containsOnlyOneCloseBracket = firstCloseBracket == lastCloseBracket;
            containsOnlyOneCloseBracket = containsOnlyOneCloseBracket && lastCloseBracket == text.length() - 1;
    
            boolean mightContainEmoticons = containsOnlyOneOpenBracket && containsOnlyOneCloseBracket;
            
            // This path also needs the emoji flag; if either condition fails, control falls
            // through to the general pass below.
            if (mightContainEmoticons && (textFlags & FLAG_USE_EMOJI) != 0) {
                Context context = getContext();
                EmojiLoader.loadEmojiXml(context);
                CharSequence spannableOutput = text;
                int length = text.length();
                if (length != 0) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableOutput);
                    Matcher matcher = EmojiLoader.SHORTCODE_PATTERN.matcher(spannableStringBuilder);
                    while (matcher.find()) {
                        String shortcode = matcher.toMatchResult().group();
                        // Strips the first and last characters of the match, so a match of
                        // "[smile]" looks up "smile"; keys not in the map stay as text.
                        String lookupKey = shortcode.substring(1, shortcode.length() - 1);
                        HashMap emojiMap = EmojiLoader.LOOKUP_MAP;
                        if (emojiMap.containsKey(lookupKey)) {
                            Drawable drawable = context.getResources().getDrawable(((EmojiLoader.EmojiEntry) emojiMap.get(lookupKey)).smallIconResId);
                            // An ImageSpan draws its drawable inside these bounds, so they are set
                            // to the drawable's intrinsic size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            Object[] spans = spannableStringBuilder.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
                            // A range already covered by an ImageSpan, or an empty match, is left
                            // alone.
                            if (spans != null && spans.length != 0 || matcher.end() - matcher.start() <= 0) {
                                continue;
                            }
                            // 0 is ImageSpan.ALIGN_BOTTOM and 33 is
                            // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is
                            // not absorbed into the image.
                            spannableStringBuilder.setSpan(new ImageSpan(drawable, 0), matcher.start(), matcher.end(), 33);
                        }
                    }
                    spannableOutput = spannableStringBuilder;
                }
                setTextSafely(spannableOutput, type);
                return;
            }
        }
        
        // emoticonify
        {
            // Reached for non-null text when the emoticon flag is set but the single-token path
            // did not apply; span creation is left to the loader.
            Context context = getContext();
            EmojiLoader.loadEmojiXml(context);
            
            CharSequence spannableOutput = text;
    
            int length = text.length();
            if (length == 0) {
                // Empty String: no need to spans
                setTextSafely(text, type);
                return;
            }
    
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableOutput);
            EmojiLoader.addEmojiSpans(context, spannableStringBuilder);
            spannableOutput = spannableStringBuilder;
            
            setTextSafely(spannableOutput, type);
        }
    }
}
