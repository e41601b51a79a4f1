/*
 * Creates image captchas: a lazily created single instance draws a fresh random code into a bitmap
 * and stores that code. getCode returns the code of the last image drawn, and each call replaces
 * the previous code. Text and noise lines use random dark colours over a light grey background.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：createCodeBitmap 生成新的 4 位验证码并画成图片，getCode 取最近一次生成的验证码。
 */
public final class QrCodeManager {

	private static final char[] CHARS = { '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T',
			'U', 'V', 'W', 'X', 'Y', 'Z' };
	private static final int CODE_LENGTH = 4;
	private static final int LINE_COUNT = 3;
	/** 图片尺寸，dp */
	private static final int WIDTH = 100;
	private static final int HEIGHT = 40;

	private static QrCodeManager instance;

	private final Random random = new Random();
	/**
	 * Empty until the first createCodeBitmap call.
	 */
	private String code = "";

	public static QrCodeManager getInstance() {
		if (instance == null) {
			instance = new QrCodeManager();
		}
		return instance;
	}

	private QrCodeManager() {
	}

	public final Bitmap createCodeBitmap(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		// For example, density 2 gives a 200 by 80 pixel bitmap.
		int width = (int) (WIDTH * density);
		int height = (int) (HEIGHT * density);

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < CODE_LENGTH; i++) {
			builder.append(CHARS[random.nextInt(CHARS.length)]);
		}
		code = builder.toString();

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(height * 0.6f);
		paint.setFakeBoldText(true);
		// Four characters share five slots: with width 200 the step is 40, so the characters sit
		// at x 20, 60, 100 and 140 on a baseline at y 56, leaving space at the right.
		int step = width / (CODE_LENGTH + 1);
		for (int i = 0; i < CODE_LENGTH; i++) {
			paint.setColor(randomColor());
			canvas.save();
			float x = step * i + step / 2;
			float y = height * 0.7f;
			// Each character is rotated about its own anchor by -15 to 14 degrees; save and
			// restore keep the rotations from adding up.
			canvas.rotate(random.nextInt(30) - 15, x, y);
			canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
			canvas.restore();
		}
		// 干扰线
		paint.setStrokeWidth(density);
		for (int i = 0; i < LINE_COUNT; i++) {
			paint.setColor(randomColor());
			canvas.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width),
					random.nextInt(height), paint);
		}
		return bitmap;
	}

	public final String getCode() {
		return code;
	}

	private int randomColor() {
		// Channels stay below 160, so colours are darker than the 0xee grey background.
		return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
	}
}
