// Stand-in for androidx.databinding DataBindingComponent under its obfuscated name.
package i.l;

public interface c {
}
