/*
 * Application subclass whose only work is to classify the SIM's carrier with
 * TelephoneUtils.getProvidersType when the process starts, storing the TYPE_ constant in a static
 * field.
 */
package com.belvator.jisupiaoyi.egame;

import android.app.Application;
import android.content.Context;

public class CmgameApplication extends Application {
	public static Context mContext;
	public static boolean cuInit;
	
	
	private static int phoneType;

	public CmgameApplication(){
		
	}
	@Override
	public void onCreate() {
		super.onCreate();

		phoneType = TelephoneUtils.getProvidersType(this);
		
		
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		
	
	}

}
