/*
 * Stand-in for the cocos2d-x 2.x engine's activity. The engine is native code that is not rebuilt
 * here, so this is a plain Activity with no GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
