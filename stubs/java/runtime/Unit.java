// Stand-in for kotlin.Unit under an invented name (runtime.Unit), for Kotlin files that write Unit.INSTANCE.
package runtime;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
