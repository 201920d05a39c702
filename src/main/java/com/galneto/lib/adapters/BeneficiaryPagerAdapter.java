/*
 * Pager adapter that shows two SEPA beneficiary pages for one Beneficiaire: a company page and an
 * individual page. Each page is found by a tag built from the container id and position, so a
 * fragment the FragmentManager already holds is attached again instead of being recreated.
 * instantiateItem and a() add attach and detach steps to one shared pending transaction, and b()
 * commits it. c() checks that the container has an id, because the tags depend on it. The last
 * fragments created or reattached for positions 0 and 1 are kept for getFragmentAt.
 */
package com.galneto.lib.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galneto.lib.classes.Beneficiaire;
import com.galneto.semv2.fragments.SepaCompanyFragment;
import com.galneto.semv2.fragments.SepaIndividualFragment;

/**
 * Fragment operations are batched into one pending FragmentTransaction that a() fills and b() commits
 * and then clears.
 */
public final class BeneficiaryPagerAdapter extends f5.a_2
{
    /**
     * Manager that owns every transaction begun here. a() refuses fragments tied to another
     * manager.
     */
    public final FragmentManager fragmentManager;
    /**
     * Null when nothing is pending. a() or instantiateItem creates it when needed, and b() sets it
     * back to null.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Cleared in a() when the fragment it holds is detached.
     */
    public Fragment currentFragment = null;
    public SepaIndividualFragment firstFragment;
    public SepaCompanyFragment secondFragment;
    /**
     * True only while b() is committing, so a nested b() call skips the commit.
     */
    public boolean finishingTransaction;
    /**
     * Returned by getCount as the page count. Position 0 creates a company page, and every higher
     * position creates an individual page.
     */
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
        if (this.currentTransaction == null)
        {
            this.currentTransaction = fragmentManager.beginTransaction();
        }

        FragmentManager attachedManager = f.getFragmentManager();
        // Rejects a fragment whose manager is set and differs from the pending transaction's. The
        // transaction created above stays pending.
        if (attachedManager != null && attachedManager != this.fragmentManager)
        {
            throw new IllegalStateException("Cannot detach Fragment attached to a different FragmentManager. Fragment "
                    + f.toString() + " is already attached to a FragmentManager.");
        }

        // Detaching keeps the fragment in the manager, so instantiateItem can later find it by tag
        // and attach it again.
        this.currentTransaction.detach(f);
        final Fragment current = f;

        // Compared with equals, and only after the detach has been queued.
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

        if (!finishingTransaction)
        {
            try
            {
                // Set before the commit so that re-entry during commitNowAllowingStateLoss returns
                // without committing twice. The finally block resets it even if the commit throws.
                this.finishingTransaction = true;
                // commit the pending transaction immediately, outside the back stack
                this.currentTransaction.commitNowAllowingStateLoss();
            }
            finally
            {
                this.finishingTransaction = false;
            }
        }

        // Cleared even when a nested call skipped the commit. If the commit threw, this line is
        // not reached and the transaction stays set.
        this.currentTransaction = null;
    }

    @Override
    public void c(ViewGroup container)
    {
        // The tag built in instantiateItem contains the container id, so a container without an id
        // cannot be used.
        if (container.getId() == View.NO_ID)
        {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    /** One page per tab: the constructor gets the tab count. */
    @Override
    public int getCount()
    {
        return this.behavior;
    }

    /**
     * Page 0 is the company page (secondFragment), 1 the person page (firstFragment), both for the
     * beneficiary; a page already in the manager under its pager tag is attached again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        if (this.currentTransaction == null)
        {
            this.currentTransaction = fragmentManager.beginTransaction();
        }
        // For example, container id 42 at position 1 gives the tag android:switcher:42:1.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null)
        {
            this.currentTransaction.attach(fragment);
        }
        else
        {
            // Position 0 creates the company page. Every other position creates the individual
            // page.
            fragment = position == 0 ? new SepaCompanyFragment(beneficiary) : new SepaIndividualFragment(beneficiary);
            this.currentTransaction.add(container.getId(), fragment, name);
        }
        // Stored for getFragmentAt whether the fragment is new or was reattached.
        if (position == 0)
            this.secondFragment = (SepaCompanyFragment) fragment;
        else
            this.firstFragment = (SepaIndividualFragment) fragment;
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // A page matches a view only when the view is that fragment's own root view, compared by
        // identity.
        return ((Fragment) object).getView() == view;
    }

    public Fragment getFragmentAt(int position)
    {
        switch (position)
        {
            case 0:
                return secondFragment;
            case 1:
                return firstFragment;
            // Any other position, or a position not yet instantiated, gives null.
            default:
                break;
        }
        return null;
    }
}
