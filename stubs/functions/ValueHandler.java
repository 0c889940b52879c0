// Stand-in for the language runtime's one-argument function type.
package functions;

public interface ValueHandler {
    Object invoke(Object obj);
}
