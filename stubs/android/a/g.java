/*
 * Stand-in for the data binding runtime's ViewDataBinding under the short names that the bindings
 * in com.landetro.vorsal.landetro.databinding call. Each member hands on to the real
 * android.databinding.ViewDataBinding of com.android.databinding:library.
 */
package android.a;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public abstract class g extends ViewDataBinding {

    protected g(d bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * The layouts included in a binding's layout.
     */
    protected static class b_2 extends IncludedLayouts {
        public b_2(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    protected static Object[] a(d bindingComponent, View root, int numBindings,
                                b_2 includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    protected void a(View root) {
        setRootTag(root);
    }

    protected static void a(g other) {
        executeBindingsOn(other);
    }

    protected void b(g binding) {
        setContainedBinding(binding);
    }

    protected void e() {
        requestRebind();
    }

    protected abstract void b();

    public abstract boolean c();

    @Override
    protected void executeBindings() {
        b();
    }

    @Override
    public boolean hasPendingBindings() {
        return c();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
