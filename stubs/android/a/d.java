/*
 * Stand-in for the data binding component type under the short name that the bindings in
 * com.landetro.vorsal.landetro.databinding take.
 */
package android.a;

import android.databinding.DataBindingComponent;

public interface d extends DataBindingComponent {
}
