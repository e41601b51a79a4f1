package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;

/**
 * Reply to a live-status request; only the code matters.
 */
public class LiveStatusResponse extends ResponseResult {
}
