/*
 * The player's role data that the dispatcher hands to a channel adapter's uploadUserData; the
 * action type says what happened to the role.
 */
package prj.chameleon.entity;

/**
 * Immutable: all nine fields are final, set in the constructor and read through getters.
 */
public class UserUploadParam {

    /**
     * The code values are not defined in this class; ChannelExample passes 1.
     */
    private final int actionType;
    private final String serverId;
    private final String serverName;
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String partyName;
    private final int vipLevel;
    private final int balance;

    /**
     * The four strings come in two id-then-name pairs, server first, then role. Swapping two
     * same-typed arguments still compiles, so the order must be kept by hand.
     */
    public UserUploadParam(int actionType, String serverId, String serverName, String roleId, String roleName,
                           int roleLevel, String partyName, int vipLevel, int balance) {
        this.actionType = actionType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.partyName = partyName;
        this.vipLevel = vipLevel;
        this.balance = balance;
    }

    public int getActionType() {
        return actionType;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public String getPartyName() {
        return partyName;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getBalance() {
        return balance;
    }
}
