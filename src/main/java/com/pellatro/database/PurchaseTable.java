/*
 * Plain mutable record of one purchase row. Every field is public and unchecked, and the three
 * getters return sku, orderId and originalJson exactly as they were stored.
 */
package com.pellatro.database;

/**
 * One stored store purchase that still has to be credited to the balance: a row of the purchases
 * table, converted by PurchasesTable. purchaseTime is in milliseconds; serviceRoomId and
 * tipsAdvisorId are set when the purchase paid for a chat service or a tip.
 */
public class PurchaseTable {

    public int id;
    public String sku;
    public String orderId;
    public long purchaseTime;
    public String purchaseState;
    public String originalJson;
    public String signature;
    /**
     * Both ids keep Java's default of 0 when they are never assigned.
     */
    public int serviceRoomId;
    public long tipsAdvisorId;

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
