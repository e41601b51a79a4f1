/*
 * Counts down 60 seconds in one-second ticks for PhoneNumberActivity's code button. Each tick
 * rebuilds the label from the remaining seconds and keeps the button disabled until onFinish
 * re-enables it with a retry label.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 获取验证码按钮的 60 秒倒计时：倒计时中按钮不可点，秒数高亮
 */
final class CodeCountdownTimer extends CountDownTimer {
	final PhoneNumberActivity activity;

	CodeCountdownTimer(PhoneNumberActivity activity) {
		super(60 * 1000L, 1000L);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,400 ms left shows as 59.
		String seconds = String.valueOf(millisUntilFinished / 1000);
		activity.hintText = new SpannableStringBuilder(seconds + "秒后重新获取");
		// The highlight span covers exactly the digits and the gray span covers the rest. Both
		// offsets follow seconds.length(): 1 for "9" and 2 for "59".
		activity.hintText.setSpan(activity.highlightSpan, 0, seconds.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.hintText.setSpan(activity.graySpan, seconds.length(), activity.hintText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		activity.codeButton.setText(activity.hintText);
		activity.codeButton.setEnabled(false);
	}

	@Override
	public final void onFinish() {
		activity.codeButton.setText("重新获取");
		activity.codeButton.setEnabled(true);
	}
}
