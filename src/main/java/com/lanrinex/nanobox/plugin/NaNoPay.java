/*
 * Checks a game's payment request, reports a "pay" call, then asks NaNoSP whether a switch path
 * takes over. If it does not, the payment goes to the pay plugin directly, or first through
 * GetTradeNoTask, which fetches a trade number in the background. init() must run before pay();
 * otherwise payPlugin stays null and noSwitch does nothing. The request that passed checking is
 * kept in payParams. GetTradeNoTask changes that same object, so getPayParams() shows the server's
 * order number and price once the task has finished.
 */
package com.lanrinex.nanobox.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanrinex.nanobox.IPay;
import com.lanrinex.nanobox.NaNoSDK;
import com.lanrinex.nanobox.SDKTools;
import com.lanrinex.nanobox.base.PluginFactory;
import com.lanrinex.nanobox.callsucc.SendCallSuccService;
import com.lanrinex.nanobox.impl.SimpleDefaultPay;
import com.lanrinex.nanobox.log.NaNoLog;
import com.lanrinex.nanobox.param.PayParams;
import com.lanrinex.nanobox.sp.NaNo_SP_CheckListener;
import com.lanrinex.nanobox.verify.NaNoProxy;
import com.lanrinex.nanobox.verify.TradeResult;

public class NaNoPay {

	public static final String TAG = "NaNoPay----";

	private static NaNoPay instance;

	/**
	 * Set by init(), either from the plugin factory or as SimpleDefaultPay; null until then.
	 */
	private IPay payPlugin;
	/**
	 * Holds the last request that passed checkParams; it is stored before the switch check runs.
	 */
	private PayParams payParams;

	private NaNoPay() {
	}

	/**
	 * Stops at the first failing field and shows a long toast naming it. For example, price 0
	 * fails the price check and nothing further is tested.
	 */
	private boolean checkParams(PayParams payParams) {
		// Only exactly one item per purchase is accepted.
		if (payParams.getBuyNum() != 1) {
			tip("buyNum固定值为1");
			return false;
		}
		if (payParams.getCoinNum() < 0) {
			tip("coinNum值不合法");
			return false;
		}
		if (payParams.getPrice() < 1) {
			tip("price值不合法");
			return false;
		}
		if (payParams.getRoleLevel() < 0) {
			tip("roleLevel值不合法");
			return false;
		}
		if (payParams.getVip() < 0) {
			tip("vip值不合法");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getExtData())) {
			tip("extData不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getProductId())) {
			tip("productId不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getProductName())) {
			tip("productName不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getProductDesc())) {
			tip("productDesc不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getRoleId())) {
			tip("roleId不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getRoleName())) {
			tip("roleName不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getServerId())) {
			tip("serverId不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getServerName())) {
			tip("serverName不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getOrderNo())) {
			tip("orderNo不能为空");
			return false;
		}
		if (TextUtils.isEmpty(payParams.getOrderName())) {
			tip("orderName不能为空");
			return false;
		}
		return true;
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread, and only the server call runs in the
	 * background.
	 */
	private class GetTradeNoTask extends AsyncTask<Void, Void, TradeResult> {

		private ProgressDialog progressDialog;
		private PayParams params;

		public GetTradeNoTask(PayParams params) {
			this.params = params;
		}

		@Override
		protected void onPreExecute() {
			progressDialog = SDKTools.showProgressTip(NaNoSDK.getInstance().getActivity(), "正在启动支付，请稍后...");
			// Runs before the network request, so the plugin is told about the payment even if
			// getting the trade number fails.
			payPlugin.onPrePay();
		}

		@Override
		protected TradeResult doInBackground(Void... params) {
			NaNoLog.d(TAG + "begin to get tradeNo from NaNoServer...");
			return NaNoProxy.getTradeNo(this.params);
		}

		@Override
		protected void onPostExecute(TradeResult tradeResult) {

			// Hides the progress tip on both outcomes.
			SDKTools.hideProgressTip(progressDialog);

			// A null result ends the flow with a short toast, and the pay plugin's pay() is not
			// called.
			if (tradeResult == null) {
				NaNoLog.e(TAG + "get tradeNo from NaNoServer failed.");
				Toast.makeText(NaNoSDK.getInstance().getActivity(), "获取tradeNo失败", Toast.LENGTH_SHORT).show();
			} else {
				// The server's trade number, order money and channel parameters replace the
				// caller's values before payment.
				this.params.setOrderNo(tradeResult.getTradeNo());
				this.params.setPrice(tradeResult.getOrderMoney());
				this.params.setChannelPayParams(tradeResult.getPayParam());
				payPlugin.pay(this.params);
			}
		}
	}

	private void startTradeNoTask(PayParams params) {
		GetTradeNoTask task = new GetTradeNoTask(params);
		// Before Honeycomb, execute() already ran tasks in parallel. From Honeycomb on it is
		// serial, so the thread pool executor lets this run alongside other AsyncTasks.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			task.execute();
		} else {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	/**
	 * Created on the first call and reused after that.
	 */
	public static NaNoPay getInstance() {
		if (instance == null) {
			instance = new NaNoPay();
		}
		return instance;
	}

	private void tip(String msg) {
		Activity activity = NaNoSDK.getInstance().getActivity();
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	public PayParams getPayParams() {
		return payParams;
	}

	public void init() {
		// Falls back to the default implementation, so after init() payPlugin is never null.
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);
		if (payPlugin == null) {
			payPlugin = new SimpleDefaultPay();
		}
	}

	// 检查pay是否支持相关标志
	public boolean isSupport(String flag) {
		// Returns false before init().
		if (payPlugin == null) {
			return false;
		}
		return payPlugin.isSupportMethod(flag);
	}

	public void pay(final PayParams params) {
		if (!checkParams(params)) {
			return;
		}

		// Only a request that passed checking is reported.
		SendCallSuccService.sendCallSucc(NaNoSDK.getInstance().getActivity(), "pay", "require");

		payParams = params;
		NaNoSP.getInstance().checkSP(params, new NaNo_SP_CheckListener() {

			@Override
			public void noSwitch() {
				if (payPlugin != null) {
					// The SDK setting decides whether the server must issue a trade number first.
					if (NaNoSDK.getInstance().needTradeNo()) {
						startTradeNoTask(params);
					} else {
						payPlugin.pay(params);
					}
				}
			}

			// When the switch is taken, the pay plugin is not called from here.
			@Override
			public void doSwitch() {
			}
		});
	}

}
