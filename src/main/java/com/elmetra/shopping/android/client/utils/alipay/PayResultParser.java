/*
 * Parses the raw text once, in the constructor, and keeps only the status. Null or empty input, or
 * input with no matching part, leaves resultStatus null.
 */
package com.elmetra.shopping.android.client.utils.alipay;

import android.text.TextUtils;

/**
 * 解析支付宝返回的结果串 resultStatus={..};memo={..};result={..}，取出 resultStatus。
 */
public final class PayResultParser {

	private String resultStatus;

	public PayResultParser(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String prefix = "resultStatus={";
		// Each part between semicolons is checked on its own, and a later matching part overwrites
		// an earlier one.
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith(prefix) && resultParam.endsWith("}")) {
				// For resultStatus={9000};memo={};result={x} this keeps 9000, the text between the
				// braces.
				resultStatus = resultParam.substring(prefix.length(), resultParam.length() - 1);
			}
		}
	}

	/**
	 * "9000" 支付成功，"8000" 结果确认中，其它为失败；没有结果时为 null。
	 */
	public String getResultStatus() {
		return resultStatus;
	}
}
