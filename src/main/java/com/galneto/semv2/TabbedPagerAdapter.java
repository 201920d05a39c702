package com.galneto.semv2;

public final class TabbedPagerAdapter extends androidx.viewpager2.adapter.e_2 {
	public final androidx.fragment.app.z_2 activity;

	public TabbedPagerAdapter(androidx.fragment.app.z_2 activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return 3;
	}
}
