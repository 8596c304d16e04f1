// Stand-in for kotlinx-coroutines-android HandlerDispatcher (obfuscated): a type only.
package g.a.l1;

public abstract class b {
}
