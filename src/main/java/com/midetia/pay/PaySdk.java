/*
 * Sets up the Purchase singleton with app info and one shared IAPListener, then places orders
 * through it. SetContext must run before buy; buy does nothing while mPurchase or the context is
 * null.
 */
package com.midetia.pay;

import android.app.Activity;
import android.content.Context;

import com.mm.sale.initSale;

import mm.purchasesdk.Purchase;

public class PaySdk {
	private static Activity mActivity = null;
	private static Context mStaticcontext = null;
	private static Purchase mPurchase = null;
	private static IAPListener mListener = null;
	
	public static void SetContext(Context context) {
      mStaticcontext = context;
      mActivity = (Activity)mStaticcontext;
      
      IAPHandler iapHandler = new IAPHandler(mStaticcontext);
      
      mListener = new IAPListener(mStaticcontext, iapHandler);
      mPurchase = Purchase.getInstance();
      try{
      mPurchase.setAppInfo(PayConstants.APP_ID, PayConstants.APP_KEY,
              2);
      }
      catch(Exception e1){
      	e1.printStackTrace();
      }
      
      try{
          mPurchase.init(context,mListener);
      }
      catch (Exception e) {
          e.printStackTrace();
          // A failed init returns early and skips getSales and MidetiaPlanePay.SetContext;
          // mPurchase stays set, so buy still calls order.
          return;
      }
      initSale.getSales(mStaticcontext);
      
      MidetiaPlanePay.SetContext(mStaticcontext);
	}
	
	public static void buy(String pay_code,String tips_description,int money){
		if ((mPurchase != null) && (mStaticcontext != null)) {
			String imei = initSale.getIMEI(mStaticcontext);
			// The order's extra data is "607015Z" followed by the first eight characters of the
			// string from initSale.getIMEI, which must be at least eight characters long.
			String tmpMm = imei.substring(0,8);
			String mmdata = "607015Z" + tmpMm;
			
			// Each order has quantity 1, and the listener passed here receives onBillingFinish for
			// it.
			mPurchase.order(mStaticcontext, pay_code, 1, mmdata, true, mListener);
		}
	}
}
