package com.pellatro.core.socket.common;

/**
 * Базовый слушатель событий сокета.
 */

public interface EventsListener {

}
