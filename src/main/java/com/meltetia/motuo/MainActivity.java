/*
 * Game activity that starts the GameInterface billing SDK and mutes the music stream when the SDK
 * reports music off. It restores the earlier volume only when the player confirms exit from the
 * back-key dialog. The static instance set in onCreate is the object that the exit callback and
 * test use. volumeBak carries the saved volume across the mute and across recreation.
 */
package com.meltetia.motuo;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import com.koogame.momoto_dx.MotorActivity;

import org.cocos2dx.lib.Cocos2dxLocalStorage;

public class MainActivity extends MotorActivity{

	public static MainActivity instance;
	public AudioManager am;
	/**
	 * Music volume read before any mute, written back on confirmed exit.
	 */
	int volumeBak;
	
	public void test(){
		instance.music();
	}

	public void musicState(){
		am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		volumeBak = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Flag 0 changes the volume without showing a volume panel.
		if(!GameInterface.isMusicEnabled()){
			am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		/**
		 * 初始化
		 */
		GameInterface.initializeApp(this);
		
		musicState();
		// A recreated activity keeps the volume saved before the mute, not the muted one.
		if (savedInstanceState != null) {
			volumeBak = savedInstanceState.getInt("volumeBak");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("volumeBak", volumeBak);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			// Consuming the back key keeps the default handling from closing the activity, so
			// leaving happens only through onConfirmExit.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exitGame() {
		/**
		 * 退出游戏
		 */
		GameInterface.exit(instance,
				new GameInterface.GameExitCallback() {

					@Override
					public void onConfirmExit() {
						instance.am.setStreamVolume(AudioManager.STREAM_MUSIC, volumeBak, 0);
						instance.finish();
					}

					@Override
					public void onCancelExit() {
					}
				});
	} 

	public void music(){
		if(GameInterface.isMusicEnabled()){
			// Stores the setting as the string "true" or "false" under the key soundSwith in
			// Cocos2d-x local storage.
			Cocos2dxLocalStorage.setItem("soundSwith", "true");
		}else{
			Cocos2dxLocalStorage.setItem("soundSwith", "false");
		}
	}
	
}
