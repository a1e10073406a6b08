/*
 * Implements several callback interfaces on one class, while most of its work sits in the
 * companion. recordFeatureFromException matches each stack frame of an error to a feature by
 * class-name prefix, stores a preference for every matched feature and reports the matched names
 * once per call. decodeStream turns input characters into 6-bit values and gathers them in fours.
 * decodeChunk packs each group into up to three characters that are written back to the input. The
 * leftover tail is closed with a marker and finished according to the room left in the input's
 * symbol.
 */
package app.core

import app.core.FeatureConfig.FeatureType
import org.json.JSONArray
import org.json.JSONObject

/**
 * Internals that shared the class FeatureDetector (the Facebook SDK's feature manager reporting,
 * a symbol decoder, resource release); nothing in the app calls them. Of the implemented
 * interfaces, only accept and decodeStream do real work here; the rest pass input through or do
 * nothing.
 */
class FeatureDetectorInternals : UrlInterceptor, PageListener, ScrollListener, Callback {
    
    constructor() {}
    
    /**
     * This constructor does not keep repo; its only step is ApiClient.update(true, true).
     */
    constructor(repo: AppServices) {
        ApiClient.update(true, true)
    }
    
    /**
     * Hands the request back unchanged.
     */
    override fun interceptRequest(request: Resource, context: DecodeOptions): Resource = request
    fun onPointerMove(event: TouchEvent?, x: Float, y: Float) {
        throw NullPointerException()
    }
    /**
     * Navigation start and end are accepted and ignored.
     */
    override fun onNavigationStart(url: String) {}
    override fun onNavigationEnd(url: String) {}
    
    companion object {
        /**
         * While this stays false, recordFeatureFromException returns without doing anything.
         */
        @JvmField
        var debugEnabled: Boolean = false
        
        @JvmField
        val primary = FeatureDetectorInternals()
        
        @JvmField
        val secondary = FeatureDetectorInternals()
        
        @JvmField
        val lock = Lock2(2)
        
        /**
         * Each distinct feature is reported once per call, because featurePattern is a set. For
         * example, two frames under com.facebook.appevents.iap. add IapLogging only once.
         */
        @JvmStatic
        fun recordFeatureFromException(error: Throwable?) {
            if (debugEnabled) {
                if (error != null) {
                    var featureType: FeatureType
                    val featurePattern = HashSet<String>()
                    for (element in error.stackTrace) {
                        val className = element.className
                        // The prefix table is filled on first use while holding the FeatureConfig
                        // lock, so concurrent callers see it either empty or complete.
                        val patterns = synchronized(FeatureConfig) {
                            val pattern = FeatureConfig.featurePrefixes
                            if (pattern.isEmpty()) {
                                pattern[FeatureType.AAM] = arrayOf("com.facebook.appevents.aam.")
                                pattern[FeatureType.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                                pattern[FeatureType.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                                pattern[FeatureType.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                                pattern[FeatureType.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                                pattern[FeatureType.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                                pattern[FeatureType.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                                pattern[FeatureType.RestrictiveDataFiltering] = arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                                pattern[FeatureType.IntelligentIntegrity] = arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                                pattern[FeatureType.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                                pattern[FeatureType.OnDeviceEventProcessing] = arrayOf("com.facebook.appevents.ondeviceprocessing.")
                                pattern[FeatureType.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                                pattern[FeatureType.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                            }
                            pattern
                        }
                        
                        val entries = patterns.entries
                        val iterator = entries.iterator()
                        var found = false
                        // Stops at the first map entry with a prefix that the frame's class name
                        // starts with. When the entries run out, the frame counts as Unknown.
                        while (true) {
                            if (iterator.hasNext()) {
                                val entry = iterator.next()
                                featureType = entry.key
                                val values = entry.value
                                val length = values.size
                                for (i in 0 until length) {
                                    if (!className.startsWith(values[i])) {
                                        continue
                                    }
                                    found = true
                                    break
                                }
                                if (!found) {
                                    continue
                                }
                            } else {
                                featureType = FeatureType.Unknown
                            }
                            break
                        }
                        // Unknown frames write nothing and add nothing to the report.
                        if (featureType != FeatureType.Unknown) {
                            AppContextHolder.getContext()
                                .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0)
                                .edit()
                                .putString(featureType.toKey(), "15.1.0")
                                .apply()
                            
                            featurePattern.add(featureType.toString())
                        }
                    }
                    
                    // The collected names are sent only when AppContextHolder.isEnabled() is true
                    // and at least one feature matched.
                    val appContextCompliant = AppContextHolder.isEnabled()
                    if (appContextCompliant) {
                        if (!featurePattern.isEmpty()) {
                            val jSONArray = JSONArray(featurePattern)
                            FeatureReporter(jSONArray).report()
                        }
                    }
                }
            }
        }
        
        // Packs up to four 6-bit values into at most three bytes
        @JvmStatic
        fun decodeChunk(input: CharSequence): String {
            // Up to four values are shifted by 18, 12, 6 and 0 bits; missing ones count as 0. For
            // example, values 1, 2, 3 and 4 give 270532, whose bytes are 4, 32 and 196. A
            // one-value input yields one character, two yield two, and three or four yield three.
            // Empty input throws IllegalStateException.
            val char0 = '\u0000'
            
            val length = input.length - 0
            if (length == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            } else {
                val value = ((input[0].code shl 0x12) + (
                        (if (length >= 2) input[0x1].code else 0) shl 0xc) + (
                        (if (length >= 3) input[0x2].code else 0) shl 0x6) +
                        
                        (if (length >= 4) input[0x3].code else char0.code))
                
                val char5 = (value shr 0x10 and 0xff).toChar()
                
                val char6 = (value shr 0x8 and 0xff).toChar()
                
                val char7 = (value and 0xff).toChar()
                
                val builder = StringBuilder(3)
                builder.append(char5)
                if (length >= 2) {
                    builder.append(char6)
                }
                if (length >= 3) {
                    builder.append(char7)
                }
                
                return builder.toString()
            }
        }
    }
    
    /**
     * Releases the holder; null or any other type makes the cast throw.
     */
    override fun accept(event: Any?) {
        val data = event as ResourceHolder
        data.release()
    }
    
    /**
     * Consumes characters from input.pos onward, advancing pos by one per character.
     */
    override fun decodeStream(input: DecodeInput) {
        val sb = StringBuilder()
        
        var counter = 4
        
        while (input.hasNext()) {
            val int1 = input.current()
            
            // Codes 0x20 to 0x3f are kept as they are, and 0x40 to 0x5e drop by 0x40 to become
            // 0x00 to 0x1e. Anything else goes to throwIllegalCharacter.
            if (int1 >= 0x20 && int1 <= 0x3f) {
                sb.append(int1.toChar())
            } else if (int1 < 0x40 || int1 > 0x5e) {
                CharacterFormatterInternals.throwIllegalCharacter(int1.toChar())
                throw NullPointerException()
            } else {
                val char0 = int1 - 0x40
                sb.append(char0.toChar())
            }
            
            val i3 = input.pos + 1
            input.pos = i3
            
            // Every full group of four is written as three characters and removed from the buffer.
            // The loop stops early, setting mode to 0, when lookAhead from the new position does
            // not return 4.
            if (sb.length >= counter) {
                val four2 = decodeChunk(sb)
                input.write(four2)
                sb.delete(0, counter)
                val p = CharacterFormatterInternals.lookAhead(input.text, input.pos, counter)
                if (p != counter) {
                    input.mode = 0
                    break
                }
            }
        }
        
        // End-of-data marker before flushing the last partial chunk
        sb.append('\u001f')
        
        // After the marker, the buffer holds the leftover values plus one.
        try {
            val fiveLen = sb.length
            
            when (fiveLen) {
                0 -> {
                    return
                }
                // With only the marker left, the symbol is refreshed and grown by one if the
                // remaining input does not fit. The method ends here when the rest fits in at most
                // two free places.
                1 -> {
                    input.refreshSymbol()
                    var available = input.symbol.capacity - input.writtenCount()
                    val remaining = input.remainingCount()
                    if (remaining > available) {
                        input.resizeSymbol(input.writtenCount() + 1)
                        available = input.symbol.capacity - input.writtenCount()
                    }
                    if (remaining <= available && available <= 2) {
                        return
                    }
                }
            }
            
            if (fiveLen > counter) {
                throw IllegalStateException("Count must not exceed 4")
            }
            
            // j counts the real leftover values, from 0 to 3, leaving out the marker.
            val j = fiveLen - 1
            val chunk = decodeChunk(sb)
            
            // When the tail is short and the input is done, leave it to be written another way
            var rollBack = !input.hasNext() && j <= 2
            // For a tail of up to two values, the symbol is sized for j more characters. If at
            // least three places are still free, it grows by the chunk's length and the chunk is
            // written.
            if (j <= 2) {
                input.resizeSymbol(input.writtenCount() + j)
                if (input.symbol.capacity - input.writtenCount() >= 3) {
                    input.resizeSymbol(input.writtenCount() + chunk.length)
                    rollBack = false
                }
            }
            
            // A rolled-back tail clears the symbol and moves pos back by j, so those characters
            // are read again.
            if (rollBack) {
                input.symbol = null
                input.pos -= j
            } else {
                input.write(chunk)
            }
        } finally {
            // mode is reset to 0 on every exit from the tail handling, including a thrown
            // exception.
            input.mode = 0
        }
        
    }
}
