// Stand-in for androidx.databinding's DataBindingComponent (the data binding runtime is not served):
// the generated bindings pass it through; this project binds no adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
