/*
 * Function-reference object for a no-argument "refresh" action bound to a coroutine scope, a
 * ViewModelEcritures and a loading state. Calling k builds a RefreshCoroutine from those three
 * values and passes it, with the scope, to ja.y0_2.l0. Equality and hashing use only the reference
 * metadata and never the captured values.
 */
package com.galneto.lib.activities;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshFunctionReference implements dd.a_2, ed.g_2, Serializable {
    public final od.a0_2 scope;
    public final ViewModelEcritures viewModel;
    public final p0.k1_2 $loadingState$delegate;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public RefreshFunctionReference(od.a0_2 coroutineScope, ViewModelEcritures viewModelEcritures, p0.k1_2 loadingState) {
        this.scope = coroutineScope;
        this.viewModel = viewModelEcritures;
        this.$loadingState$delegate = loadingState;
        // receiver, owner, name, signature and flags describe the referenced function and hold the
        // same values in every instance.
        this.receiver = ed.a_2.a;
        this.owner = ed.i_2.class;
        this.name = "refresh";
        this.signature = "ListeDesEcritures$refresh(Lkotlinx/coroutines/CoroutineScope;Lcom/galneto/lib/activities/ViewModelEcritures;Landroidx/compose/runtime/MutableState;)Lkotlinx/coroutines/Job;";
        this.flags = 4;
    }

    /**
     * All the compared fields are constants, so any two instances are equal whatever scope, view
     * model or state they captured.
     */
    public final boolean referenceEquals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshFunctionReference)) {
            return false;
        }
        RefreshFunctionReference other = (RefreshFunctionReference) obj;
        return flags == other.flags && Intrinsics.areEqual(receiver, other.receiver) && Intrinsics.areEqual(owner, other.owner)
                && name.equals(other.name) && signature.equals(other.signature);
    }

    public final int referenceHashCode() {
        // The hash is built step by step with a factor of 31: first receiver and owner (a null
        // counts as 0), then fg.c_2.h with name, then signature, a false flag and flags.
        int result = (receiver != null ? receiver.hashCode() : 0) * 31;
        result = (result + (owner != null ? owner.hashCode() : 0)) * 31;
        int withName = fg.c_2.h(name, result, 31);
        // 1237 is the hash code of Boolean false.
        return ((signature.hashCode() + withName) * 31 + 1237) * 961 + flags;
    }

    @Override
    public final boolean equals(Object obj) {
        return referenceEquals(obj);
    }

    @Override
    public final int getArity() {
        // Arity 0 matches k, which takes no arguments.
        return 0;
    }

    @Override
    public final int hashCode() {
        return referenceHashCode();
    }

    @Override
    public final Object k() {
        ViewModelEcritures viewModelEcritures = this.viewModel;
        p0.k1_2 loadingState = this.$loadingState$delegate;
        od.a0_2 coroutineScope = this.scope;
        ja.y0_2.l0(coroutineScope, null, 0, new RefreshCoroutine(viewModelEcritures, coroutineScope, loadingState, null), 3);
        return tc.l_2.a;
    }

    @Override
    public final String toString() {
        return ed.x_2.a(this);
    }
}
