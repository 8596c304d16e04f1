// Stand-in for Play Core's component holder (obfuscated): a_4 = the shared component, v = Dagger checkBuilderRequirement.
package k.e.b.f;

public final class a {
    public static k.e.b.g.a.a.n_2 a_4;

    public static <T> void v(T requirement, Class<T> clazz) {
        if (requirement == null) throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
    }
}
