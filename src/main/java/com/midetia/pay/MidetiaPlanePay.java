/*
 * Maps a game purchase request (item id and price) to a pay code and a tip description, then
 * forwards it to PaySdk.buy on the UI thread. SetContext must run first, because MidetiaGameBuy
 * posts through the stored activity. The result reaches native code later, through
 * nativeMidetiaGameBuyCallback called from IAPListener.
 */
package com.midetia.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MidetiaPlanePay {
	/**
	 * Both fields hold the same object; the context must be an Activity or the cast throws
	 * ClassCastException.
	 */
	private static Context mStaticcontext = null;
	private static Activity mActivity = null;
	
	/**
	 * Bound to native code; IAPListener calls it with true on a successful order and false
	 * otherwise.
	 */
	public static native void nativeMidetiaGameBuyCallback(boolean isOK);
	public static void SetContext(Context context) {
		mStaticcontext = context;
		mActivity = (Activity)mStaticcontext;
	}
	
	/**
	 * The arguments are copied into finals so the anonymous Runnable can capture them. The work
	 * runs later on the UI thread, so the caller returns before ordering starts.
	 */
	public static void MidetiaGameBuy(int money, int item_id) {
		final int f_item_id = item_id;
		final int f_money = money;
		mActivity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
					String pay_code = "PayCode";
					String tips_des = "BuyTipDes";
					boolean IsBuy = true;
					
					switch (f_item_id) {
					case PayConstants.ITEM_ID_CRYSTAL:
						// The crystal price picks one of three codes: 5, 15 or 30. Any other price
						// leaves pay_code as "PayCode", and that value is still passed to buy.
						if (f_money == 5) {
							pay_code = PayConstants.PAYCODE_BUY_CRYSTAL_5;
						}
						else if (f_money == 15) {
							pay_code = PayConstants.PAYCODE_BUY_CRYSTAL_15;
						}
						else if (f_money == 30) {
							pay_code = PayConstants.PAYCODE_BUY_CRYSTAL_30;
						}
						tips_des = PayConstants.TIPS_BUY_CRYSTAL;
						break;
					case PayConstants.ITEM_ID_SHIELD:
						pay_code = PayConstants.PAYCODE_BUY_SHIELD;
						tips_des = PayConstants.TIPS_BUY_SHIELD;
						break;
					case PayConstants.ITEM_ID_KILL:
						pay_code = PayConstants.PAYCODE_BUY_KILL;
						tips_des = PayConstants.TIPS_BUY_KILL;
						break;
					case PayConstants.ITEM_ID_RELIVE:
						pay_code = PayConstants.PAYCODE_BUY_RELIVE;
						tips_des = PayConstants.TIPS_BUY_RELIVE;
						break;
					case PayConstants.ITEM_ID_NEWBIE_BAG:
						pay_code = PayConstants.PAYCODE_BUY_NEWBIE_BAG;
						tips_des = PayConstants.TIPS_BUY_NEWBIE_BAG;
						break;
					case PayConstants.ITEM_ID_CHAOZHI_BAG:
						pay_code = PayConstants.PAYCODE_BUY_CHAOZHI_BAG;
						tips_des = PayConstants.TIPS_BUY_CHAOZHI_BAG;
						break;
					case PayConstants.ITEM_ID_TUHAO_BAG:
						pay_code = PayConstants.PAYCODE_BUY_TUHAO_BAG;
						tips_des = PayConstants.TIPS_BUY_TUHAO_BAG;
						break;
					case PayConstants.ITEM_ID_UNLOCK_BOSS_MODEL:
						pay_code = PayConstants.PAYCODE_UNLOCK_BOSS_MODEL;
						tips_des = PayConstants.TIPS_UNLOCK_BOSS_MODEL;
						break;
					case PayConstants.ITEM_ID_PLANE_FIVE:
						pay_code = PayConstants.PAYCODE_BUY_PLANE_FIVE;
						tips_des = PayConstants.TIPS_BUY_PLANE_FIVE;
						break;
					case PayConstants.ITEM_ID_STRENGTH_MAXLV:
						pay_code = PayConstants.PAYCODE_STRENGTH_MAXLV;
						tips_des = PayConstants.TIPS_STRENGTH_MAXLV;
						break;
					// For an unknown item id the method logs and stops: no order is placed and
					// nativeMidetiaGameBuyCallback is never called, so native code gets no result.
					default:
						IsBuy = false;
						Log.d("Midetia SDK", "MidetiaGameBuy the buy_tipID is err! " +f_item_id);
						break;
					}
					
					if (IsBuy == true) {
						Log.d("Midetia SDK", "MidetiaGameBuy pay_code = " +pay_code);
						Log.d("Midetia SDK", "MidetiaGameBuy tips_des = " +tips_des);
						Log.d("Midetia SDK", "MidetiaGameBuy money = " +f_money);
											
						// money is passed on, but PaySdk.buy does not use it; the pay code alone
						// selects what is ordered.
						PaySdk.buy(pay_code, tips_des, f_money);
					}				
			}
		});
	}
}
