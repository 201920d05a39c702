/*
 * Click handler for the TabbedFichierActivity tabs. Codes 0 and 1 show page 0, and any other code
 * shows page 1 of the static viewPager, without smooth-scroll animation.
 */
package com.galneto.semv2;

import android.view.View;

public final class TabNavigationClickListener implements View.OnClickListener {
    public final int action;

    public TabNavigationClickListener(int i) {
        this.action = i;
    }

    @Override
    public void onClick(View view) {
        switch(this.action){
            default:{
                TabbedFichierActivity.viewPager.setCurrentItem(1, false);
                break;
            }
            case 1:{
                TabbedFichierActivity.viewPager.setCurrentItem(0, false);
                break;
            }
            case 0:{
                TabbedFichierActivity.viewPager.setCurrentItem(0, false);
            }

        }
    }
}
