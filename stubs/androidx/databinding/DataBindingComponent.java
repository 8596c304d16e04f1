// Stand-in for androidx.databinding DataBindingComponent: the most derived of its three names, so it passes as each.
package androidx.databinding;

public interface DataBindingComponent extends i.l.DataBindingComponent {
}
