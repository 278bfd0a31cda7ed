/*
 * Read-only holder for the current role's ID and name and its server's ID and name, stored in
 * SessionManager; it has no setters.
 */
package com.norlatro.layout.bean;

/**
 * 悬浮菜单的当前角色
 */
public class RoleInfo {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
