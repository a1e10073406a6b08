package dramero.world.android.network.datakt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum of two templates, A and B, each storing its own name as the string that getTemplate
 * returns. The Kotlin EnumEntries list is created once from values() and shared through
 * getEntries.
 */
public enum Template {
  A("A"),
  B("B");

  private static final EnumEntries<Template> entries = EnumEntriesKt.enumEntries(values());

  private final String template;

  Template(String template) {
    this.template = template;
  }

  public static EnumEntries<Template> getEntries() {
    return entries;
  }

  public final String getTemplate() {
    return template;
  }
}
