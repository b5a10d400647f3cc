/*
 * Game activity that loads the native "game" library and builds the GL view. On creation it gives
 * itself as the context to the payment SDK wrappers and sets DCAgent's report mode, and it reports
 * resume and pause to DCAgent.
 */
package com.midetia.jianfeng;

import android.content.Context;
import android.os.Bundle;

import com.dataeye.DCAgent;
import com.midetia.pay.MidetiaPlanePay;
import com.midetia.pay.PaySdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.MofunSdk;

public class Plane extends Cocos2dxActivity{
    public static Context mStaticcontext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the SetContext calls below, which all receive this same activity; the pay
        // wrappers cast it to Activity.
        mStaticcontext = this;
        DCAgent.setReportMode(1);

		PaySdk.SetContext(mStaticcontext);
		MidetiaPlanePay.SetContext(mStaticcontext);
		MofunSdk.SetContext(mStaticcontext);
		
	}
    
    static {
      // Runs once when the class loads, before onCreate, so that native methods such as
      // nativeMidetiaGameBuyCallback can be bound.
      System.loadLibrary("game");
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// The arguments are red, green, blue, alpha, depth and stencil sizes: a 16-bit RGB565
    	// surface with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	return glSurfaceView;
    }
    
    @Override
    protected void onResume() {
         super.onResume();
         DCAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
	    super.onPause();
	    DCAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
	    super.onDestroy();
    }    
}
