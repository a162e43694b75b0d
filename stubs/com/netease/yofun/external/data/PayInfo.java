// MuMu SDK stand-in.
package com.netease.yofun.external.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setGameOrderId(String gameOrderId) {
        this.values.put("gameOrderId", gameOrderId);
    }

    public void setGoodsId(String goodsId) {
        this.values.put("goodsId", goodsId);
    }

    public void setGoodsName(String goodsName) {
        this.values.put("goodsName", goodsName);
    }

    public void setGoodsCount(int goodsCount) {
        this.values.put("goodsCount", goodsCount);
    }

    public void setGoodsPrice(int goodsPrice) {
        this.values.put("goodsPrice", goodsPrice);
    }

    public void setOrderPrice(int orderPrice) {
        this.values.put("orderPrice", orderPrice);
    }

    public void setActualPrice(int actualPrice) {
        this.values.put("actualPrice", actualPrice);
    }

    public void setCurrency(String currency) {
        this.values.put("currency", currency);
    }

    public void setNotifyUrl(String notifyUrl) {
        this.values.put("notifyUrl", notifyUrl);
    }

    public void setReserved(String reserved) {
        this.values.put("reserved", reserved);
    }

    @Override
    public String toString() {
        return "PayInfo" + this.values;
    }
}
