/*
 * Builder-style holder for role data: each setter stores one field and returns this, so calls
 * chain. Numeric fields start at -1000 and strings at null until set. The two timestamps have
 * setters but no getters, so they are only visible through toString(JHUserInfo).
 */
package com.jh.game.sdk.data;

/**
 * Role data for SDK.UserGameInfo. A number that was never set stays -1000, which SDK reads as
 * "not supplied".
 */
public class JHUserInfo {
    private String RoleName;
    private String RoleId;
    private int RoleLevel = -1000;
    private String BalanceName;
    private int BalanceNumber = -1000;
    private int Power = -1000;
    private int Vip = -1000;
    private int ZoneId = -1000;
    private String ZoneName;
    /**
     * Timestamps are long, and like the int fields they start at -1000 until a setter runs.
     */
    private long CreateRoleTimestamp = -1000;
    private long UpgradeRoleTimestamp = -1000;

    public String getRoleName() {
        return RoleName;
    }

    /**
     * Example: new JHUserInfo().setRoleId("7").setRoleLevel(30) leaves BalanceNumber, Power, Vip
     * and ZoneId at -1000 and RoleName null.
     */
    public JHUserInfo setRoleName(String roleName) {
        RoleName = roleName;
        return this;
    }

    public String getRoleId() {
        return RoleId;
    }

    public JHUserInfo setRoleId(String roleId) {
        RoleId = roleId;
        return this;
    }

    public int getRoleLevel() {
        return RoleLevel;
    }

    public JHUserInfo setRoleLevel(int roleLevel) {
        RoleLevel = roleLevel;
        return this;
    }

    public String getBalanceName() {
        return BalanceName;
    }

    public JHUserInfo setBalanceName(String balanceName) {
        BalanceName = balanceName;
        return this;
    }

    public int getBalanceNumber() {
        return BalanceNumber;
    }

    public JHUserInfo setBalanceNumber(int balanceNumber) {
        BalanceNumber = balanceNumber;
        return this;
    }

    public int getPower() {
        return Power;
    }

    public JHUserInfo setPower(int power) {
        Power = power;
        return this;
    }

    public int getVip() {
        return Vip;
    }

    public JHUserInfo setVip(int vip) {
        Vip = vip;
        return this;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public JHUserInfo setZoneId(int zoneId) {
        ZoneId = zoneId;
        return this;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public JHUserInfo setZoneName(String zoneName) {
        ZoneName = zoneName;
        return this;
    }

    public JHUserInfo setCreateRoleTimestamp(long createRoleTimestamp) {
        CreateRoleTimestamp = createRoleTimestamp;
        return this;
    }

    public JHUserInfo setUpgradeRoleTimestamp(long upgradeRoleTimestamp) {
        UpgradeRoleTimestamp = upgradeRoleTimestamp;
        return this;
    }

    /**
     * Formats the fields of the info passed in, not those of this object; unset values print as
     * null or -1000.
     */
    public String toString(JHUserInfo info) {
        return "JHUserInfo{RoleName=" + info.RoleName + ", RoleId=" + info.RoleId + ", RoleLevel=" + info.RoleLevel
                + ", BalanceName=" + info.BalanceName + ", BalanceNumber=" + info.BalanceNumber
                + ", Power=" + info.Power + ", Vip=" + info.Vip + ", ZoneId=" + info.ZoneId
                + ", ZoneName=" + info.ZoneName + ", CreateRoleTimestamp=" + info.CreateRoleTimestamp
                + ", UpgradeRoleTimestamp=" + info.UpgradeRoleTimestamp + "}";
    }
}
