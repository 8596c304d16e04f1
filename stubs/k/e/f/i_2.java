// Stand-in for protobuf-lite CodedOutputStream (obfuscated): only its OutOfSpaceException (c) is named.
package k.e.f;

import java.io.IOException;

public abstract class i_2 {
    public static class c extends IOException {
        public c(String message) {
            super(message);
        }
    }
}
