package com.galneto.semv2;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class TabbedPagerAdapter extends FragmentStateAdapter {
	public final androidx.fragment.app.z_2 activity;

	public TabbedPagerAdapter(androidx.fragment.app.z_2 activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return 3;
	}

	// Pages 0 to 2 (tags f0 to f2): the files to validate, their history, and the details of one file.
	@Override
	public androidx.fragment.app.Fragment createFragment(int position) {
		switch (position) {
			case 0:
				return new FichierListFragment();
			case 1:
				return new FichierHistoFragment();
			default:
				return new com.galneto.semv2.fragments.FichierDetailsFragment(null, this.activity);
		}
	}
}
