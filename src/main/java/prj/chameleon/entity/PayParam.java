/*
 * One purchase that the dispatcher hands to a channel adapter's buy.
 */
package prj.chameleon.entity;

/**
 * Immutable: every field is final and set once in the constructor, with getters only.
 */
public class PayParam {

    private final String orderId;
    /**
     * In fen (1/100 yuan).
     */
    private final int realPayMoney;
    private final String roleName;
    private final String roleId;
    private final String serverName;

    /**
     * Values are stored as given, unchecked; ChannelExample passes 650, meaning 6.50 yuan.
     */
    public PayParam(String orderId, int realPayMoney, String roleName, String roleId, String serverName) {
        this.orderId = orderId;
        this.realPayMoney = realPayMoney;
        this.roleName = roleName;
        this.roleId = roleId;
        this.serverName = serverName;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returned in fen; a caller wanting yuan divides by 100, so 650 gives 6.50.
     */
    public int getRealPayMoney() {
        return realPayMoney;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServerName() {
        return serverName;
    }
}
