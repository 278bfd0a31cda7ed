/*
 * Order-creation reply that carries only the server's order id, filled by JSON parsing.
 */
package com.lanritra.basicprj.bean.response;

/**
 * SDK服务器的下单应答
 */
public class DeepCreateResponse {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
