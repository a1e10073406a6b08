/*
 * Supplies a stats snapshot, a count, and a merge with another snapshot.
 */
package app.core;

public interface StatsSource {
  StatsSnapshot getStats();
  long getCount();
  StatsSnapshot merge(StatsSnapshot other);
}
