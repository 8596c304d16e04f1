// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker (obfuscated): a parameter type only, never instantiated.
package n.q.c;

public final class f {
    private f() {
    }
}
