/*
 * Defines a message whose data is a state value starting at 1, a bitmask and an unknown-fields
 * list that starts as the shared empty list. Its default instance is created and registered with
 * BaseLite when the class loads. dispatch maps action codes 1 to 6 to an initialized marker, null,
 * field info, a new instance, a builder and that default.
 */
package app.core;

public final class ProtoDataMessage extends BaseLite implements LabelMessageOrBuilder {
    private static final ProtoDataMessage DEFAULT_INSTANCE = new ProtoDataMessage();
    private ProtoList unknownFields = EmptyList.EMPTY;
    private int bitField0;
    private int state = 1;

    @Override
    public final Object dispatch(int methodToInvoke) {
        int caseIndex = methodToInvoke - 1;
        switch (caseIndex) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            // The field info refers to the default instance and lists ProtoSyntax.value and the
            // ProtoSubmessage class among its entries.
            case 2: {
                Object[] objs = new Object[5];
                objs[0] = "";
                objs[1] = "";
                objs[2] = ProtoSyntax.value;
                objs[3] = "";
                objs[4] = ProtoSubmessage.class;
                ProtoDataMessage defaultInstance = ProtoDataMessage.DEFAULT_INSTANCE;
                return new LabelInfo(defaultInstance, "", objs);
            }
            case 3: {
                ProtoDataMessage instance = new ProtoDataMessage();
                return instance;
            }
            case 4: {
                ProtoBuilder builder = new ProtoBuilder(null);
                return builder;
            }
            case 5: {
                return ProtoDataMessage.DEFAULT_INSTANCE;
            }
        }
        return null;
    }

    public static ProtoDataMessage getDefaultInstance() {
        return ProtoDataMessage.DEFAULT_INSTANCE;
    }

    static {
        BaseLite.registerDefaultInstance(ProtoDataMessage.class, ProtoDataMessage.DEFAULT_INSTANCE);
    }
}
