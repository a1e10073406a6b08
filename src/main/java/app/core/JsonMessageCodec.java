/*
 * Encodes messages as JSON text and decodes them back, writes log lines with an attached stack
 * trace, creates and disposes config objects, and names numeric status codes, all on one class
 * with no instance fields that serves four interfaces. encodeMessage and decode form a pair over
 * StringCodec.INSTANCE: the first quotes strings so that the second, which accepts exactly one
 * JSON value, reads them back as strings. Static helpers read little-endian integers and VP8 or
 * VP8L frame sizes from an InputStream, starting at its current position and consuming bytes in a
 * fixed layout. The size readers return null when their marker bytes do not match. Public static
 * int arrays collect attribute ids, each in its own fixed order.
 */
package app.core;

import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The class declares no instance fields, so every instance behaves alike and each interface method
 * works only from its arguments and from static objects it reaches.
 */
public final class JsonMessageCodec implements LogWriter, MessageCodec2, ErrorMapper, ConfigProvider2 {
   /**
    * DEFAULT, SHARED, BUFFERED and CACHED are four separate objects of this stateless class, so
    * they act the same but compare unequal with ==. Creating them before the arrays below are
    * assigned is harmless because the implicit constructor touches no static field.
    */
   public static final JsonMessageCodec DEFAULT = new JsonMessageCodec();
   public static final JsonMessageCodec SHARED = new JsonMessageCodec();
   /**
    * Being final fixes only the reference. As with any Java array, the elements of this array and
    * of every other array here stay writable, so a write made through one caller is seen by all
    * callers.
    */
   public static final int[] SCROLL_LAYOUT_ATTRS = {
      meow.world.hello.R.attr.layout_scrollEffect, meow.world.hello.R.attr.layout_scrollFlags, meow.world.hello.R.attr.layout_scrollInterpolator
   };
   public static final int[] BADGE_ATTRS = new int[]{
      meow.world.hello.R.attr.backgroundColor,
      meow.world.hello.R.attr.badgeGravity,
      meow.world.hello.R.attr.badgeRadius,
      meow.world.hello.R.attr.badgeTextColor,
      meow.world.hello.R.attr.badgeWidePadding,
      meow.world.hello.R.attr.badgeWithTextRadius,
      meow.world.hello.R.attr.horizontalOffset,
      meow.world.hello.R.attr.horizontalOffsetWithText,
      meow.world.hello.R.attr.maxCharacterCount,
      meow.world.hello.R.attr.number,
      meow.world.hello.R.attr.verticalOffset,
      meow.world.hello.R.attr.verticalOffsetWithText
   };
   /**
    * Each array keeps its own order, so one attribute can sit at different indexes in different
    * arrays: shapeAppearance is index 17 of the 19 entries here but index 0 in
    * SHAPEABLE_IMAGE_ATTRS.
    */
   public static final int[] BOTTOM_SHEET_ATTRS = new int[]{
      android.R.attr.maxWidth,
      android.R.attr.maxHeight,
      android.R.attr.elevation,
      com.appsflyer.R.attr.backgroundTint,
      meow.world.hello.R.attr.behavior_draggable,
      meow.world.hello.R.attr.behavior_expandedOffset,
      meow.world.hello.R.attr.behavior_fitToContents,
      meow.world.hello.R.attr.behavior_halfExpandedRatio,
      meow.world.hello.R.attr.behavior_hideable,
      meow.world.hello.R.attr.behavior_peekHeight,
      meow.world.hello.R.attr.behavior_saveFlags,
      meow.world.hello.R.attr.behavior_skipCollapsed,
      meow.world.hello.R.attr.gestureInsetBottomIgnored,
      meow.world.hello.R.attr.paddingBottomSystemWindowInsets,
      meow.world.hello.R.attr.paddingLeftSystemWindowInsets,
      meow.world.hello.R.attr.paddingRightSystemWindowInsets,
      meow.world.hello.R.attr.paddingTopSystemWindowInsets,
      meow.world.hello.R.attr.shapeAppearance,
      meow.world.hello.R.attr.shapeAppearanceOverlay
   };
   /**
    * The first seven entries come from the platform attribute set, and closeIcon comes from a
    * different package than its neighbours, so the list does not draw on a single namespace.
    */
   public static final int[] CHIP_ATTRS = new int[]{
      android.R.attr.textAppearance,
      android.R.attr.textSize,
      android.R.attr.textColor,
      android.R.attr.ellipsize,
      android.R.attr.maxWidth,
      android.R.attr.text,
      android.R.attr.checkable,
      meow.world.hello.R.attr.checkedIcon,
      meow.world.hello.R.attr.checkedIconEnabled,
      meow.world.hello.R.attr.checkedIconTint,
      meow.world.hello.R.attr.checkedIconVisible,
      meow.world.hello.R.attr.chipBackgroundColor,
      meow.world.hello.R.attr.chipCornerRadius,
      meow.world.hello.R.attr.chipEndPadding,
      meow.world.hello.R.attr.chipIcon,
      meow.world.hello.R.attr.chipIconEnabled,
      meow.world.hello.R.attr.chipIconSize,
      meow.world.hello.R.attr.chipIconTint,
      meow.world.hello.R.attr.chipIconVisible,
      meow.world.hello.R.attr.chipMinHeight,
      meow.world.hello.R.attr.chipMinTouchTargetSize,
      meow.world.hello.R.attr.chipStartPadding,
      meow.world.hello.R.attr.chipStrokeColor,
      meow.world.hello.R.attr.chipStrokeWidth,
      meow.world.hello.R.attr.chipSurfaceColor,
      com.appsflyer.R.attr.closeIcon,
      meow.world.hello.R.attr.closeIconEnabled,
      meow.world.hello.R.attr.closeIconEndPadding,
      meow.world.hello.R.attr.closeIconSize,
      meow.world.hello.R.attr.closeIconStartPadding,
      meow.world.hello.R.attr.closeIconTint,
      meow.world.hello.R.attr.closeIconVisible,
      meow.world.hello.R.attr.ensureMinTouchTargetSize,
      meow.world.hello.R.attr.hideMotionSpec,
      meow.world.hello.R.attr.iconEndPadding,
      meow.world.hello.R.attr.iconStartPadding,
      meow.world.hello.R.attr.rippleColor,
      meow.world.hello.R.attr.shapeAppearance,
      meow.world.hello.R.attr.shapeAppearanceOverlay,
      meow.world.hello.R.attr.showMotionSpec,
      meow.world.hello.R.attr.textEndPadding,
      meow.world.hello.R.attr.textStartPadding
   };
   public static final int[] CHIP_GROUP_ATTRS = new int[]{
      meow.world.hello.R.attr.checkedChip,
      meow.world.hello.R.attr.chipSpacing,
      meow.world.hello.R.attr.chipSpacingHorizontal,
      meow.world.hello.R.attr.chipSpacingVertical,
      meow.world.hello.R.attr.selectionRequired,
      meow.world.hello.R.attr.singleLine,
      meow.world.hello.R.attr.singleSelection
   };
   public static final int[] CLOCK_FACE_ATTRS = new int[]{meow.world.hello.R.attr.clockFaceBackgroundColor, meow.world.hello.R.attr.clockNumberTextColor};
   public static final int[] CLOCK_HAND_ATTRS = new int[]{meow.world.hello.R.attr.clockHandColor, meow.world.hello.R.attr.materialCircleRadius, meow.world.hello.R.attr.selectorSize};
   public static final int[] FAB_BEHAVIOR_ATTRS = new int[]{meow.world.hello.R.attr.behavior_autoHide, meow.world.hello.R.attr.behavior_autoShrink};
   /**
    * FAB_SINGLE_ATTRS holds only the first entry of FAB_BEHAVIOR_ATTRS, so index 0 means
    * behavior_autoHide in both arrays.
    */
   public static final int[] FAB_SINGLE_ATTRS = new int[]{meow.world.hello.R.attr.behavior_autoHide};
   public static final int[] FLOW_ATTRS = new int[]{meow.world.hello.R.attr.itemSpacing, meow.world.hello.R.attr.lineSpacing};
   public static final int[] FOREGROUND_ATTRS = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, meow.world.hello.R.attr.foregroundInsidePadding};
   public static final int[] INPUT_TYPE_ATTRS = new int[]{android.R.attr.inputType};
   public static final int[] BUTTON_ATTRS = new int[]{
      android.R.attr.background,
      android.R.attr.insetLeft,
      android.R.attr.insetRight,
      android.R.attr.insetTop,
      android.R.attr.insetBottom,
      android.R.attr.checkable,
      com.appsflyer.R.attr.backgroundTint,
      com.appsflyer.R.attr.backgroundTintMode,
      meow.world.hello.R.attr.cornerRadius,
      com.appsflyer.R.attr.elevation,
      com.appsflyer.R.attr.icon,
      meow.world.hello.R.attr.iconGravity,
      meow.world.hello.R.attr.iconPadding,
      meow.world.hello.R.attr.iconSize,
      com.appsflyer.R.attr.iconTint,
      com.appsflyer.R.attr.iconTintMode,
      meow.world.hello.R.attr.rippleColor,
      meow.world.hello.R.attr.shapeAppearance,
      meow.world.hello.R.attr.shapeAppearanceOverlay,
      meow.world.hello.R.attr.strokeColor,
      meow.world.hello.R.attr.strokeWidth
   };
   public static final int[] BUTTON_GROUP_ATTRS = new int[]{meow.world.hello.R.attr.checkedButton, meow.world.hello.R.attr.selectionRequired, meow.world.hello.R.attr.singleSelection};
   public static final int[] CALENDAR_ATTRS = new int[]{
      android.R.attr.windowFullscreen,
      meow.world.hello.R.attr.dayInvalidStyle,
      meow.world.hello.R.attr.daySelectedStyle,
      meow.world.hello.R.attr.dayStyle,
      meow.world.hello.R.attr.dayTodayStyle,
      meow.world.hello.R.attr.nestedScrollable,
      meow.world.hello.R.attr.rangeFillColor,
      meow.world.hello.R.attr.yearSelectedStyle,
      meow.world.hello.R.attr.yearStyle,
      meow.world.hello.R.attr.yearTodayStyle
   };
   public static final int[] NAVIGATION_ITEM_ATTRS = new int[]{
      android.R.attr.insetLeft,
      android.R.attr.insetRight,
      android.R.attr.insetTop,
      android.R.attr.insetBottom,
      meow.world.hello.R.attr.itemFillColor,
      meow.world.hello.R.attr.itemShapeAppearance,
      meow.world.hello.R.attr.itemShapeAppearanceOverlay,
      meow.world.hello.R.attr.itemStrokeColor,
      meow.world.hello.R.attr.itemStrokeWidth,
      meow.world.hello.R.attr.itemTextColor
   };
   /**
    * CHECKBOX_ATTRS and RADIO_BUTTON_ATTRS hold the same two entries in the same order but are
    * distinct arrays, so writing into one leaves the other unchanged.
    */
   public static final int[] CHECKBOX_ATTRS = new int[]{com.appsflyer.R.attr.buttonTint, meow.world.hello.R.attr.useMaterialThemeColors};
   public static final int[] RADIO_BUTTON_ATTRS = new int[]{com.appsflyer.R.attr.buttonTint, meow.world.hello.R.attr.useMaterialThemeColors};
   public static final int[] SHAPEABLE_IMAGE_ATTRS = new int[]{meow.world.hello.R.attr.shapeAppearance, meow.world.hello.R.attr.shapeAppearanceOverlay};
   /**
    * TEXT_APPEARANCE_LINE_ATTRS and TEXT_LINE_ATTRS differ only at index 0, and both list
    * lineHeight twice, once from the platform set and once from another package.
    */
   public static final int[] TEXT_APPEARANCE_LINE_ATTRS = new int[]{android.R.attr.letterSpacing, android.R.attr.lineHeight, com.appsflyer.R.attr.lineHeight};
   public static final int[] TEXT_LINE_ATTRS = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, com.appsflyer.R.attr.lineHeight};
   public static final int[] TOOLBAR_ATTRS = new int[]{meow.world.hello.R.attr.navigationIconTint, meow.world.hello.R.attr.subtitleCentered, meow.world.hello.R.attr.titleCentered};
   public static final int[] CIRCLE_ATTRS = new int[]{meow.world.hello.R.attr.materialCircleRadius};
   public static final int[] OVERLAP_ATTRS = new int[]{meow.world.hello.R.attr.behavior_overlapTop};
   public static final int[] SHAPE_ATTRS = new int[]{
      meow.world.hello.R.attr.cornerFamily,
      meow.world.hello.R.attr.cornerFamilyBottomLeft,
      meow.world.hello.R.attr.cornerFamilyBottomRight,
      meow.world.hello.R.attr.cornerFamilyTopLeft,
      meow.world.hello.R.attr.cornerFamilyTopRight,
      meow.world.hello.R.attr.cornerSize,
      meow.world.hello.R.attr.cornerSizeBottomLeft,
      meow.world.hello.R.attr.cornerSizeBottomRight,
      meow.world.hello.R.attr.cornerSizeTopLeft,
      meow.world.hello.R.attr.cornerSizeTopRight
   };
   public static final int[] SNACKBAR_ATTRS = new int[]{
      android.R.attr.maxWidth,
      meow.world.hello.R.attr.actionTextColorAlpha,
      meow.world.hello.R.attr.animationMode,
      meow.world.hello.R.attr.backgroundOverlayColorAlpha,
      com.appsflyer.R.attr.backgroundTint,
      com.appsflyer.R.attr.backgroundTintMode,
      com.appsflyer.R.attr.elevation,
      meow.world.hello.R.attr.maxActionInlineWidth
   };
   public static final int[] TAB_ATTRS = new int[]{
      meow.world.hello.R.attr.tabBackground,
      meow.world.hello.R.attr.tabContentStart,
      meow.world.hello.R.attr.tabGravity,
      meow.world.hello.R.attr.tabIconHeight,
      meow.world.hello.R.attr.tabIconScale,
      meow.world.hello.R.attr.tabIconSize,
      meow.world.hello.R.attr.tabIconTint,
      meow.world.hello.R.attr.tabIconTintMode,
      meow.world.hello.R.attr.tabIconWidth,
      meow.world.hello.R.attr.tabIndicator,
      meow.world.hello.R.attr.tabIndicatorAnimationDuration,
      meow.world.hello.R.attr.tabIndicatorAnimationMode,
      meow.world.hello.R.attr.tabIndicatorColor,
      meow.world.hello.R.attr.tabIndicatorFullWidth,
      meow.world.hello.R.attr.tabIndicatorGravity,
      meow.world.hello.R.attr.tabIndicatorHeight,
      meow.world.hello.R.attr.tabInlineLabel,
      meow.world.hello.R.attr.tabItemBackground,
      meow.world.hello.R.attr.tabItemSelectedBackground,
      meow.world.hello.R.attr.tabMaxWidth,
      meow.world.hello.R.attr.tabMinWidth,
      meow.world.hello.R.attr.tabMode,
      meow.world.hello.R.attr.tabPadding,
      meow.world.hello.R.attr.tabPaddingBottom,
      meow.world.hello.R.attr.tabPaddingEnd,
      meow.world.hello.R.attr.tabPaddingStart,
      meow.world.hello.R.attr.tabPaddingTop,
      meow.world.hello.R.attr.tabRippleColor,
      meow.world.hello.R.attr.tabSelectedIconTint,
      meow.world.hello.R.attr.tabSelectedTextColor,
      meow.world.hello.R.attr.tabSelectedTextSize,
      meow.world.hello.R.attr.tabTextAppearance,
      meow.world.hello.R.attr.tabTextColor,
      meow.world.hello.R.attr.tabTextSize,
      meow.world.hello.R.attr.tabUnboundedRipple
   };
   public static final int[] TEXT_APPEARANCE_ATTRS = new int[]{
      android.R.attr.textSize,
      android.R.attr.typeface,
      android.R.attr.textStyle,
      android.R.attr.textColor,
      android.R.attr.textColorHint,
      android.R.attr.textColorLink,
      android.R.attr.shadowColor,
      android.R.attr.shadowDx,
      android.R.attr.shadowDy,
      android.R.attr.shadowRadius,
      android.R.attr.fontFamily,
      android.R.attr.textFontWeight,
      com.appsflyer.R.attr.fontFamily,
      com.appsflyer.R.attr.fontVariationSettings,
      com.appsflyer.R.attr.textAllCaps,
      meow.world.hello.R.attr.textLocale
   };
   public static final int[] TEXT_INPUT_ATTRS = new int[]{meow.world.hello.R.attr.textInputLayoutFocusedRectEnabled};
   public static final int[] TEXT_INPUT_LAYOUT_ATTRS = new int[]{
      android.R.attr.enabled,
      android.R.attr.textColorHint,
      android.R.attr.maxWidth,
      android.R.attr.minWidth,
      android.R.attr.hint,
      meow.world.hello.R.attr.boxBackgroundColor,
      meow.world.hello.R.attr.boxBackgroundMode,
      meow.world.hello.R.attr.boxCollapsedPaddingTop,
      meow.world.hello.R.attr.boxCornerRadiusBottomEnd,
      meow.world.hello.R.attr.boxCornerRadiusBottomStart,
      meow.world.hello.R.attr.boxCornerRadiusTopEnd,
      meow.world.hello.R.attr.boxCornerRadiusTopStart,
      meow.world.hello.R.attr.boxStrokeColor,
      meow.world.hello.R.attr.boxStrokeErrorColor,
      meow.world.hello.R.attr.boxStrokeWidth,
      meow.world.hello.R.attr.boxStrokeWidthFocused,
      meow.world.hello.R.attr.counterEnabled,
      meow.world.hello.R.attr.counterMaxLength,
      meow.world.hello.R.attr.counterOverflowTextAppearance,
      meow.world.hello.R.attr.counterOverflowTextColor,
      meow.world.hello.R.attr.counterTextAppearance,
      meow.world.hello.R.attr.counterTextColor,
      meow.world.hello.R.attr.endIconCheckable,
      meow.world.hello.R.attr.endIconContentDescription,
      meow.world.hello.R.attr.endIconDrawable,
      meow.world.hello.R.attr.endIconMode,
      meow.world.hello.R.attr.endIconTint,
      meow.world.hello.R.attr.endIconTintMode,
      meow.world.hello.R.attr.errorContentDescription,
      meow.world.hello.R.attr.errorEnabled,
      meow.world.hello.R.attr.errorIconDrawable,
      meow.world.hello.R.attr.errorIconTint,
      meow.world.hello.R.attr.errorIconTintMode,
      meow.world.hello.R.attr.errorTextAppearance,
      meow.world.hello.R.attr.errorTextColor,
      meow.world.hello.R.attr.expandedHintEnabled,
      meow.world.hello.R.attr.helperText,
      meow.world.hello.R.attr.helperTextEnabled,
      meow.world.hello.R.attr.helperTextTextAppearance,
      meow.world.hello.R.attr.helperTextTextColor,
      meow.world.hello.R.attr.hintAnimationEnabled,
      meow.world.hello.R.attr.hintEnabled,
      meow.world.hello.R.attr.hintTextAppearance,
      meow.world.hello.R.attr.hintTextColor,
      meow.world.hello.R.attr.passwordToggleContentDescription,
      meow.world.hello.R.attr.passwordToggleDrawable,
      meow.world.hello.R.attr.passwordToggleEnabled,
      meow.world.hello.R.attr.passwordToggleTint,
      meow.world.hello.R.attr.passwordToggleTintMode,
      meow.world.hello.R.attr.placeholderText,
      meow.world.hello.R.attr.placeholderTextAppearance,
      meow.world.hello.R.attr.placeholderTextColor,
      meow.world.hello.R.attr.prefixText,
      meow.world.hello.R.attr.prefixTextAppearance,
      meow.world.hello.R.attr.prefixTextColor,
      meow.world.hello.R.attr.shapeAppearance,
      meow.world.hello.R.attr.shapeAppearanceOverlay,
      meow.world.hello.R.attr.startIconCheckable,
      meow.world.hello.R.attr.startIconContentDescription,
      meow.world.hello.R.attr.startIconDrawable,
      meow.world.hello.R.attr.startIconTint,
      meow.world.hello.R.attr.startIconTintMode,
      meow.world.hello.R.attr.suffixText,
      meow.world.hello.R.attr.suffixTextAppearance,
      meow.world.hello.R.attr.suffixTextColor
   };
   public static final int[] THEME_ATTRS = new int[]{android.R.attr.textAppearance, meow.world.hello.R.attr.enforceMaterialTheme, meow.world.hello.R.attr.enforceTextAppearance};
   public static final JsonMessageCodec BUFFERED = new JsonMessageCodec();
   public static final JsonMessageCodec CACHED = new JsonMessageCodec();
   public static final CountedFactory COUNTED_POOL = new CountedFactory(1);

   // Compares each byte against the character at the same position.
   public static boolean matchesAscii(byte[] bytes, String text) {
      // A length mismatch returns false before any byte is compared, so the bytes {65,66} fail
      // against "ABC" here. An empty array compared with an empty string skips the loop and
      // returns true.
      if (bytes.length != text.length()) {
         return false;
      } else {
         int index = 0;

         boolean result;
         while (true) {
            if (index < bytes.length) {
               // A Java byte is signed and a char is not, so any byte of 0x80 or above is negative
               // and never equals a character. Input holding such a byte therefore always yields
               // false.
               if (text.charAt(index) == bytes[index]) {
                  ++index;
                  continue;
               }

               result = false;
               break;
            }

            // Reached only after every position has matched, as with {65,66} against "AB".
            result = true;
            break;
         }

         return result;
      }
   }

   /**
    * Assembles four bytes least significant first, so the bytes 01 02 03 04 give 0x04030201. At
    * end of stream read() returns -1, which becomes the byte 0xFF, so a short stream yields set
    * bits rather than an exception.
    */
   public static int readInt32LE(InputStream stream) throws IOException {
      byte first = (byte)stream.read();
      byte second = (byte)stream.read();
      byte third = (byte)stream.read();
      int fourth = stream.read();
      // Each byte is sign-extended when it is shifted, so the masks 0xFF0000, 0xFF00, 0xFF and
      // 0xFF000000 keep only the eight bits meant for each lane. A fourth byte of 0x80 or more
      // makes the result negative.
      return third << 16 & 16711680 | second << 8 & 65280 | first & 255 | (byte)fourth << 24 & -16777216;
   }

   // Reads width and height after the VP8 key frame start code 0x9d 0x01 0x2a.
   public static Pair<Integer, Integer> readVp8Size(InputStream stream) throws IOException {
      // The seven skipped bytes and the three marker bytes are taken from the stream's current
      // position, so up to ten bytes are gone even when null is returned. 157, 1 and 42 are the
      // decimal forms of 0x9d, 0x01 and 0x2a.
      stream.skip(7L);
      short marker0 = (short)(stream.read() & 255);
      short marker1 = (short)(stream.read() & 255);
      short marker2 = (short)(stream.read() & 255);
      if (marker0 == 157 && marker1 == 1 && marker2 == 42) {
         byte widthLow = (byte)stream.read();
         byte widthHigh = (byte)stream.read();
         byte heightLow = (byte)stream.read();
         // marker2 is reused to hold the high height byte. The (byte) cast sign-extends it, and
         // the 0xFF00 mask applied after the shift clears those extra bits.
         marker2 = (byte)stream.read();
         Integer height = marker2 << 8 & 65280 | heightLow & 255;
         return new Pair(widthHigh << 8 & '\uff00' | widthLow & 255, height);
      } else {
         return null;
      }
   }

   // Reads the 14-bit width and height after the VP8L signature byte 0x2f.
   public static Pair<Integer, Integer> readVp8lSize(InputStream stream) throws IOException {
      // The four bytes read here are discarded; reading them only moves the stream forward to the
      // signature byte.
      readInt32LE(stream);
      // At end of stream read() gives -1, which becomes 255 and then the byte -1, so a truncated
      // stream returns null here rather than failing.
      short signature = (short)((byte)(stream.read() & 255));
      if (signature != 47) {
         return null;
      } else {
         int byte0 = (byte)stream.read() & 255;
         int byte1 = (byte)stream.read() & 255;
         int byte2 = (byte)stream.read() & 255;
         int byte3 = (byte)stream.read() & 255;
         // Width is the low 14 bits of byte0 and byte1, plus one. Height is the next 14 bits,
         // taken from the top two bits of byte1, all of byte2 and the low four bits of byte3, plus
         // one. Example: the bytes 0x63 0x40 0x0C 0x00 give a width of 99 + 1 = 100 and a height
         // of ((0x0C << 2) | 1) + 1 = 50.
         int width = ((byte1 & 63) << 8 | byte0) + 1;
         int heightLowBits = (byte1 & 192) >> 6;
         // Once the width is computed, byte0 is reused to hold the low nibble of byte3; the upper
         // four bits of byte3 are never used.
         byte0 = byte3 & 15;
         return new Pair(width, ((byte0 << 8 | byte2) << 2 | heightLowBits) + 1);
      }
   }

   /**
    * Assembles three bytes least significant first into a non-negative value from 0 to 0xFFFFFF,
    * so the bytes 0x10 0x00 0x01 give 0x010010, that is 65552. No byte reaches the sign bit, and a
    * -1 from an exhausted stream becomes 0xFF in its lane.
    */
   public static int readInt24LE(InputStream stream) throws IOException {
      byte first = (byte)(stream.read() & 255);
      byte second = (byte)(stream.read() & 255);
      int third = stream.read();
      return (byte)(third & 255) << 16 & 16711680 | second << 8 & 65280 | first & 255;
   }

   @Override
   public ByteBuffer encodeMessage(Object message) {
      // A null message encodes to a null buffer, not to the JSON text null. decode maps a null
      // buffer back to null, so absence survives the round trip.
      if (message == null) {
         return null;
      } else {
         Object value = ValueConverter.toJsonValue(message);
         Object text;
         // Strings are quoted and escaped into a JSON string literal so that decode reads them
         // back as strings; left bare, the string 123 would come back as a number. Every other
         // value relies on its own toString to produce JSON text.
         if (value instanceof String) {
            text = JSONObject.quote((String)value);
         } else {
            text = value.toString();
         }

         return StringCodec.INSTANCE.encodeString((String)text);
      }
   }

   @Override
   public Object decode(ByteBuffer buffer) {
      if (buffer == null) {
         return null;
      } else {
         try {
            // Exactly one JSON value is accepted. Text such as [1,2] returns the parsed array,
            // while 1 2 leaves input after the first value and is rejected.
            String text = StringCodec.INSTANCE.decode(buffer);
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            if (!tokener.more()) {
               return value;
            } else {
               // Both leftover input and a JSONException surface as an IllegalArgumentException
               // with the same message; only the parse failure keeps its cause.
               IllegalArgumentException error = new IllegalArgumentException("Invalid JSON");
               throw error;
            }
         } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
         }
      }
   }

   public String prefixTag(String tag) {
      // Every tag built here gets the fixed prefix "unknown" and a colon ahead of the caller's
      // tag, and logWithStack sends all of its output under such a tag.
      return TextUtil.concat("unknown", ":", tag);
   }

   public void logWithStack(int priority, String tag, String message, Throwable error) {
      String fullTag = this.prefixTag(tag);
      // The message always ends in a newline, even when error is null and the stack trace is
      // empty.
      StringBuilder builder = (new StringBuilder()).append(message).append('\n');
      String stackTrace;
      if (error == null) {
         stackTrace = "";
      } else {
         // The trace is rendered in memory by printing into a StringWriter, so the whole trace
         // goes out in a single Log.println call at the given priority.
         StringWriter stringWriter = new StringWriter();
         PrintWriter printWriter = new PrintWriter(stringWriter);
         error.printStackTrace(printWriter);
         stackTrace = stringWriter.toString();
      }

      Log.println(priority, fullTag, builder.append(stackTrace).toString());
   }

   @Override
   public Object createDefault() {
      ConfigKeyType keyType = ConfigConstants.KEY_TYPE;
      // Each call asks the provider from ServiceLocator.INSTANCE for the object and hands it
      // straight back; this method keeps no reference to it.
      return ServiceLocator.INSTANCE.provider().create();
   }

   @Override
   public void release(Object target) {
      ((Disposable2)target).dispose();
   }

   /**
    * Codes 2 through 8 map to fixed names. Any other value, including 0, 1 and negative values,
    * falls through to WRONG_EXP_SETUP, so 5 gives CCT_READY_TO_OPEN and 9 gives WRONG_EXP_SETUP.
    */
   public static String describeStatus(int status) {
      switch (status) {
         case 2:
            return "CONTEXT_NOT_AN_ACTIVITY";
         case 3:
            return "CONTEXT_NULL";
         case 4:
            return "CCT_NOT_SUPPORTED";
         case 5:
            return "CCT_READY_TO_OPEN";
         case 6:
            return "ACTIVITY_NOT_FOUND";
         case 7:
            return "EMPTY_URL";
         case 8:
            return "UNKNOWN";
         default:
            return "WRONG_EXP_SETUP";
      }
   }

   /**
    * Reads no instance state. Codes 2, 3 and 4 are rejected as well, along with every code that
    * describeStatus reports as WRONG_EXP_SETUP.
    */
   public boolean isCustomTabsReady(int status) {
      // Only CCT_READY_TO_OPEN (5) counts as ready; 6, 7 and 8 are error statuses.
      return status == 5;
   }
}
