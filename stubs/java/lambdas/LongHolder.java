// Stand-in for kotlin.jvm.internal.Ref.LongRef under an invented name (lambdas.LongHolder): a mutable long, element.
package lambdas;

public final class LongHolder {
    public long element;
}
