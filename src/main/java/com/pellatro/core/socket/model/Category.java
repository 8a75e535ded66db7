/*
 * Models the category tree read from JSON. Each node has a numeric id and may have a sublist of
 * children, which can nest further, and each child points back to its parent through pid.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * An advisor category (speciality). Top-level categories may carry a sublist of child categories;
 * a child's pid names its parent, kept as text. Serializable so lists of categories travel in
 * Bundles.
 */
public class Category implements Serializable {

    @JsonProperty("id")
    private int id;
    /**
     * pid is text while id is an int, so match a parent with
     * String.valueOf(parent.getId()).equals(pid); for example, id 7 matches pid "7".
     */
    @JsonProperty("pid")
    private String pid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("sublist")
    private List<Category> sublist;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the category has no children.
     */
    public List<Category> getSublist() {
        return sublist;
    }

    /**
     * There is no setter for sublist, so a Category built through these setters keeps sublist
     * null.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
