/*
 * Carries a server-issued trade number, the order amount as a whole number, and the payment
 * parameters as JSON text, as built by NaNoProxy.parseTradeResult.
 */
package com.lanrinex.nanobox.verify;

public class TradeResult {

    String tradeNo;
    String payParam;
    /**
     * Has no setter, so it is set only through the three-argument constructor and is otherwise 0.
     */
    int orderMoney;


    public TradeResult() {
        super();
    }

    public TradeResult(String tradeNo, int orderMoney, String payParam) {
        this.tradeNo = tradeNo;
        this.payParam = payParam;
        this.orderMoney = orderMoney;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public String getPayParam() {
        return payParam;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

}
