package com.taldelor.live.core.api.response;

import com.taldelor.live.core.api.result.ResponseResult;

/**
 * Reply to a recording-time or play-record request; only the code matters.
 */
public class RecordResponse extends ResponseResult {
}
