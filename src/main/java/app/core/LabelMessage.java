/*
 * Protobuf-lite style message holding a label and a list of items, with one shared default
 * instance created and registered when the class loads.
 */
package app.core;

import java.util.List;

public final class LabelMessage extends BaseLite
    implements LabelMessageOrBuilder {
  private static final LabelMessage DEFAULT_INSTANCE;
  private int bitField;
  private ProtoList items = ProtoArrayList.EMPTY;
  private String label = "";

  public final String getLabel() {
    return this.label;
  }

  public final List getItems() {
    return this.items;
  }

  @Override
  public final Object dynamicMethod(int methodId) {
    // Dispatch uses methodId minus one: 1 yields byte 1, 3 a schema, 4 a new message, 5 a builder,
    // 6 the default instance, and anything else, 2 included, yields null.
    switch (methodId - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new LiteMessageSchema(
            DEFAULT_INSTANCE,
            "",
            new Object[] {
              "",
              "",
              "",
              ServiceConfig.class,
            });
      case 3:
        return new LabelMessage();
      case 4:
        return new SettingsBuilder();
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }

  static {
    // Registration runs in the static initializer, before DEFAULT_INSTANCE can be returned.
    LabelMessage newInstance = new LabelMessage();
    DEFAULT_INSTANCE = newInstance;
    BaseLite.registerDefaultInstance(LabelMessage.class, newInstance);
  }

  public static LabelMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
}
