// Stand-in for kotlin.jvm.internal.Ref.FloatRef under an invented name (lambdas.FloatHolder): a mutable float, element.
package lambdas;

public final class FloatHolder {
    public float element;
}
