// Stand-in for kotlin.jvm.internal.Ref.LongRef under an invented name (lang.LongHolder): a mutable long, value.
package lang;

public final class LongHolder {
    public long value;
}
