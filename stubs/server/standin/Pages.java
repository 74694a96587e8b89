/*
 * Part of the platform stand-in (see PlatformStandIn): its simple HTML pages. Each page talks to
 * the SDK only through the js2java object the SDK's WebView activities register. The result a
 * button sends is also kept in a <script type="application/json"> block with a known id, so a
 * test (whose WebView runs no script) can read it and call js2java itself.
 */
package standin;

final class Pages {

    private Pages() {
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + HttpUtil.escapeHtml(title) + "</title></head>\n<body>\n"
                + body + "\n</body></html>\n";
    }

    static String message(String text) {
        return page(text, "<p>" + HttpUtil.escapeHtml(text) + "</p>");
    }

    /**
     * 支付页。The pay page of one order; its button reports resultJson
     * ({"ret","msg","orderId","type"}: ret 0 paid, 1 not paid) through js2java.payResult.
     */
    static String pay(PlatformStandIn.Order order, String resultJson) {
        return page("支付 / Pay",
                "<h3>订单 / Order " + HttpUtil.escapeHtml(order.orderId) + "</h3>\n"
                + "<p>商品 / Product: " + HttpUtil.escapeHtml(order.productName) + "</p>\n"
                + "<p>金额 / Amount: " + HttpUtil.escapeHtml(order.amount) + " "
                + HttpUtil.escapeHtml(order.currency) + "</p>\n"
                + "<script id=\"pay-result\" type=\"application/json\">" + resultJson + "</script>\n"
                + "<button id=\"pay\" onclick=\"js2java.payResult(document.getElementById('pay-result').textContent)\">"
                + "确认支付 / Pay</button>\n"
                + "<button id=\"close\" onclick=\"js2java.closeDialog()\">关闭 / Close</button>");
    }

    /**
     * 第三方登录页。A third-party login page (qq or weibo); its button hands back the issued
     * authcode as {"ret","authmsg","username","authcode"} through js2java.payResult.
     */
    static String tpLogin(String service, String resultJson) {
        return page(service + " 登录 / Login",
                "<h3>" + HttpUtil.escapeHtml(service) + " 授权登录 / Authorise</h3>\n"
                + "<script id=\"tp-result\" type=\"application/json\">" + resultJson + "</script>\n"
                + "<button id=\"authorise\" onclick=\"js2java.payResult(document.getElementById('tp-result').textContent)\">"
                + "授权 / Authorise</button>\n"
                + "<button id=\"close\" onclick=\"js2java.closeDialog()\">取消 / Cancel</button>");
    }

    /**
     * 用户中心页。The user-center page: shows js2java.getInfo() and closes with
     * js2java.closeDialog().
     */
    static String userCenter() {
        return page("用户中心 / User center",
                "<h3>用户中心 / User center</h3>\n"
                + "<pre id=\"info\"></pre>\n"
                + "<button id=\"close\" onclick=\"js2java.closeDialog()\">关闭 / Close</button>\n"
                + "<script>document.getElementById('info').textContent = js2java.getInfo();</script>");
    }
}
