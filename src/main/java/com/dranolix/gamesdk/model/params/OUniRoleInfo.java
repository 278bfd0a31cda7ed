/*
 * Role record that the game reports through OUniApi.setUserGameRole. The first five setters write
 * the protected snake_case fields of RoleInfoBean, which RoleInfoBean's getters expose. The
 * remaining values are kept in private fields of this class. A value that is never set stays null,
 * or 0 for the int fields.
 */
package com.dranolix.gamesdk.model.params;

import com.lanritra.basicprj.bean.RoleInfoBean;

/**
 * 游戏上报的角色信息，即SDK的RoleInfoBean加上游戏的扩展字段
 */
public class OUniRoleInfo extends RoleInfoBean {
    /**
     * The extension values are stored exactly as given, with no checks. Balance, VIP level, power
     * and tower level are held as strings, not numbers.
     */
    private int submitType;
    private String balance;
    private String vipLevel;
    private String rolePower;
    private String roleGender;
    private String professionId;
    private String profession;
    private int onLineState;
    private String country;
    private String towerLevel;
    private String roleCoord;
    private String roleIP;

    public void setRoleId(String roleId) {
        this.role_id = roleId;
    }

    public void setRoleName(String roleName) {
        this.role_name = roleName;
    }

    /**
     * The "service" id and name map onto RoleInfoBean's server_id and server_name.
     */
    public void setServiceId(String serviceId) {
        this.server_id = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.server_name = serviceName;
    }

    /**
     * The role level is an int, unlike the string-typed levels among the extension fields.
     */
    public void setRoleLevel(int roleLevel) {
        this.role_level = roleLevel;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setOnLineState(int onLineState) {
        this.onLineState = onLineState;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setTowerLevel(String towerLevel) {
        this.towerLevel = towerLevel;
    }

    public void setRoleCoord(String roleCoord) {
        this.roleCoord = roleCoord;
    }

    public void setRoleIP(String roleIP) {
        this.roleIP = roleIP;
    }
}
