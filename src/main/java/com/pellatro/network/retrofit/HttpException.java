/*
 * An IOException for a non-2xx answer that keeps the parsed ErrorResponse, so handlers can read
 * errorField and errorCode as well as the message.
 */
package com.pellatro.network.retrofit;

import java.io.IOException;

/**
 * A non-2xx answer, as CancelableCallback reports it, carrying the server's error body. The
 * exception message is the first non-empty of the body's message and errorMessage, or
 * "HTTP <code>" when the body has neither.
 */
public class HttpException extends IOException {

    private final ErrorResponse errorResponse;

    public HttpException(int code, ErrorResponse errorResponse) {
        super(messageOf(code, errorResponse));
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * Example: message "" and errorMessage "Too short" give "Too short"; both null with code 404
     * give "HTTP 404".
     */
    private static String messageOf(int code, ErrorResponse errorResponse) {
        if (notEmpty(errorResponse.getMessage())) return errorResponse.getMessage();
        if (notEmpty(errorResponse.getErrorMessage())) return errorResponse.getErrorMessage();
        return "HTTP " + code;
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
