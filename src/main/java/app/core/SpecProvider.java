/*
 * Exposes three counts, indexed spec entries and a ContentIdentity source.
 */
package app.core;

public interface SpecProvider {

  int getCountA();

  int getCountB(int index);

  int getCountC();

  SpecEntry getSpec(int index);

  ContentIdentity getSource();
}
