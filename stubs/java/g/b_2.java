// Stand-in for a minified androidx.appcompat.app.ActionBar (g.b_2): an ActionBar that hands every call to the
// activity's real one (of = wrap it); u = show, f = hide, n = setDisplayShowTitleEnabled, q = setHomeButtonEnabled(true)
// (the last two read from the screens that call them after their drawer toggle).
package g;

import androidx.appcompat.app.ActionBar;

public final class b_2 extends ActionBar {
    public final ActionBar a;

    private b_2(ActionBar actionBar) {
        this.a = actionBar;
    }

    public static b_2 of(ActionBar actionBar) {
        return actionBar == null ? null : actionBar instanceof b_2 ? (b_2) actionBar : new b_2(actionBar);
    }

    public final void u() {
        a.show();
    }

    public final void f() {
        a.hide();
    }

    public final void n(boolean showTitle) {
        a.setDisplayShowTitleEnabled(showTitle);
    }

    public final void q() {
        a.setHomeButtonEnabled(true);
    }

    @Override
    public void setCustomView(android.view.View p0) {
        a.setCustomView(p0);
    }

    @Override
    public void setCustomView(android.view.View p0, androidx.appcompat.app.ActionBar.LayoutParams p1) {
        a.setCustomView(p0, p1);
    }

    @Override
    public void setCustomView(int p0) {
        a.setCustomView(p0);
    }

    @Override
    public void setIcon(int p0) {
        a.setIcon(p0);
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable p0) {
        a.setIcon(p0);
    }

    @Override
    public void setLogo(int p0) {
        a.setLogo(p0);
    }

    @Override
    public void setLogo(android.graphics.drawable.Drawable p0) {
        a.setLogo(p0);
    }

    @Override
    public void setListNavigationCallbacks(android.widget.SpinnerAdapter p0, androidx.appcompat.app.ActionBar.OnNavigationListener p1) {
        a.setListNavigationCallbacks(p0, p1);
    }

    @Override
    public void setSelectedNavigationItem(int p0) {
        a.setSelectedNavigationItem(p0);
    }

    @Override
    public int getSelectedNavigationIndex() {
        return a.getSelectedNavigationIndex();
    }

    @Override
    public int getNavigationItemCount() {
        return a.getNavigationItemCount();
    }

    @Override
    public void setTitle(java.lang.CharSequence p0) {
        a.setTitle(p0);
    }

    @Override
    public void setTitle(int p0) {
        a.setTitle(p0);
    }

    @Override
    public void setSubtitle(java.lang.CharSequence p0) {
        a.setSubtitle(p0);
    }

    @Override
    public void setSubtitle(int p0) {
        a.setSubtitle(p0);
    }

    @Override
    public void setDisplayOptions(int p0) {
        a.setDisplayOptions(p0);
    }

    @Override
    public void setDisplayOptions(int p0, int p1) {
        a.setDisplayOptions(p0, p1);
    }

    @Override
    public void setDisplayUseLogoEnabled(boolean p0) {
        a.setDisplayUseLogoEnabled(p0);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean p0) {
        a.setDisplayShowHomeEnabled(p0);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean p0) {
        a.setDisplayHomeAsUpEnabled(p0);
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean p0) {
        a.setDisplayShowTitleEnabled(p0);
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean p0) {
        a.setDisplayShowCustomEnabled(p0);
    }

    @Override
    public void setBackgroundDrawable(android.graphics.drawable.Drawable p0) {
        a.setBackgroundDrawable(p0);
    }

    @Override
    public android.view.View getCustomView() {
        return a.getCustomView();
    }

    @Override
    public java.lang.CharSequence getTitle() {
        return a.getTitle();
    }

    @Override
    public java.lang.CharSequence getSubtitle() {
        return a.getSubtitle();
    }

    @Override
    public int getNavigationMode() {
        return a.getNavigationMode();
    }

    @Override
    public void setNavigationMode(int p0) {
        a.setNavigationMode(p0);
    }

    @Override
    public int getDisplayOptions() {
        return a.getDisplayOptions();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab newTab() {
        return a.newTab();
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0) {
        a.addTab(p0);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0, boolean p1) {
        a.addTab(p0, p1);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0, int p1) {
        a.addTab(p0, p1);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0, int p1, boolean p2) {
        a.addTab(p0, p1, p2);
    }

    @Override
    public void removeTab(androidx.appcompat.app.ActionBar.Tab p0) {
        a.removeTab(p0);
    }

    @Override
    public void removeTabAt(int p0) {
        a.removeTabAt(p0);
    }

    @Override
    public void removeAllTabs() {
        a.removeAllTabs();
    }

    @Override
    public void selectTab(androidx.appcompat.app.ActionBar.Tab p0) {
        a.selectTab(p0);
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getSelectedTab() {
        return a.getSelectedTab();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getTabAt(int p0) {
        return a.getTabAt(p0);
    }

    @Override
    public int getTabCount() {
        return a.getTabCount();
    }

    @Override
    public int getHeight() {
        return a.getHeight();
    }

    @Override
    public void show() {
        a.show();
    }

    @Override
    public void hide() {
        a.hide();
    }

    @Override
    public boolean isShowing() {
        return a.isShowing();
    }

    @Override
    public void addOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener p0) {
        a.addOnMenuVisibilityListener(p0);
    }

    @Override
    public void removeOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener p0) {
        a.removeOnMenuVisibilityListener(p0);
    }

    @Override
    public void setStackedBackgroundDrawable(android.graphics.drawable.Drawable p0) {
        a.setStackedBackgroundDrawable(p0);
    }

    @Override
    public void setHomeButtonEnabled(boolean p0) {
        a.setHomeButtonEnabled(p0);
    }

    @Override
    public android.content.Context getThemedContext() {
        return a.getThemedContext();
    }

    @Override
    public boolean isTitleTruncated() {
        return a.isTitleTruncated();
    }

    @Override
    public void setHomeAsUpIndicator(android.graphics.drawable.Drawable p0) {
        a.setHomeAsUpIndicator(p0);
    }

    @Override
    public void setHomeAsUpIndicator(int p0) {
        a.setHomeAsUpIndicator(p0);
    }

    @Override
    public void setHomeActionContentDescription(java.lang.CharSequence p0) {
        a.setHomeActionContentDescription(p0);
    }

    @Override
    public void setHomeActionContentDescription(int p0) {
        a.setHomeActionContentDescription(p0);
    }

    @Override
    public void setHideOnContentScrollEnabled(boolean p0) {
        a.setHideOnContentScrollEnabled(p0);
    }

    @Override
    public boolean isHideOnContentScrollEnabled() {
        return a.isHideOnContentScrollEnabled();
    }

    @Override
    public int getHideOffset() {
        return a.getHideOffset();
    }

    @Override
    public void setHideOffset(int p0) {
        a.setHideOffset(p0);
    }

    @Override
    public void setElevation(float p0) {
        a.setElevation(p0);
    }

    @Override
    public float getElevation() {
        return a.getElevation();
    }

    @Override
    public void setShowHideAnimationEnabled(boolean p0) {
        a.setShowHideAnimationEnabled(p0);
    }

    @Override
    public void setWindowTitle(java.lang.CharSequence p0) {
        a.setWindowTitle(p0);
    }
}
