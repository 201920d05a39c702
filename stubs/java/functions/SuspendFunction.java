// Stand-in for a suspend lambda's Function2 under an invented name (functions.SuspendFunction): invoke(receiver,
// continuation). Not the real Function2, so that Kotlin implementers can name it without type arguments and Java ones
// beside a raw lambda base.
package functions;

public interface SuspendFunction {
    Object invoke(Object receiver, Object continuation);
}
