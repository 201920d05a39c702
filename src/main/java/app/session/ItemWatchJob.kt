/*
 * Watches a single pointer for the owner. State 0 awaits z2_2.c for the first item and calls
 * owner.onDown(). The job then keeps awaiting change batches from scope.a on the Main pass. When
 * no change in a batch matches the first item's key with d set, it calls owner.onUp() and ends.
 * The arg and item fields carry the scope and the first item across each suspension.
 */
package app.session

import p1.j0_2
import p1.j_2
import p1.k_2
import p1.w_2
import p1.x_2
import app.scroll2.z2_2
import tc.l_2
import xc.e_2

class ItemWatchJob(val owner: FadeOwner, completion: e_2<*>?) : zc.h_2(completion), dd.e_2<Any?, Any?, Any?> {
    var label = 0
    var arg: Any? = null
    /**
     * Holds the first item so a resume in label 2 can compare later changes against it.
     */
    var item: x_2? = null

    override fun create(value: Any?, completion: e_2<*>): e_2<*> {
        val job = ItemWatchJob(owner, completion)
        job.arg = value
        return job
    }

    override fun invoke(scope: Any?, value: Any?): Any? =
        (create(scope as j0_2, value as e_2<*>) as ItemWatchJob).invokeSuspend(l_2.a)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = yc.a_2.COROUTINE_SUSPENDED
        var value = result
        val scope: j0_2
        val item: x_2
        // Label 2 resumes with a change batch and goes straight to the loop.
        if (label == 2) {
            item = this.item as x_2
            scope = arg as j0_2
            r7.f_2.S(value)
        } else {
            if (label == 1) {
                scope = arg as j0_2
                r7.f_2.S(value)
            } else if (label == 0) {
                r7.f_2.S(value)
                scope = arg as j0_2
                arg = scope
                label = 1
                value = z2_2.c(scope, this, 3)
                if (value === suspended) {
                    return suspended
                }
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            item = value as x_2
            val position = item.c

            // onDown runs once, before the first batch is awaited; onUp runs once, when the loop
            // ends.
            owner.onDown()
            arg = scope
            this.item = item
            label = 2
            value = scope.a(k_2.Main, this)
            if (value === suspended) {
                return suspended
            }
        }

        // Keep waiting while the pointer that went down is still pressed.
        while (true) {
            val changes = (value as j_2).a
            var stillPressed = false
            for (i in 0 until changes.size) {
                val element = changes[i] as x_2
                // A match needs both w_2.a to accept the two keys and d to be set on the change;
                // an empty batch counts as released.
                if (w_2.a(element.a, item.a) && element.d) {
                    stillPressed = true
                    break
                }
            }
            if (!stillPressed) {
                owner.onUp()
                return l_2.a
            }
            // Both fields are stored again before each await so that label 2 can rebuild its
            // locals.
            arg = scope
            this.item = item
            label = 2
            value = scope.a(k_2.Main, this)
            if (value === suspended) {
                return suspended
            }
        }
    }
}
