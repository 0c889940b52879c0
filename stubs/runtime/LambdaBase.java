// Stand-in for the language runtime's lambda base class: it records the lambda's arity.
package runtime;

public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
