// Stand-in for protobuf-lite ByteString (obfuscated): f = EMPTY; bytes compared by value.
package k.e.f;

import java.util.Arrays;

public final class g_2 {
    public static final g_2 f = new g_2(new byte[0]);
    private final byte[] bytes;

    private g_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g_2 && Arrays.equals(bytes, ((g_2) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
