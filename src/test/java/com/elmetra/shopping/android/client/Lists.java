package com.elmetra.shopping.android.client;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Waits for a screen's list and reads what it shows. */
public final class Lists {

	/** Waits until the list's adapter holds count rows (footers included), then lays them out. */
	public static RecyclerView await(RecyclerView list, int count) {
		boolean done = Ui.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count,
				Duration.ofSeconds(10));
		if (!done) {
			throw new AssertionError("rows: " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount()));
		}
		Ui.settle(Duration.ofMillis(100));
		return list;
	}

	/** The row at position, brought on screen. */
	public static View row(RecyclerView list, int position) {
		list.scrollToPosition(position);
		Ui.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, Duration.ofSeconds(2));
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Scrolls to the last row and lets the list settle there, as a user's fling to the end does. */
	public static void scrollToEnd(RecyclerView list) {
		list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
		Ui.settle(Duration.ofSeconds(2));
	}

	/** Every text shown under v. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		if (v instanceof TextView && v.isShown()) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** Adds n products to the catalogue, selling fewer than the seeded ones, in category c111. */
	public static void addProducts(JsonArray products, int n) {
		for (int i = 0; i < n; i++) {
			JsonObject p = products.get(0).getAsJsonObject().deepCopy();
			p.addProperty("productUuid", "x" + i);
			p.addProperty("productName", "加购T恤" + i);
			p.addProperty("salesVolume", "1");
			products.add(p);
		}
	}
}
