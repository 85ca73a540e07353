// Stand-in for com.google.analytics.midtier.proto.containertag.TypeSystem (Google Tag Manager's
// value proto): only Value, with the fields package unnamed's ValueConverter reads and writes.
package com.google.analytics.midtier.proto.containertag;

public final class TypeSystem {
    private TypeSystem() {
    }

    /** A typed value: type says which of the other fields holds it. */
    public static final class Value {
        public static final int STRING = 1;
        public static final int LIST = 2;
        public static final int MAP = 3;
        public static final int INTEGER = 4;
        public static final int BOOLEAN = 5;

        public int type;
        public String string;
        public long integer;
        public boolean boolean_;
        public Value[] listItem = new Value[0];
        public Value[] mapKey = new Value[0];
        public Value[] mapValue = new Value[0];
    }
}
