/*
 * Immutable payment result. PaymentHandler chooses a callback by its code and passes the whole
 * event only on success, so the order id and token can be read there.
 */
package com.galvolin.event;

/**
 * 支付结果：0 成功，1 用户取消，2 失败，3 服务器错误，4 用户令牌失效，5 处理中。
 * 成功时带订单号和支付页返回的 token，其余情况为 null。
 */
public class PaymentEvent extends Event {
    private final int code;
    private final String orderId;
    private final String token;

    public PaymentEvent(int code, String orderId, String token) {
        this.code = code;
        this.orderId = orderId;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
