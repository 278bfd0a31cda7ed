/*
 * Base role record. Its protected snake_case fields are written by OUniRoleInfo and read through
 * these getters. Strings default to null and role_level defaults to 0.
 */
package com.lanritra.basicprj.bean;

/**
 * 角色信息，游戏通过OUniRoleInfo填写
 */
public class RoleInfoBean {
    protected String role_id;
    protected String role_name;
    protected int role_level;
    protected String server_id;
    protected String server_name;

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public String getServer_id() {
        return server_id;
    }

    public String getServer_name() {
        return server_name;
    }
}
