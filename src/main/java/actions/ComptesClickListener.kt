/*
 * One-argument function object whose variant picks the work: 0 only checks that the argument is a
 * ReceiverScope and returns Unit, while any other value builds an ActionResult from a list.
 */
package actions

import kotlin.jvm.internal.Lambda
import scope.ReceiverScope

class ComptesClickListener(@JvmField val variant: Int) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (variant) {
            0 -> {
                param as ReceiverScope
                return Unit
            }

            else -> {
                // Rebuilds an ActionResult from the values stored in the list
                val list = param as List<*>
                // The list needs an Int at index 0 and a Float at index 1, or the cast throws.
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return ActionResult(intValue, floatValue, SocieteAdapter(list, 5))
            }
        }
    }

    companion object {
        @JvmField
        val VOID_INSTANCE = ComptesClickListener(0)

        @JvmField
        val LIST_INSTANCE = ComptesClickListener(1)
    }
}
