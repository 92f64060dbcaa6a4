package com.meltetia.motuo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.cocos2dx.moto38.Moto38;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would (CmgameApplication, then the launcher activity) and prints what
 * it set up. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(launcher, launch).setup();

		System.out.println("channel id: " + Moto38.mGameChannelID);
		System.out.println("IMEI: " + Moto38.instance.mIMEI);
		System.out.println("IMSI: " + Moto38.instance.mIMSI);
		System.out.println("MNO: " + Moto38.mMNO);
		System.out.println("soundSwith: " + Cocos2dxLocalStorage.getItem("soundSwith"));
	}
}
