/*
 * Lazily holds two volatile values, a and b, each filled at most once under the instance lock.
 * a(result) stores the given value only while a is unset and then sets b to g_2.f. b() fills b
 * from a.p() when a is set, otherwise from g_2.f. equals compares a values when both sides hold
 * one and b() results when neither does; otherwise it fills the empty side from the other's a.h()
 * before comparing.
 */
package k.e.f;

public class z {

    public volatile m0 a;
    public volatile g_2 b;

    static {
        l_2.a();
    }

    public m0 a(m0 result) {
        if (this.a == null) {
            synchronized (this) {
                if (this.a == null) {
                    try {
                        if (false) {
                            throw (w) null;
                        }
                        this.a = result;
                        b = g_2.f;
                    } catch (w e) {
                        this.a = result;
                        this.b = g_2.f;
                    }
                }
            }
        }
        return this.a;
    }

    public g_2 b() {
        if (b != null) return b;
        synchronized (this) {
            if (b != null) return b;
            this.b = (a == null ? g_2.f : a.p());
            return b;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal instances hashing alike whatever a and b hold.
        return 1;
    }

    @Override
    public boolean equals(Object it) {
        if (this == it) return true;

        if (!(it instanceof z)) return false;

        z that = (z) it;
        n0 value = this.a;
        n0 otherValue = that.a;
        if (value == null && otherValue == null) {
            return b().equals(that.b());
        } else if (value != null && otherValue != null) {
            return value.equals(otherValue);
        } else if (value != null) {
            return value.equals(that.a(value.h()));
        } else {
            return a(otherValue.h()).equals(otherValue);
        }
    }
}
