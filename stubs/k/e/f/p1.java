// Stand-in for protobuf-lite Writer (obfuscated): a type only.
package k.e.f;

public interface p1 {
}
