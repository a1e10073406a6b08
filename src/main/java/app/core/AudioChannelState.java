/*
 * Holds one audio track's sink, format, reader and a mutable pending count, and builds a
 * TrueHdPacker only when the format's MIME type is "audio/true-hd".
 */
package app.core;

public final class AudioChannelState {
  public final AudioSink sink;
  public final AudioFormatHolder format;
  public final SampleReader reader;
  public int pendingCount;
  public final TrueHdPacker trueHdPacker;

  public AudioChannelState(AudioFormatHolder format, AudioSink sink, SampleReader reader) {
    super();
    this.format = format;
    this.sink = sink;
    this.reader = reader;
    // Any other MIME type leaves trueHdPacker null, so users must null-check it.
    if ("audio/true-hd".equals(format.format.mimeType)) {
      this.trueHdPacker = new TrueHdPacker();
    } else {
      this.trueHdPacker = null;
    }
  }
}
