// Stand-in for Facebook Conceal's Entity (com.facebook.crypto): names what is encrypted; the name
// is bound to the ciphertext, so it must be the same to decrypt.
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public final class Entity {

    private final byte[] bytes;

    private Entity(String name) {
        bytes = name.getBytes(StandardCharsets.UTF_8);
    }

    public static Entity create(String name) {
        return new Entity(name);
    }

    byte[] getBytes() {
        return bytes.clone();
    }
}
