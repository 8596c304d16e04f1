// Stand-in for androidx.databinding DataBindingComponent under a half-obfuscated name.
package i.l;

public interface DataBindingComponent extends c {
}
