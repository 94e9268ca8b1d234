/*
 * Application subclass that only delegates onCreate to UnicomApplicationWrapper, so that wrapper's
 * start-up runs for the process.
 */
package com.belvator.jisupiaoyi.egame;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper {
	   @Override
	    public void onCreate() {
	        super.onCreate();
	    }

}
