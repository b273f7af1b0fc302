/*
 * Plain holder for one payment request that the game fills and that FusionInterface.GetOrder
 * reads. Setters return void, so unlike JHUserInfo they cannot be chained. Strings start at null
 * and Price at 0; GetOrder leaves out null fields and sends Price and RoleLevel as decimal
 * strings.
 */
package com.jh.game.sdk.data;

/**
 * One payment request. Price is in fen; RoleLevel is -1 until set.
 */
public class PayParams {
    private String ProductId;
    private String OrderID;
    /**
     * Fen, e.g. 600 for 6.00 yuan; GetOrder sends it as "600".
     */
    private int Price;
    private String ProductName;
    private String ProductDesc;
    /**
     * Still sent when unset, because GetOrder turns -1 into the string "-1" rather than null.
     */
    private int RoleLevel = -1;
    private String RoleId;
    private String RoleName;
    private String ServerId;
    private String ServerName;
    /**
     * A string here, while JHUserInfo keeps Vip as an int; GetOrder does not send it.
     */
    private String Vip;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public int getRoleLevel() {
        return RoleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        RoleLevel = roleLevel;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getServerId() {
        return ServerId;
    }

    public void setServerId(String serverId) {
        ServerId = serverId;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    /**
     * Lists every field, with nulls printed as null, for logging a request.
     */
    @Override
    public String toString() {
        return "PayParams{ProductId=" + ProductId + ", OrderID=" + OrderID + ", Price=" + Price
                + ", ProductName=" + ProductName + ", ProductDesc=" + ProductDesc + ", RoleLevel=" + RoleLevel
                + ", RoleId=" + RoleId + ", RoleName=" + RoleName + ", ServerId=" + ServerId
                + ", ServerName=" + ServerName + ", Vip=" + Vip + "}";
    }
}
