/*
 * Subtype of BaseItem that adds no fields or behaviour of its own.
 */
package com.pellatro.core.socket.model;

public class Minute extends BaseItem {
}
