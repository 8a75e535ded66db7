/*
 * Callback that receives a server error as a BaseResponse.
 */
package com.pellatro.listeners;

import com.pellatro.model.BaseResponse;

public interface OnServerErrorListener {
    void onError(BaseResponse error);
}
