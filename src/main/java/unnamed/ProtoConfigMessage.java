/*
 * Message class whose behaviour pz7 obtains through W, asking by oz7 selector for a new instance,
 * a qq2 builder, the shared default, a parser or the field description. The default is built and
 * registered with pz7 in the static block before W can return it.
 */
package unnamed;

public final class ProtoConfigMessage extends pz7 implements h18 {
    private static volatile n18 PARSER;

    private static final ProtoConfigMessage DEFAULT_INSTANCE;
    private a08 entries = pz7.v();
    private xz7 items = pz7.r();
    private long durationMillis;
    private int bitField0;
    private int mode;
    private long startTime;
    private boolean enabled;
    private boolean active;

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object W(oz7 method, Object arg, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", "", "", "", "", "", vq2.class};
                return pz7.A(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new qq2(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER lets later calls skip the lock, and
                // the second read inside it keeps two threads from each creating a parser.
                n18 parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfigMessage.class) {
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

    static {
        ProtoConfigMessage protoConfigMessage = new ProtoConfigMessage();
        DEFAULT_INSTANCE = protoConfigMessage;
        pz7.F(ProtoConfigMessage.class, protoConfigMessage);
    }
}
