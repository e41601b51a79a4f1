package com.taldelor.live.core.api.result;

/**
 * Reply to AddLogRequest; only the code matters.
 */
public class AddLogResult extends ResponseResult {
}
