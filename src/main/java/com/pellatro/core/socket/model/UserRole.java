/*
 * Maps the two user roles to integer codes. Jackson writes each role as its bare number, and
 * getByValue resolves a number through a lookup table.
 */
package com.pellatro.core.socket.model;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonValue;

public enum UserRole {

    USER(2),
    EXPERT(3);

    private static final SparseArray<UserRole> map = new SparseArray<>();

    static {
        // Runs once at class load, after both constants exist, so each code has its entry before
        // getByValue can be called.
        for (UserRole role : UserRole.values()) {
            map.put(role.value, role);
        }
    }

    private final int value;

    UserRole(int i) {
        this.value = i;
    }

    // Unknown values fall back to USER
    public static UserRole getByValue(int i) {
        // For example, 3 gives EXPERT, while 7 or 0 gives USER.
        return map.get(i) != null ? map.get(i) : USER;
    }

    @JsonValue
    public int value() {
        return value;
    }
}
