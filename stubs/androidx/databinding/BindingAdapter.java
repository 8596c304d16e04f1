// Stand-in for androidx.databinding BindingAdapter: marks binding adapter methods (the bindings call them directly).
package androidx.databinding;

public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
