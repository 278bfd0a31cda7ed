/*
 * Order data whose protected fields are written by the OUniPayParams setters and read back through
 * the getters here. Unset strings stay null and amount stays 0.
 */
package com.lanritra.basicprj.bean;

/**
 * 支付订单信息，游戏通过OUniPayParams填写
 */
public class PayOrderInfoBean {
    protected String userName;
    protected double amount;
    protected String orderId;
    protected String roleName;
    /**
     * Holds the role id, set through OUniPayParams.setRoleId.
     */
    protected String playerCode;
    protected String productId;
    protected String productName;
    protected String productDesc;
    protected String serverName;
    /**
     * Holds the game server id, set through OUniPayParams.setGameServerId.
     */
    protected String serverNum;
    protected String extra;

    public double getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPlayerCode() {
        return playerCode;
    }

    public String getServerNum() {
        return serverNum;
    }

    public String getExtra() {
        return extra;
    }
}
