/*
 * Holds one service product, bound from JSON through the snake_case keys on its fields. The price
 * stays out of JSON entirely and is set only through setPrice. getImg chooses between the two
 * image fields.
 */
package com.pellatro.core.socket.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ServiceProduct implements Serializable {

    @JsonProperty("id")
    private Integer id;
    /**
     * Primitive, so an absent status reads as 0; sold and rejectStatus behave the same way.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("reject_status")
    private int rejectStatus;
    @JsonProperty("reject_text")
    private String rejectText;
    @JsonProperty("name")
    private String name;
    @JsonProperty("sold")
    private int sold;
    @JsonProperty("img")
    private String img;
    @JsonProperty("icon_path")
    private String iconPath;
    @JsonProperty("date_create")
    private Long dateCreate;
    /**
     * Ignored by Jackson in both directions, so it stays 0f until setPrice is called.
     */
    @JsonIgnore
    private float price;

    public Integer getId() {
        return id;
    }

    // Icon path takes precedence over the image when present
    public String getImg() {
        // TextUtils.isEmpty treats null and "" alike, so with iconPath "" and img set, img is
        // returned; any non-empty iconPath wins even when img is also set.
        return TextUtils.isEmpty(iconPath) ? img : iconPath;
    }

    public String getName() {
        return name;
    }

    @JsonIgnore
    public float getPrice() {
        return price;
    }

    public int getSold() {
        return sold;
    }

    public int getStatus() {
        return status;
    }

    public void setDateCreate(Long dateCreate) {
        this.dateCreate = dateCreate;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JsonIgnore
    public void setPrice(float price) {
        this.price = price;
    }

    public void setRejectStatus(int rejectStatus) {
        this.rejectStatus = rejectStatus;
    }

    public void setRejectText(String rejectText) {
        this.rejectText = rejectText;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
