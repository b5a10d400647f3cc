/*
 * Receives purchase SDK callbacks, turns each status code and info map into a result string, and
 * posts it to the IAPHandler under one message code per event: 10000 for init, 10001 for billing,
 * 10002 for query. Billing outcomes also go to native code through
 * MidetiaPlanePay.nativeMidetiaGameBuyCallback, which gets true only for a success code with an
 * info map present. Unsubscribe results only go to standard output.
 */
package com.midetia.pay;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	
	private final String TAG = "IAPListener";
	
	private Context mContext = null;
	private IAPHandler mIapHandler = null;
	
	/**
	 * Both are kept for the listener's lifetime; every callback that posts a message dereferences
	 * mIapHandler.
	 */
	public IAPListener(Context context, IAPHandler iapHandler){
		mContext = context;
		mIapHandler = iapHandler;
	}
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);
        String result = "订购结果：订购成功";
        Message msg = mIapHandler.obtainMessage(10001);
        // Codes 102, 104 and 1001 count as success; any other code takes the failure branch.
        if (code == 102 || code == 104 || code == 1001) 
        {
            // A success code with no info map is still reported to native code as a failed
            // purchase.
            if (info != null) {
                String leftday = (String) info.get("LeftDay");
                if (leftday != null && leftday.trim().length() != 0) {
                    result = result + "," + "剩余时间  :  " + leftday;
                }
                String ordertype = (String) info.get("OrderType");
                if (ordertype != null && ordertype.trim().length() != 0) {
                    result = result + "," + "orderType : " + ordertype;
                }
                String orderID = (String) info.get("OrderId");
                if (orderID != null && orderID.trim().length() != 0) {
                    result = result + "," + "OrderID : " + orderID;
                }
                String paycode = (String) info.get("Paycode");
                if (paycode != null && paycode.trim().length() != 0) {
                    result = result + "," + "Paycode : " + paycode;
                }
                String tradeID = (String) info.get("TradeID");
                if (tradeID != null && tradeID.trim().length() != 0) {
                    result = result + "," + "tradeID : " + tradeID;
                }
                
                // Native code learns the outcome here; the handler message only carries display
                // text.
                com.midetia.pay.MidetiaPlanePay.nativeMidetiaGameBuyCallback(true);
                // The details appended above are replaced here, so the handler receives only the
                // short success text.
                result = "订购成功";
                msg.obj = result;
                msg.sendToTarget();
            } 
            else{
            	com.midetia.pay.MidetiaPlanePay.nativeMidetiaGameBuyCallback(false);
                result = "订购失败";
                msg.obj = result;
                msg.sendToTarget();
            }
        }
        else 
        {
        	result = "订购结果：" + Purchase.getReason(code);
        	com.midetia.pay.MidetiaPlanePay.nativeMidetiaGameBuyCallback(false);
            // This overrides the reason text, so the handler receives the fixed failure string.
            result = "订购失败 ";
                
            msg.obj = result;
            msg.sendToTarget();
        }
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);		
        Message msg = mIapHandler.obtainMessage(10000);
        // Every init code, success or failure, is posted the same way with the SDK's reason text.
        String result = "初始化结果：" + Purchase.getReason(code);
        msg.obj = result;
        msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		Message msg = mIapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Only code 101 means the item is already bought; in that case LeftDay, OrderId and
		// Paycode are each appended when non-blank, giving for example "查询成功,该商品已购买,OrderID ： X".
		if (code != 101){
			result = "查询结果：" + Purchase.getReason(code);
		}
		else {
	        String leftday = (String) info.get("LeftDay");
	        if ((leftday != null) && (leftday.trim().length() != 0)) {
	            result = result + "," + "剩余时间  :  " + leftday;
	        }
	        String orderID = (String) info.get("OrderId");
	        if ((orderID != null) && (orderID.trim().length() != 0)) {
	            result = result + "," + "OrderID ： " + orderID;
	        }
	        String paycode = (String) info.get("Paycode");
	        if ((paycode != null) && (paycode.trim().length() != 0)) {
	            result = result + "," + "Paycode" + ":" + paycode;
	        }
		}
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Printed only; no handler message or native callback follows an unsubscribe.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}
