/*
 * Interface for starting a payment and receiving the payment page's result, plus the mutable
 * PaymentRequest that carries product, price, role and server data. A caller fills a
 * PaymentRequest through its setters and passes it with a PaymentHandler to requestPay. The page's
 * result code and order data come back through notifyActivityPayResult.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.PaymentHandler;

import java.util.HashMap;

/**
 * 支付管理：下单并打开支付页，支付页的结果经 notifyActivityPayResult 转为 PaymentEvent。
 */
public interface PaymentManager {

    void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler);

    /**
     * 支付页返回的结果：0 成功，1 失败，4 处理中。
     */
    void notifyActivityPayResult(int result, String orderId, String token);

    /**
     * 一次支付的参数。
     */
    public static class PaymentRequest {
        /**
         * Fields start unset, null for strings and 0 for numbers; nothing here validates them.
         */
        private String productId;
        private String productName;
        private String productDescription;
        private String currency;
        /**
         * Held as a float, so a decimal price such as 0.1 is stored as the nearest binary value;
         * take care when formatting it or comparing it.
         */
        private float amount;
        private float gameCoinAmount;
        /**
         * Number of units; stays 0 unless set.
         */
        private int count;
        private String gameUserId;
        private String gameUsername;
        private String gameUserLevel;
        private String gameExtra;
        private String serverId;
        private String serverName;
        // 第三方渠道的附加参数，CreateOrderRequest 通过反射按名字读取，不要改名
        private HashMap<String, String> extraMap;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public void setProductDescription(String productDescription) {
            this.productDescription = productDescription;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getGameCoinAmount() {
            return gameCoinAmount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGameUserId() {
            return gameUserId;
        }

        public void setGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
        }

        public String getGameUsername() {
            return gameUsername;
        }

        public void setGameUsername(String gameUsername) {
            this.gameUsername = gameUsername;
        }

        public void setGameUserLevel(String gameUserLevel) {
            this.gameUserLevel = gameUserLevel;
        }

        public String getGameExtra() {
            return gameExtra;
        }

        public void setGameExtra(String gameExtra) {
            this.gameExtra = gameExtra;
        }

        public String getServerId() {
            return serverId;
        }

        public void setServerId(String serverId) {
            this.serverId = serverId;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        /**
         * Stores the map reference as given, so later changes the caller makes to that map are
         * seen by whatever reads this field.
         */
        public void setExtraMap(HashMap<String, String> extraMap) {
            this.extraMap = extraMap;
        }
    }
}
