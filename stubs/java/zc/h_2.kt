// Stand-in for a minified kotlin.coroutines.jvm.internal.RestrictedSuspendLambda (zc.h_2): a suspend lambda's frame of
// arity 2, run and resumed as zc.i_2's.
package zc

abstract class h_2(completion: xc.e_2<*>?) : i_2(2, completion)
