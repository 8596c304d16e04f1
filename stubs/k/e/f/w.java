// Stand-in for protobuf-lite InvalidProtocolBufferException (obfuscated).
package k.e.f;

import java.io.IOException;

public class w extends IOException {
    public w(String message) {
        super(message);
    }
}
