// Stand-in for protobuf-lite ExtensionRegistryLite (obfuscated): a() = getEmptyRegistry().
package k.e.f;

public final class l_2 {
    private static final l_2 EMPTY = new l_2();

    public static l_2 a() {
        return EMPTY;
    }
}
