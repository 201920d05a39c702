// Stand-in for kotlin.Unit under an invented name (lang.UnitValue): the single value INSTANCE.
package lang;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
