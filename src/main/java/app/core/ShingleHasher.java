package app.core;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

//builds word shingles from text lines and hashes them
public final class ShingleHasher {
    //how many hashes, used to limit the number of hashes per content
    public final int maxHashes;

    //hashes each shingle
    public final LineHasher hasher;

    //size of the shingle window
    public final int windowSize;

    public ShingleHasher(int maxHashes, int lineSimHashSize, int normalSimHashSize) {
        this.maxHashes = maxHashes;
        //put the size between 0 and 64 for this constructor
        if ((lineSimHashSize > 64 || lineSimHashSize < 0)) {
            lineSimHashSize = 64;
        }
        if (normalSimHashSize <= 0) {
            //window size is at least 1
            normalSimHashSize = 1;
        }
        this.windowSize = normalSimHashSize;
        hasher = new LineHasher(lineSimHashSize);
    }

    public final String hashContent(final ArrayList<? extends CharSequence> contentArr, final ArrayList<ShingleEntry> shingledCacheEntryValues) {
        Collections.sort(shingledCacheEntryValues, new ShingleEntryComparator());
        //put all the data into a hash set to remove the duplicates
        HashSet<String> hashSet = new HashSet<>();
        for (int i = 0; i < shingledCacheEntryValues.size(); i++) {
            ShingleEntry value = shingledCacheEntryValues.get(i);
            CharSequence data = contentArr.get(value.index);
            //normalize the data by converting to the NFKC standard which converts superscript and similar characters with similar meaning to plain text.
            String normalizedData = Normalizer.normalize(data, Normalizer.Form.NFKC).toLowerCase(Locale.US);
            String[] words = normalizedData.split("\n");
            if (words.length == 0) {
                continue;
            }
            for (int c2 = 0; c2 < words.length; c2++) {
                String word = words[c2];
                String fl = null;
                //handle single quotes in the string
                if (word.contains("'")) {
                    StringBuilder stringBuilder = new StringBuilder(word);
                    boolean edited = false;
                    for (int k = 1; k + 2 <= stringBuilder.length(); k++) {
                        if (stringBuilder.charAt(k) == '\'') {
                            if (stringBuilder.charAt(k - 1) != ' ') {
                                if ((stringBuilder.charAt(k + 1) == 's' || stringBuilder.charAt(k + 1) == 'S') && (k + 2 == stringBuilder.length() || stringBuilder.charAt(k + 2) == ' ')) {
                                    stringBuilder.insert(k, ' ');
                                    //skip past the shifted apostrophe and the 's'
                                    k += 2;
                                } else {
                                    stringBuilder.setCharAt(k, ' ');
                                }
                            } else {
                                stringBuilder.setCharAt(k, ' ');
                            }
                            edited = true;
                        }
                    }
                    if (edited) {
                        fl = stringBuilder.toString();
                    }
                }
                if (fl != null) {
                    word = fl;
                }
                String[] words1 = Tokenizer.tokenize(word, true);
                if (words1.length >= windowSize) {
                    for (int b2 = 0; b2 < words1.length; b2++) {
                        String hash = "";
                        boolean complete = true;
                        //generate the hash
                        for (int s = 0; s < windowSize; s++) {
                            if (b2 + s < words1.length) {
                                if (s > 0) {
                                    hash += " ";
                                }
                                hash += words1[b2 + s];
                            } else {
                                complete = false;
                                break;
                            }
                        }
                        //a shingle running past the last word ends this line
                        if (!complete) {
                            break;
                        }
                        hashSet.add(hash);
                        if (hashSet.size() >= maxHashes) {
                            return hashContent(hashSet);
                        }
                    }
                    if (hashSet.size() >= maxHashes) {
                        return hashContent(hashSet);
                    }
                }
            }
        }
        return hashContent(hashSet);
    }

    private String hashContent(final HashSet<String> hashSet) {
        //final list of hashes
        EncodedByteStream dataByteStream = new EncodedByteStream();
        for (String c2 : hashSet) {
            try {
                byte[] hash = hasher.hash(c2);
                ((Base64OutputStream) dataByteStream.output).write(hash);
            } catch (IOException e) {
                AdLog.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        return dataByteStream.toString();
    }
}
