package com.taldelor.live.core.api.net;

/**
 * What an ApiCallback receives: the reply of one SDK HTTP request.
 */
public interface ApiResponse {

    /**
     * 200 on success; -101 cancelled, -102 network or parse failure, -103 no api url; otherwise
     * the server's code.
     */
    int getResultCode();
}
