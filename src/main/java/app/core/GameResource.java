/*
 * Mutable holder for a game resource's string fields and a cached flag. toString shows only
 * prefix, url, type and rule, so label and cached never appear in it.
 */
package app.core;

public final class GameResource
{
  public String prefix;

  public String url;

  public String type;

  public String rule;

  public String label;

  public boolean cached = false;

  @Override
  public final String toString()
  {
    StringBuilder sb = StringBuilders.newBuilder("GameResource{prefix='");
    ToStringFormatter.appendQuoted(sb, prefix, '\'', ", url='");
    ToStringFormatter.appendQuoted(sb, url, '\'', ", type='");
    ToStringFormatter.appendQuoted(sb, type, '\'', ", rule='");
    return sb.append(rule).append('\'').append('}').toString();
  }
}
