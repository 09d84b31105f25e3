/*
 * Settings message built like the other pz7 subclasses, holding a mode and an optional ur7 config
 * whose presence is tracked in bit 1 of bitField0. Instances come from newBuilder, parseFrom or
 * the shared default, and fields change only through the static setters, which take the target
 * message as their first argument.
 */
package unnamed;

public final class ProtoSettingsMessage extends pz7 implements h18 {
    private static volatile n18 PARSER;

    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    private int mode;
    private ur7 config;
    private int bitField0;

    public static pr7 newBuilder() {
        return (pr7) DEFAULT_INSTANCE.q();
    }

    public static ProtoSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parsing starts from the default instance; any failure surfaces as the declared d08.
     */
    public static ProtoSettingsMessage parseFrom(ly7 data, ez7 extensionRegistry) throws d08 {
        return (ProtoSettingsMessage) pz7.N(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object W(oz7 method, Object arg, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ""};
                return pz7.A(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoSettingsMessage();
            case 4:
                return new pr7(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                n18 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettingsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new mz7(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getMode() {
        return this.mode;
    }

    public final ur7 getConfig() {
        // Never returns null: an unset config reads as ur7.e0().
        return this.config == null ? ur7.e0() : this.config;
    }

    public static void setMode(ProtoSettingsMessage protoSettingsMessage, int mode) {
        // Unlike setConfig this leaves bitField0 untouched, so mode has no presence bit.
        protoSettingsMessage.mode = mode;

    }

    public static void setConfig(ProtoSettingsMessage protoSettingsMessage, ur7 config) {
        // getClass() throws NullPointerException on a null config before any field changes, so a
        // failed call leaves the message as it was.
        config.getClass();
        protoSettingsMessage.config = config;
        protoSettingsMessage.bitField0 |= 1;

    }

    static {
        ProtoSettingsMessage protoSettingsMessage = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = protoSettingsMessage;
        pz7.F(ProtoSettingsMessage.class, protoSettingsMessage);
    }

}
