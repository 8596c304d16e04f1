// Stand-in for androidx.databinding ViewDataBinding: finds the bound views by tag/id/include and runs pending bindings.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;


public abstract class ViewDataBinding {
    private final View mRoot;
    private ViewDataBinding containingBinding;
    private boolean pendingRebind;
    private boolean executing;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent and localFieldCount are ignored here; the library keeps the component
        // and allocates one observer slot per local field.
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Whether a change of an observed local field needs a rebind; nothing observes fields here, so it is not called. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** No property-change callbacks are ever registered here. */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (pendingRebind) return;
        pendingRebind = true;
        // Posts to the root view's queue, whereas the library schedules the rebind as a
        // Choreographer frame callback.
        mRoot.post(() -> {
            pendingRebind = false;
            executePendingBindings();
        });
    }

    public void executePendingBindings() {
        if (containingBinding != null) containingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) included.containingBinding = this;
    }

    /** Root tag "layout/NAME_0" is index 0, tag "binding_N" is index N, ids come from viewsWithIds, includes are bound. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
                                    IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        }
        if (index < 0 && viewsWithIds != null && view.getId() > 0) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int next = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = findInclude(child, includes, index, next);
            if (include >= 0) {
                next = include + 1;
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(
                        component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(View child, IncludedLayouts includes, int parentIndex, int from) {
        if (includes == null || parentIndex < 0 || includes.layouts[parentIndex] == null || !(child.getTag() instanceof String)) return -1;
        String tag = (String) child.getTag();
        if (!tag.startsWith("layout/") || !tag.endsWith("_0")) return -1;
        String name = tag.substring("layout/".length(), tag.length() - 2);
        String[] layouts = includes.layouts[parentIndex];
        for (int i = from; i < layouts.length; i++) if (layouts[i].equals(name)) return i;
        return -1;
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
