/*
 * Extractor contract: init takes an ExtractorSink, sniff tests a MediaInput, read takes input and
 * a SeekPosition and returns an int, and seek takes two longs.
 */
package app.core;

import java.io.IOException;

public interface MediaExtractor {
    void init(ExtractorSink extractorOutput);

    int read(MediaInput input, SeekPosition output) throws IOException, InterruptedException;

    boolean sniff(MediaInput input) throws IOException, InterruptedException;

    void seek(long dur, long y);
}
