/*
 * Android Application subclass whose onCreate runs only the superclass setup and a
 * getApplicationContext call.
 */
package com.galneto.lib;

import android.app.Application;

public class MyApplication extends Application {
	
	@Override
	public final void onCreate() {
		super.onCreate();
		this.getApplicationContext();
	}
}
