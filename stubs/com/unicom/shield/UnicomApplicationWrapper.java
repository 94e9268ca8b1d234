package com.unicom.shield;

import android.app.Application;

/**
 * Stand-in for the Unicom shield's application wrapper (an operator SDK that is not served): a
 * plain Application that MyApplication extends.
 */
public class UnicomApplicationWrapper extends Application {
}
