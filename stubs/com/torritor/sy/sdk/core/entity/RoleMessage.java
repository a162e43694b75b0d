// Host SDK stand-in.
package com.torritor.sy.sdk.core.entity;

public class RoleMessage {
    private final String roleId;
    private final String roleName;
    private final int level;
    private final String serverId;
    private final String serverName;
    private final String guild;

    public RoleMessage(String roleId, String roleName, int level, String serverId, String serverName, String guild) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
        this.serverId = serverId;
        this.serverName = serverName;
        this.guild = guild;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getLevel() {
        return level;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getGuild() {
        return guild;
    }
}
