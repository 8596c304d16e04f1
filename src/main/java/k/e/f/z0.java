/*
 * Generic interface of seven operations on values of type T; d may throw i_2.c.
 */
package k.e.f;

public interface z0<T> {
    boolean a(T message, T other);

    int b(T message);

    void c(T message, T other);

    void d(T message, p1 target) throws i_2.c;

    void e(T message);

    boolean f(T message);

    int g(T message);
}
