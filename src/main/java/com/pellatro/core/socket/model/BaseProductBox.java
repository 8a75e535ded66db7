/*
 * Carries a product offer decoded from socket JSON. Every field except paid keeps the value
 * Jackson gave it, and paid can be changed locally through its setter.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The product an advisor offers in a chat message, as it travels over the socket: the product id,
 * its name, icon and price, and whether the user has paid for it.
 */
public class BaseProductBox implements Serializable {

    /**
     * The JSON key is "pr_id", which differs from the Java name, so this annotation is what maps
     * it.
     */
    @JsonProperty("pr_id")
    private int prId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("icon")
    private String icon;
    @JsonProperty("price")
    private float price;
    @JsonProperty("paid")
    private boolean paid;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPrId() {
        return prId;
    }

    public float getPrice() {
        return price;
    }

    public boolean isPaid() {
        return paid;
    }

    /**
     * The only setter, so paid is the one field that local code can change.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
