package com.galneto.lib.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galneto.lib.classes.Beneficiaire;
import com.galneto.semv2.fragments.SepaCompanyFragment;
import com.galneto.semv2.fragments.SepaIndividualFragment;

/**
 * Fragment operations are batched into one pending BackStackRecord that a() fills and b() commits
 * and then clears.
 */
public final class BeneficiaryPagerAdapter extends f5.a_2
{
    public final FragmentManager fragmentManager;
    public BackStackRecord currentTransaction = null;
    public Fragment currentFragment = null;
    public SepaIndividualFragment firstFragment;
    public SepaCompanyFragment secondFragment;
    public boolean finishingTransaction;
    public final int behavior;
    public final Beneficiaire beneficiary;

    public BeneficiaryPagerAdapter(FragmentManager fm, int behavior, Beneficiaire b)
    {
        this.fragmentManager = fm;
        this.behavior = behavior;
        this.beneficiary = b;
    }

    @Override
    public void a(Fragment f)
    {
        // Created lazily and reused until b() commits it, so several detaches share one
        // transaction.
        if (this.currentTransaction == null)
        {
            this.currentTransaction = new BackStackRecord(fragmentManager);
        }

        FragmentManager attachedManager = f.F;
        // Rejects a fragment whose F is set and differs from the pending transaction's q. The
        // transaction created above stays pending.
        if (attachedManager != null && attachedManager != this.currentTransaction.q)
        {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + f.toString() + " is already attached to a FragmentManager.");
        }

        // 6: detach operation
        this.currentTransaction.addOp(new FragmentTransaction.Op(6, f));
        final Fragment current = f;

        // Clears currentFragment so it never refers to a fragment that has just been detached.
        if (current.equals(this.currentFragment))
        {
            this.currentFragment = null;
        }
    }

    @Override
    public void b()
    {
        if (currentTransaction == null)
        {
            return;
        }

        // The flag stops a nested call from committing the same transaction again. finally resets
        // it even if the commit throws, but currentTransaction is then kept because the next
        // statement is skipped.
        if (!finishingTransaction)
        {
            try
            {
                this.finishingTransaction = true;
                // commit the pending transaction immediately, outside the back stack
                if (this.currentTransaction.g)
                {
                    throw new IllegalStateException("This transaction is already being added to the back stack");
                }
                this.currentTransaction.h = false;
                this.currentTransaction.q.y(this.currentTransaction, true);
            }
            finally
            {
                this.finishingTransaction = false;
            }
        }

        this.currentTransaction = null;
    }

    @Override
    public void c(ViewGroup container)
    {
        // The container must have an id. View.NO_ID fails at once.
        if (container.getId() == View.NO_ID)
        {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /**
     * Position 0 returns secondFragment and 1 returns firstFragment. Any other position, or a
     * field not yet assigned, gives null.
     */
    public Fragment getFragmentAt(int position)
    {
        switch (position)
        {
            case 0:
                return secondFragment;
            case 1:
                return firstFragment;
            default:
                break;
        }
        return null;
    }
}
