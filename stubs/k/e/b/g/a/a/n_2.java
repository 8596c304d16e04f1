// Stand-in for Play Core's generated component (obfuscated): field f provides the one AppUpdateManager, a() = get().
package k.e.b.g.a.a;

public final class n_2 {
    public final Provider f;

    public n_2(f module) {
        this.f = new Provider(module);
    }

    public static final class Provider {
        private final f module;
        private a instance;

        Provider(f module) {
            this.module = module;
        }

        public synchronized a a() {
            if (instance == null) instance = new a(module.context);
            return instance;
        }
    }
}
