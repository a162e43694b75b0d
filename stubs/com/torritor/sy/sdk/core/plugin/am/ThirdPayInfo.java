// Host SDK stand-in.
package com.torritor.sy.sdk.core.plugin.am;

public class ThirdPayInfo {
    private final String orderSn;
    private final String product;
    private final Integer totalFee;
    private final String syNotifyUrl;

    public ThirdPayInfo(String orderSn, String product, Integer totalFee, String syNotifyUrl) {
        this.orderSn = orderSn;
        this.product = product;
        this.totalFee = totalFee;
        this.syNotifyUrl = syNotifyUrl;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getProduct() {
        return product;
    }

    public Integer getTotalFee() {
        return totalFee;
    }

    public String getSyNotifyUrl() {
        return syNotifyUrl;
    }
}
