// Stand-in for protobuf-lite MessageLiteOrBuilder (obfuscated): h() = getDefaultInstanceForType().
package k.e.f;

public interface n0 {
    m0 h();
}
