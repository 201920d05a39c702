// Stand-in for WorkManager's ConstraintsState and its ConstraintsMet (app.session2.SourceState and DefaultState): the
// real types.
package app.session2

typealias SourceState = androidx.work.impl.constraints.ConstraintsState

typealias DefaultState = androidx.work.impl.constraints.ConstraintsState.ConstraintsMet
