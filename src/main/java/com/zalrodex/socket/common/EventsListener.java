package com.zalrodex.socket.common;

/**
 * Базовый слушатель событий сокета.
 */

public interface EventsListener {

}
