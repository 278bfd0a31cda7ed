/*
 * Setters the game uses to fill the protected fields of a PayOrderInfoBean before it passes the
 * object to OUniApi.pay. Several setter names differ from the fields they write, so the getters
 * must be read under the field names.
 */
package com.dranolix.gamesdk.model.params;

import com.lanritra.basicprj.bean.PayOrderInfoBean;

/**
 * 游戏填写的支付参数，即SDK的PayOrderInfoBean
 */
public class OUniPayParams extends PayOrderInfoBean {
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * The role id is stored as playerCode, which getPlayerCode returns.
     */
    public void setRoleId(String roleId) {
        this.playerCode = roleId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setGameServerName(String gameServerName) {
        this.serverName = gameServerName;
    }

    /**
     * The game server id is stored as serverNum and read back through getServerNum. The server
     * name goes to serverName.
     */
    public void setGameServerId(String gameServerId) {
        this.serverNum = gameServerId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
