// Stand-in for the language runtime's unit value: the one result of a function that returns none.
package core;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
