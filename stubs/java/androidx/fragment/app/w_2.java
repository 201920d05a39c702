// Stand-in for a minified androidx.fragment.app.Fragment (androidx.fragment.app.w_2): the real Fragment, whose
// lifecycle callbacks call the minified hooks (u onAttach, v onCreate, w onCreateView, H onViewCreated,
// D onResume, C onPause, G onStop, x onDestroyView, y onDestroy, z onDetach); K/L/M/g/i/l are its accessors.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class w_2 extends Fragment {
    /** mCalled: the minified subclasses set it where the shrinker inlined the super call. */
    public boolean R;
    /** mFragmentManager: the manager it is attached to, null once detached. */
    public FragmentManager F;

    // hooks; u and v are called through by the subclasses, the others stand after the real callback
    public void u(Context context) {
        super.onAttach(context);
    }

    public void v(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void H(View view) {
    }

    public void D() {
    }

    public void C() {
    }

    public void G() {
    }

    public void x() {
    }

    public void z() {
    }

    public void y() {
    }

    // accessors
    /** requireActivity(), as the host's own type (a z_2, FichierActivity, MainActivity ...). */
    @SuppressWarnings("unchecked")
    public final <T extends FragmentActivity> T K() {
        return (T) requireActivity();
    }

    public final Context L() {
        return requireContext();
    }

    public final View M() {
        return requireView();
    }

    public final FragmentActivity g() {
        return getActivity();
    }

    /** startActivity(intent). */
    public final void W(android.content.Intent intent) {
        startActivity(intent);
    }

    public final Context i() {
        return getContext();
    }

    public final Resources l() {
        return getResources();
    }

    /** The transition setters (enter, exit, reenter, return); a subclass may write its own. */
    public void P(Object transition) {
        setEnterTransition(transition);
    }

    public void Q(Object transition) {
        setExitTransition(transition);
    }

    public void T(Object transition) {
        setReenterTransition(transition);
    }

    public void U(Object transition) {
        setReturnTransition(transition);
    }

    /** setHasOptionsMenu(true), the shrinker's form without argument. */
    public final void R() {
        setHasOptionsMenu(true);
    }

    // the real callbacks
    @Override
    public final void onAttach(Context context) {
        F = getParentFragmentManager();
        u(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        v(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        H(view);
    }

    @Override
    public final void onResume() {
        super.onResume();
        D();
    }

    @Override
    public final void onPause() {
        super.onPause();
        C();
    }

    @Override
    public final void onStop() {
        super.onStop();
        G();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        x();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        y();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        F = null;
        z();
    }
}
