// Stand-in for androidx.databinding Bindable: a marker on bindable fields.
package androidx.databinding;

public @interface Bindable {
}
