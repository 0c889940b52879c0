// Stand-in for the language runtime's null checks: each throws when its value is missing.
package runtime;

public final class NullChecks {
    private NullChecks() {
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("Field " + name + " is used before it is initialized");
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter " + name + " is null");
        }
    }
}
