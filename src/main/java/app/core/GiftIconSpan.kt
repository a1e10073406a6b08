package app.core

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan

/** Shows a gift icon in a line of text, sitting on the text's baseline. */
class GiftIconSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap, ALIGN_BASELINE)
