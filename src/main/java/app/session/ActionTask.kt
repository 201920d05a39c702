/*
 * Runs one of several actions chosen by the kind number fixed at construction, with arg0, arg1 and
 * flag as that action's inputs. k() handles kind 0 itself and returns true; every other kind goes
 * through runAction() and then returns l_2.a. The default branch of runAction() (kind 4 from the
 * third constructor, or any kind other than 1 to 3) applies new settings to a connection under two
 * locks. It then shifts each open stream's f counter by the change, outside those locks.
 */
package app.session

import java.io.IOException
import tc.l_2

class ActionTask : ed.j_2<Any?>, dd.a_2<Any?> {
    val kind: Int
    val arg0: Any?
    val flag: Boolean
    val arg1: Any?

    constructor(arg0: Any?, arg1: Any?, flag: Boolean, kind: Int) : super(0) {
        this.kind = kind
        this.arg0 = arg0
        this.arg1 = arg1
        this.flag = flag
    }

    constructor(flag: Boolean, arg0: Any?, arg1: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.flag = flag
        this.arg0 = arg0
        this.arg1 = arg1
    }

    constructor(arg0: ee.k_2?, arg1: ee.a0_2?) : super(0) {
        this.kind = 4
        this.arg0 = arg0
        this.flag = false
        this.arg1 = arg1
    }

    override fun k(): Any? {
        when (kind) {
            0 -> {
                val state = arg0 as InputState
                val target = arg1 as d1.l_2
                // flag is inverted here, so only a task built with flag false may ask for the
                // keyboard.
                val requestKeyboard = !flag
                // Without focus only target.a() runs; with focus, ShowKeyboard is sent only when a
                // session exists and its a() returns true.
                if (!state.hasFocus()) {
                    target.a()
                } else if (requestKeyboard) {
                    val session = state.inputSession
                    if (session != null && session.a()) {
                        (session.b as g2.j0_2).a(g2.g0_2.ShowKeyboard)
                    }
                }
                return true
            }
            else -> runAction()
        }
        return l_2.a
    }

    fun runAction() {
        when (kind) {
            1 -> {
                val d = arg0 as j0.n1_2
                // With flag false kind 1 does nothing; otherwise the launch happens only if the
                // Closed check returns true.
                if (flag) {
                    if (d.a.d.invoke(j0.o1_2.Closed) as Boolean) {
                        ja.y0_2.l0(arg1 as od.a0_2, null, 0, j0.c1_2(d, null), 3)
                    }
                }
            }

            2 -> {
                if (flag) {
                    val d = arg0 as u4.c_2
                    val id = arg1 as String
                    d.a.d(id)
                }
            }

            3 -> {
                (arg0 as i4.n_2).e(arg1 as i4.k_2)
            }

            else -> {
                // Reached for kind 4 and for any kind not matched above.
                val reader = arg0 as ee.k_2
                val clearPrevious = flag
                var settings = arg1 as ee.a0_2
                val applied = ed.v_2<Any?>()
                val connection = reader.b
                var delta = 0L
                var streams: Array<ee.w_2>? = null
                // Locks are taken as connection.K, then connection; the write to K below runs
                // after the inner lock is released but while K is still held.
                synchronized(connection.K) {
                    synchronized(connection) {
                        val oldSettings = connection.E
                        // Unless the previous settings are cleared, the new ones are merged on top of them.
                        if (!clearPrevious) {
                            val merged = ee.a0_2()
                            merged.b(oldSettings)
                            merged.b(settings)
                            settings = merged
                        }
                        applied.a = settings
                        // Computed as Long: with an old a() of 65535 and a new one of 100000,
                        // delta is 34465.
                        delta = settings.a().toLong() - oldSettings.a()
                        // The streams are copied while locked, so the later loop never reads the
                        // live map; with a zero delta or no streams, nothing is copied and the
                        // loop is skipped.
                        if (delta != 0L && !connection.c.isEmpty()) {
                            streams = connection.c.values.toTypedArray()
                        }
                        connection.E = applied.a as ee.a0_2
                        ae.c_2.c(connection.w, connection.d + " onSettings", v.t0_2(connection, applied, 17))
                    }
                    try {
                        connection.K.b(applied.a as ee.a0_2)
                    } catch (ex: IOException) {
                        connection.d(ex)
                    }
                }

                // Each stream is locked on its own, and waiters on its monitor are woken only when
                // the value grew.
                streams?.forEach { w ->
                    synchronized(w) {
                        w.f += delta
                        if (delta > 0L) {
                            (w as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
        }
    }
}
