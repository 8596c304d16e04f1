// Stand-in for protobuf-lite MessageLite (obfuscated): p() = toByteString().
package k.e.f;

public interface m0 extends n0 {
    g_2 p();
}
