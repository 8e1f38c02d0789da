// Stand-in for androidx.databinding.InverseBindingListener (androidx.databinding:databinding-runtime, not served).
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
