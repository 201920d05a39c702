// Stand-in for kotlin.jvm.functions.Function0 under an invented name (functions.Action): invokeAction() is its invoke().
package functions;

public interface Action {
    Object invokeAction();
}
