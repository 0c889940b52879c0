// Stand-in for the lifecycle library's live-data observer (an obfuscated name that no registry
// serves): x_2 hands each value to a(Object).
package androidx.lifecycle;

public interface y_2 {
    void a(Object obj);
}
