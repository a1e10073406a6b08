package app.core

import android.text.InputFilter

/** Keeps a nickname to 20 characters, as long as a character's name may be. */
class NicknameLengthFilter : InputFilter.LengthFilter(20)
