/*
 * Creates a server order for a payment and sends the outcome back to the payment manager. On
 * success it posts StartPayTask with the new order id and records a CREATE_ORDER tracking event.
 * On failure it picks, by error code, among a guest-account dialog, a failure notice and a token
 * notice. ShowAccountDialogTask reads paymentManager directly to reach the context.
 */
package com.galvolin.engine.manager.impl;

import android.os.Handler;
import android.os.Looper;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.TrackManager;
import com.galvolin.network.CreateOrderRequest;

import org.json.JSONObject;

class PaymentOrderRequest extends CreateOrderRequest {
	private final PaymentManager.PaymentRequest request;

     final GalvolinPaymentManagerImpl paymentManager;

     PaymentOrderRequest(GalvolinPaymentManagerImpl payManager, String paymentType, PaymentManager.PaymentRequest paymentRequest, PaymentManager.PaymentRequest request) {
          super(paymentType, paymentRequest);
          this.paymentManager = payManager;
          this.request = request;
     }

     @Override
     protected void onCreateOrderFailed(int code, String message) {
          // Only -16 skips the failure notice and reports an unavailable token. Every other code,
          // -124 included, reports a failed payment.
          switch (code) {
          case -124:
               // 游客账号不支持支付，提示转正
               GalvolinController.getInstance().post2MainThread(new ShowAccountDialogTask(this));
               paymentManager.notifyPayFailed();
               break;
          default:
               paymentManager.notifyPayFailed();
               break;
          case -16:
               paymentManager.notifyUserTokenUnavailable();
               break;
          }
     }

     @Override
     protected void onCreateOrderSuccess(String orderId, JSONObject data) {
          // Posting through a handler on the main looper runs StartPayTask on the UI thread,
          // whichever thread delivers this callback.
          final Handler mainHandler = new Handler(Looper.getMainLooper());
          mainHandler.post(new StartPayTask(this, request, orderId));

          // Numeric amounts are turned into strings by concatenation with an empty string, because
          // every tracked value is put as text.
          GalvolinController.getInstance().getTrackManager().trackEvent(new TrackManager.TrackEventBuilder("CREATE_ORDER")
          .put("orderId", orderId)
          .put("amount", request.getAmount() + "")
          .put("productId", request.getProductId())
          .put("currency", request.getCurrency())
          .put("gameCoinAmount", request.getGameCoinAmount() + "")
          .put("paymentType", "galvolin"));
     }
}
