/*
 * Lets a model report its own view type by asking the given ChatTypeFactory.
 */
package com.pellatro.adapter.chat;

public interface Visitable {
    int type(ChatTypeFactory typeFactory);
}
