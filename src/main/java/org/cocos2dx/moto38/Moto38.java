/*
 * Hosts the game as a Cocos2d-x activity that keeps the screen on, reads the channel ID from app
 * metadata, and collects the IMEI, the IMSI and a carrier name before it initializes the
 * MarketLogic singleton. Lifecycle events go on to MarketLogic. The static pay and stat calls
 * forward to MarketLogic, and the static playVideo call reaches this activity through the static
 * instance set in onCreate. A video plays as a view on top of the window's decor view until its
 * finish callback removes it.
 */
package org.cocos2dx.moto38;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.base.adapter.ITelephoneManager;
import com.base.adapter.TelephoneManagerFactor;
import com.koogame.market.MarketLogic;
import com.koogame.market.NativeUtil;
import com.meltetia.motuo.MainActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Moto38 extends Cocos2dxActivity implements VideoView.OnFinishListener {
	
	/**
	 * When the channel ID equals this value, getIMSI reads the SIM through the ITelephoneManager
	 * adapter instead of the platform TelephonyManager.
	 */
	public static final int AORA_BASEFRAME_ID = 0x037f;
	public static int mGameChannelID = 0;
	
	/**
	 * Set in onCreate, and the static entry points use it to reach the activity.
	 */
	public static Moto38 				instance = null;
	
	private static boolean isPayFlag = false;
	
	public String mIMEI;
    public String mIMSI;
    /**
     * Null when the IMSI prefix matches none of the carrier codes in getMNO.
     */
    public static String mMNO = "";
    
    VideoView videoView;
    ViewGroup group;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //屏幕长亮
        instance = this;
        
      //在代码中获取渠道ID等信息
        mGameChannelID = NativeUtil.getAppInterMeta(this,"TD_CHANNEL_ID");
        // The decor view is the parent that showVideo adds the video overlay to.
        group = (ViewGroup) getWindow().getDecorView();
        Log.v("123", "onCreate/Thread:"+Thread.currentThread().getName());
        
        mIMEI = getIMEI();
        mIMSI = getIMSI();
        mMNO = getMNO();
        
        // MarketLogic is initialized last, after the channel and identifier fields have been
        // filled.
        MarketLogic.getInstance().init(instance);
    }
    
    public static void pay(String paycode){
    	MarketLogic.getInstance().marketLogic(paycode);
    }
    
    /**
     * Implemented in native code and receives the result of a payment.
     */
    public static native void payCB(String paycode, boolean result,String payNumber);
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        MarketLogic.getInstance().onDestroy();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
		MarketLogic.getInstance().onPause();
    }
    
    @Override
    protected void onResume() {
         super.onResume();
         MarketLogic.getInstance().onResume();
         // Requires MainActivity.instance to be non-null whenever this activity resumes.
         MainActivity.instance.music();
    }
    
    /**
	 * 获取IMEI号
	 * */
	public String getIMEI()
	{
		String IMEI;
		if(mGameChannelID != AORA_BASEFRAME_ID){
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = telephonyManager.getDeviceId();
		}
		else{
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			IMEI = telephonyManager.getDeviceId();
		}
        // A null or blank device ID is replaced by a fixed fallback, so callers never receive
        // null.
        if(IMEI == null || IMEI.trim().equals("")){
        	IMEI = "1234567890";
        }
       return IMEI;
	}
	
	/**
	 * Works by reflection, and any failure leaves null. Slot 0 is tried first, then slot 1 if slot
	 * 0 is empty.
	 */
	private String getQualcommDoubleSimIMSI(){
		
		String imsi = null;
        // 高通的双卡api
        Class<?> MSimTelephonyClass = null;
        Method getSubscriberIdMethod = null;
        Object telephonyObj = null;
        try {
            MSimTelephonyClass = Class.forName("android.telephony.MSimTelephonyManager");
            telephonyObj = getSystemService("phone_msim");
            getSubscriberIdMethod = MSimTelephonyClass.getMethod("getSubscriberId", int.class);
            
            // 先取卡槽0，为空再取卡槽1
            imsi = (String) getSubscriberIdMethod.invoke(telephonyObj, 0);
            if (imsi == null || imsi.equals("")){
                imsi = (String) getSubscriberIdMethod.invoke(telephonyObj, 1);
            }            
        } catch (Exception e) {
        }
		return imsi;
	}

	/**
	 * 获取MTK双卡中其中一个SIM的IMSI
	 * */
	private String getMtkDoubleSimIMSI() {
	    String imsi = null;
	    try {
	        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	        Class<?> c = Class.forName("com.android.internal.telephony.Phone");
	        // simId 1 or 2
	        for(int i = 1; i < 3 && imsi == null; i++) {
		        Field field = c.getField("GEMINI_SIM_"+i);
		        field.setAccessible(true);
		    	int simId = (Integer) field.get(null);
		        
		        Method m = TelephonyManager.class.getDeclaredMethod("getSubscriberIdGemini", Integer.TYPE);
	        	imsi = (String) m.invoke(tm, simId);
	        }
	    } catch (Exception e) {
	    }
	    return imsi;
	}

	/**
	 * 获取IMSI
	 * */
	public String getIMSI()
	{
        String IMSI = null;
		if(mGameChannelID != AORA_BASEFRAME_ID){
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// The subscriber ID is read only when the SIM reports READY.
			IMSI =(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) ? telephonyManager.getSubscriberId() : null;		//无卡的话，填null
		}
		else{
			ITelephoneManager baseFrameTelephonyManager = TelephoneManagerFactor.getInstance(instance).create();
			IMSI =(baseFrameTelephonyManager.getSimState()== TelephonyManager.SIM_STATE_READY) ? baseFrameTelephonyManager.getSubscriberId() : null;//无卡的话，填null
			
		}
		// If the standard read gives null, the fallback chain tries the Qualcomm reflection first
		// and then the MTK one.
		if (IMSI == null)
			IMSI = getQualcommDoubleSimIMSI();
		
		if (IMSI == null){
			IMSI = getMtkDoubleSimIMSI();
		}

    	// A non-null result is guaranteed, so getMNO can call startsWith safely. If every source
    	// fails, fifteen zeros are returned and getMNO yields null.
    	if(IMSI == null || IMSI.equals("")){
          	IMSI ="000000000000000";
        }
		return IMSI;
	}
	
	public String getMNO()
	{
        // Queries the IMSI again instead of reading mIMSI. For example, "46001..." maps to
        // ChinaUnicom and "46005..." maps to ChinaTelecom.
        String mno = getIMSI();
        
    	if(mno.startsWith("46000") || mno.startsWith("46002") || mno.startsWith("46007"))
    		mno = "ChinaMobile";
	    else if (mno.startsWith("46001"))
	    	mno = "ChinaUnicom";
	    else if (mno.startsWith("46003") || mno.startsWith("46005"))
	    	mno = "ChinaTelecom";
    	else
    		mno = null;
    	
		return mno;
	}
	
	public static void stat(String event, String key, String value){
		MarketLogic.getInstance().stat(event, key, value);
	}
	
	public static void playVideo(final String name) {
		// Does nothing before onCreate has set instance.
		if (instance == null) {
			return;
		}
		// The view changes are posted to the UI thread so this method can be called from any
		// thread.
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				instance.showVideo(name);
				
			}
		});
	}
	
	private void showVideo(String name){
		Log.i("videoView", "name="+name);
		videoView = new VideoView(this);
		videoView.setOnFinishListener(this);
		// If the asset cannot be opened, the stack trace is printed and the view is still added.
		try {
			AssetFileDescriptor afd = getAssets().openFd(name);
			videoView.setVideo(afd);
		} catch (IOException e) {
			e.printStackTrace();
		}
		group.addView(videoView);
		// Places the video surface above the game's surface.
		videoView.setZOrderMediaOverlay(true);
	}

	@Override
	public void onVideoFinish() {
		// Removes the overlay and drops the reference, so the next playVideo builds a fresh view.
		group.removeView(videoView);
		videoView = null;
	}
}
