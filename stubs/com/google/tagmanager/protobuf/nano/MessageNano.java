// Stand-in for com.google.tagmanager.protobuf.nano.MessageNano (the nano protobuf base class):
// a message writes its own bytes and toByteArray collects them.
package com.google.tagmanager.protobuf.nano;

import java.io.ByteArrayOutputStream;

public abstract class MessageNano {
    /** Writes this message's fields in protobuf wire format. */
    protected abstract void writeTo(ByteArrayOutputStream out);

    public static byte[] toByteArray(MessageNano msg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        msg.writeTo(out);
        return out.toByteArray();
    }
}
