/*
 * Describes one machine order, with every value, counts and amounts included, stored as text, so
 * nothing here parses or checks them. The eleven-argument constructor takes values in field
 * declaration order, and the no-argument one leaves all of them null. Public fields and
 * getter/setter pairs give two ways to the same state. Two static factories return fixed sample
 * orders: one still open with its deposit unreturned, one finished with it returned.
 */
package com.draledor.yxpay.model;

public class OrderModel {
    //订单编号
    public String OrderNum;
    //订单日期
    public String orderDate;
    //订单的机器名
    public String orderMachineName;
    //机器数量
    public String orderMachineCount;
    //开机费
    public String orderOneMachineMoney;
    //开机押金
    public String OrderDepositMoney;
    //订单的收件人（例如：张三）
    public String OrderAddrName;
    //订单的收件人地址
    public String OrderAddrAddr;
    //订单当前状态
    public String orderState;
    //订单的激活进度，格式 激活台数/总台数
    public String orderMachineActivit;
    //押金是否退还（押金已退 or 押金未退）
    public String DepositModeyIsReturn;


    /**
     * Arguments must be passed in field order. All are String, so swapping two, such as the
     * machine count and the deposit, still compiles and stores the values under the wrong fields.
     */
    public OrderModel(String orderNum, String orderDate,
                      String orderMachineName,
                      String orderMachineCount,
                      String orderOneMachineMoney,
                      String orderDepositMoney,
                      String orderAddrName,
                      String orderAddrAddr,
                      String orderState,
                      String orderMachineActivit,
                      String depositModeyIsReturn) {
        // Capitalized fields are assigned without this., because the parameter name differs in
        // case and so does not shadow them.
        OrderNum = orderNum;
        this.orderDate = orderDate;
        this.orderMachineName = orderMachineName;
        this.orderMachineCount = orderMachineCount;
        this.orderOneMachineMoney = orderOneMachineMoney;
        OrderDepositMoney = orderDepositMoney;
        OrderAddrName = orderAddrName;
        OrderAddrAddr = orderAddrAddr;
        this.orderState = orderState;
        this.orderMachineActivit = orderMachineActivit;
        DepositModeyIsReturn = depositModeyIsReturn;

    }

    /**
     * Leaves every field null, so code that reads a field before setting it must handle null.
     */
    public OrderModel() {
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderMachineName() {
        return orderMachineName;
    }

    public void setOrderMachineName(String orderMachineName) {
        this.orderMachineName = orderMachineName;
    }

    public String getOrderMachineCount() {
        return orderMachineCount;
    }

    public void setOrderMachineCount(String orderMachineCount) {
        this.orderMachineCount = orderMachineCount;
    }

    public String getOrderOneMachineMoney() {
        return orderOneMachineMoney;
    }

    public void setOrderOneMachineMoney(String orderOneMachineMoney) {
        this.orderOneMachineMoney = orderOneMachineMoney;
    }

    public String getOrderDepositMoney() {
        return OrderDepositMoney;
    }

    public void setOrderDepositMoney(String orderDepositMoney) {
        OrderDepositMoney = orderDepositMoney;
    }

    public String getOrderAddrName() {
        return OrderAddrName;
    }

    public void setOrderAddrName(String orderAddrName) {
        OrderAddrName = orderAddrName;
    }

    public String getOrderAddrAddr() {
        return OrderAddrAddr;
    }

    public void setOrderAddrAddr(String orderAddrAddr) {
        OrderAddrAddr = orderAddrAddr;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    /**
     * Returns the raw progress text; splitting it into activated and total counts, e.g. "3/5" into
     * 3 of 5, is left to the caller.
     */
    public String getOrderMachineActivit() {
        return orderMachineActivit;
    }

    public void setOrderMachineActivit(String orderMachineActivit) {
        this.orderMachineActivit = orderMachineActivit;
    }


    public String getDepositModeyIsReturn() {
        return DepositModeyIsReturn;
    }

    public void setDepositModeyIsReturn(String depositModeyIsReturn) {
        DepositModeyIsReturn = depositModeyIsReturn;
    }

    /**
     * Builds a new instance on each call with fixed values. Its progress "3/5" reads as 3 of 5
     * machines activated, and its deposit status is the unreturned one.
     */
    public static OrderModel gettestModel(){
        return new OrderModel("321234567897",
                "2017-07-21 18:20",
                "盛迪佳手刷机",
                "5",
                "0",
                "750",
                "测试人  138000138000",
                "示例市示例区示例中心1203",
                "订单未结束",
                "3/5",
                "押金未退");
    }

    /**
     * Fixed sample of a finished order: progress "5/5" means every one of its machines is
     * activated, and the deposit status marks it returned.
     */
    public static OrderModel gettest2Model(){
        return new OrderModel("1111111111",
                "2017-08-08 18:20",
                "盛迪佳手刷机m60",
                "2",
                "0",
                "150",
                "测试人2  132200122000",
                "示例市示例区示例中心1201",
                "订单已结束",
                "5/5",
                "押金已退");
    }
}
