/*
 * Supplies a title and a subtitle string for an item.
 */
package app.core;

public interface TitledItem {
    String getSubtitle();

    String getTitle();
}
