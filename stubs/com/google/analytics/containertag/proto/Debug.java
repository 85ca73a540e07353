// Stand-in for com.google.analytics.containertag.proto.Debug (Google Tag Manager's debug protos):
// DebugEvents with its repeated event field, and the message types package unnamed appends to
// arrays. Messages carry no fields of their own here.
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;

public final class Debug {
    private Debug() {
    }

    public static final class DebugEvents extends MessageNano {
        public EventInfo[] event = new EventInfo[0];

        public DebugEvents clear() {
            event = new EventInfo[0];
            return this;
        }

        @Override
        protected void writeTo(ByteArrayOutputStream out) {
            // Field 1, length-delimited: a tag byte, the length, then the event's bytes.
            for (EventInfo e : event) {
                byte[] bytes = toByteArray(e);
                out.write(0x0A);
                out.write(bytes.length);
                out.write(bytes, 0, bytes.length);
            }
        }
    }

    public static final class EventInfo extends MessageNano {
        @Override
        protected void writeTo(ByteArrayOutputStream out) {
        }
    }

    public static final class ResolvedFunctionCall {
    }

    public static final class ResolvedProperty {
    }

    public static final class ResolvedRule {
    }
}
