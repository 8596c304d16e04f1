// Stand-in for Glide 4 BaseRequestOptions (obfuscated): options a request builder is applied with.
package k.b.a.p;

public class a<T> {
}
