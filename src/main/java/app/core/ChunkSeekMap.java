/*
 * Seek map built from parallel arrays of chunk times in microseconds and byte offsets, paired by
 * index. floorIndex searches one array and the same index reads the other, mapping a byte position
 * to a time and a time to one or two seek points.
 */
package app.core;

public final class ChunkSeekMap implements PositionSeeker {

  public final long[] offsets;
  public final long durationUs;
  public final long[] timesUs;
  public final long fileLength;

  public ChunkSeekMap(long[] timesUs, long[] offsets, long durationUs, long fileLength) {
    super();
    this.timesUs = timesUs;
    this.offsets = offsets;
    this.durationUs = durationUs;
    this.fileLength = fileLength;
  }

  @Override
  public final long getTimeUsForPosition(long position) {
    // The index found among the offsets for position selects the time at that same index.
    return this.timesUs[StringFormatter.floorIndex(this.offsets, position, true)];
  }

  @Override
  public final long getFileLength() {
    return this.fileLength;
  }

  @Override
  public final long getDurationUs() {
    return this.durationUs;
  }

  @Override
  public final boolean isSeekable() {
    return true;
  }

  @Override
  public final SeekPointPair getSeekPoints(long timeUs) {
    int floorIndex = StringFormatter.floorIndex(this.timesUs, timeUs, true);
    SeekEntry point = new SeekEntry(this.timesUs[floorIndex], this.offsets[floorIndex]);
    // If timeUs lies strictly after the floor entry and that entry isn't the last, the next entry
    // becomes the second point. For example, with times {0,1000,2000} and a floor index of 1 for
    // 1500, the points are at 1000 and 2000. Otherwise both points are the same entry.
    if (this.timesUs[floorIndex] < timeUs && floorIndex != this.timesUs.length - 1) {
      int i = floorIndex + 1;
      SeekEntry nextPoint = new SeekEntry(this.timesUs[i], this.offsets[i]);
      return new SeekPointPair(point, nextPoint);
    }
    return new SeekPointPair(point, point);
  }
}
