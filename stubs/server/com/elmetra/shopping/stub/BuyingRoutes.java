package com.elmetra.shopping.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The stand-in shop server's endpoints for buying: the product page (product, stocks, appraises,
 * share count, product favourites), the cart (list, add, reduce, remove, settle), the order confirmation and saving
 * for the cart and for one product, and the WeChat prepay order.
 */
final class BuyingRoutes {

	static void register(ShopServer server) {
		server.route("goods/detail.json", BuyingRoutes::productDetail);
		server.route("goods/appraises.json", BuyingRoutes::appraises);
		server.route("share/ok.json", BuyingRoutes::shareOk);
		server.route("favorite/addProduct.json", BuyingRoutes::addFavorite);
		server.route("favorite/removeProduct.json", BuyingRoutes::removeFavorite);
		server.route("cart/list.json", BuyingRoutes::cartList);
		server.route("cart/add.json", BuyingRoutes::cartAdd);
		server.route("cart/reduce.json", BuyingRoutes::cartReduce);
		server.route("cart/remove.json", BuyingRoutes::cartRemove);
		server.route("cart/settle.json", BuyingRoutes::cartSettle);
		server.route("order/confirmCart.json", BuyingRoutes::confirmCart);
		server.route("order/save.json", BuyingRoutes::saveCartOrder);
		server.route("order/confirmFast.json", BuyingRoutes::confirmFast);
		server.route("order/saveFast.json", BuyingRoutes::saveFastOrder);
		server.route("pay/wechat.json", BuyingRoutes::wechatPay);
	}

	/** The stock entry (specification) with this uuid, and its product. */
	static JsonObject[] stock(ShopState state, String stockUuid) {
		for (JsonElement e : state.array("products")) {
			JsonObject stock = ShopState.find(e.getAsJsonObject().getAsJsonArray("stocks"), "uuid", String.valueOf(stockUuid));
			if (stock != null) {
				return new JsonObject[] { e.getAsJsonObject(), stock };
			}
		}
		return null;
	}

	static String money(double value) {
		return String.format(java.util.Locale.ROOT, "%.2f", value);
	}

	static List<String> split(String list, String separator) {
		return list == null || list.isEmpty() ? List.of() : Arrays.asList(list.split(separator));
	}

	// ---- product page ----

	/** GoodsModel: {m:{productImage, productMain, productStocks}, isFavorite, qq}; error 1 for an unknown product. */
	static JsonElement productDetail(ShopState state, Map<String, String> params) {
		JsonObject p = state.product(params.get("productUuid"));
		if (p == null) {
			return ShopServer.refused(1, "商品不存在");
		}
		JsonObject main = new JsonObject();
		main.addProperty("uuid", p.get("productUuid").getAsString());
		main.add("productName", p.get("productName"));
		main.add("salesVolume", p.get("salesVolume"));
		main.add("storeUuid", p.get("storeUuid"));
		main.add("storeName", state.store(p.get("storeUuid").getAsString()).get("storeName"));
		main.add("categoryUuid", p.get("categoryUuid"));
		main.addProperty("state", 1);
		JsonObject image = new JsonObject();
		image.addProperty("mainImage", ShopState.url(p.get("productPicPath").getAsString()));
		JsonObject m = new JsonObject();
		m.add("productImage", image);
		m.add("productMain", main);
		m.add("productStocks", p.getAsJsonArray("stocks").deepCopy());
		JsonObject reply = ShopServer.ok();
		reply.add("m", m);
		JsonObject customer = state.customer(params);
		reply.addProperty("isFavorite", customer != null && favorite(state, customer, p) != null ? "1" : "0");
		if (customer != null) {
			visited(state, customer, p);
		}
		return reply;
	}

	/** A logged-in customer's view of a product is a footprint: the newest of that product's. */
	static void visited(ShopState state, JsonObject customer, JsonObject product) {
		JsonArray history = state.array("history");
		for (int i = history.size() - 1; i >= 0; i--) {
			JsonObject h = history.get(i).getAsJsonObject();
			if (h.get("customerUuid").equals(customer.get("customerUuid")) && h.get("productUuid").equals(product.get("productUuid"))) {
				history.remove(i);
			}
		}
		JsonObject h = new JsonObject();
		h.addProperty("historyUuid", "h" + System.nanoTime());
		h.add("customerUuid", customer.get("customerUuid"));
		h.add("productUuid", product.get("productUuid"));
		h.addProperty("time", System.currentTimeMillis());
		history.add(h);
	}

	/** EvaluateModel: the product's appraises, newest first, a page at a time, paging under "wm". */
	static JsonElement appraises(ShopState state, Map<String, String> params) {
		String uuid = params.getOrDefault("productUuid", "");
		JsonArray rows = new JsonArray();
		for (JsonElement e : state.array("appraises")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("productUuid").getAsString().equals(uuid)) {
				JsonObject customer = ShopState.find(state.array("customers"), "customerUuid", a.get("customerUuid").getAsString());
				JsonObject row = new JsonObject();
				row.add("customerName", customer.get("nickName"));
				row.addProperty("customerImage", ShopState.url(customer.get("imgUrl").getAsString()));
				JsonObject appraise = new JsonObject();
				appraise.add("appContent", a.get("content"));
				appraise.add("appTime", a.get("time"));
				row.add("productAppraise", appraise);
				JsonObject[] stock = stock(state, a.get("stockUuid").getAsString());
				row.add("spec", stock == null ? new JsonArray() : stock[1].getAsJsonArray("specModel"));
				rows.add(row);
			}
		}
		JsonObject paged = StartRoutes.paged(rows, params);
		JsonObject reply = ShopServer.ok();
		reply.add("list", paged.get("datas"));
		reply.add("wm", paged.get("page"));
		return reply;
	}

	/** Counts a finished share of a product (type 1) or a live (type 2) on it. */
	static JsonElement shareOk(ShopState state, Map<String, String> params) {
		String type = params.get("type");
		JsonObject p = "1".equals(type) ? state.product(params.get("uuid"))
				: "2".equals(type) ? ShopState.find(state.array("lives"), "liveUuid", params.get("uuid")) : null;
		if (p == null) {
			return ShopServer.refused(1, "分享对象不存在");
		}
		p.addProperty("shares", (p.has("shares") ? p.get("shares").getAsInt() : 0) + 1);
		return ShopServer.ok();
	}

	/** The favourites of stores and products (those with a productUuid), as the favourites list reads them. */
	static JsonArray favorites(ShopState state) {
		return state.array("favorites");
	}

	static JsonObject favorite(ShopState state, JsonObject customer, JsonObject product) {
		return CollectRoutes.favorite(state, customer, "productUuid", product.get("productUuid").getAsString());
	}

	/** Keeps a product among the customer's favourites, with its price and time. */
	static JsonElement addFavorite(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonObject p = state.product(params.get("productUuid"));
		if (customer == null || p == null) {
			return ShopServer.refused(1, customer == null ? "请先登录" : "商品不存在");
		}
		if (favorite(state, customer, p) == null) {
			JsonObject f = new JsonObject();
			f.addProperty("uuid", "f" + (favorites(state).size() + 1) + p.get("productUuid").getAsString());
			f.add("customerUuid", customer.get("customerUuid"));
			f.add("productUuid", p.get("productUuid"));
			f.add("favoritePrice", p.get("price"));
			f.addProperty("favoriteTime", System.currentTimeMillis());
			favorites(state).add(f);
		}
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "success");
		reply.addProperty("state", 1);
		return reply;
	}

	static JsonElement removeFavorite(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		JsonObject p = state.product(params.get("productUuid"));
		JsonObject f = customer == null || p == null ? null : favorite(state, customer, p);
		if (f == null) {
			return ShopServer.refused(1, "未收藏此商品");
		}
		favorites(state).remove(f);
		JsonObject reply = ShopServer.ok();
		reply.addProperty("data", "success");
		reply.addProperty("state", 0);
		return reply;
	}

	// ---- cart ----

	/** A cart or order line as the screens read it, from a stock entry and a count. */
	static JsonObject line(ShopState state, JsonObject product, JsonObject stock, int num) {
		double price = stock.get("price").getAsDouble();
		JsonObject row = new JsonObject();
		row.add("productId", product.get("productUuid"));
		row.add("productUuid", product.get("productUuid"));
		row.add("productName", product.get("productName"));
		row.addProperty("productImgUrl", ShopState.url(product.get("productPicPath").getAsString()));
		row.addProperty("productPicPath", ShopState.url(product.get("productPicPath").getAsString()));
		row.add("stockUuid", stock.get("uuid"));
		row.add("attrIds", stock.get("skuNo"));
		row.add("attrValues", stock.get("specModel"));
		row.add("attrs", stock.get("specModel"));
		row.addProperty("basePrice", price);
		row.addProperty("price", money(price));
		row.addProperty("buyNum", num);
		row.addProperty("num", num);
		row.addProperty("totalPrice", price * num);
		row.addProperty("totalMoney", money(price * num));
		row.addProperty("stockWarning", num > stock.get("stock").getAsInt());
		return row;
	}

	/** TrolleyDataModel: the customer's stores in cart order and, per store uuid, its lines. */
	static JsonElement cartList(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.wrapped(ShopServer.refused(1, "请先登录"));
		}
		JsonArray stores = new JsonArray();
		JsonObject byStore = new JsonObject();
		for (JsonElement e : state.cart(customer.get("customerUuid").getAsString())) {
			JsonObject cartLine = e.getAsJsonObject();
			JsonObject[] stock = stock(state, cartLine.get("stockUuid").getAsString());
			String storeUuid = stock[0].get("storeUuid").getAsString();
			if (!byStore.has(storeUuid)) {
				JsonObject s = new JsonObject();
				s.addProperty("storeUuid", storeUuid);
				s.add("storeName", state.store(storeUuid).get("storeName"));
				stores.add(s);
				byStore.add(storeUuid, new JsonArray());
			}
			byStore.getAsJsonArray(storeUuid).add(line(state, stock[0], stock[1], cartLine.get("buyNum").getAsInt()));
		}
		JsonObject carts = new JsonObject();
		carts.add("shoppingCart", byStore);
		JsonObject data = new JsonObject();
		data.add("cartStore", stores);
		data.add("carts", carts);
		JsonObject result = ShopServer.ok();
		result.add("data", data);
		return ShopServer.wrapped(result);
	}

	/** Adds quantity of a stock entry; refused when not logged in, unknown, or above the stock. */
	static JsonElement cartAdd(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject[] stock = stock(state, params.get("stockUuid"));
		int quantity = Integer.parseInt(params.getOrDefault("quantity", "1"));
		if (stock == null || !stock[0].get("productUuid").getAsString().equals(params.get("productId")) || quantity < 1) {
			return ShopServer.refused(2, "商品不存在");
		}
		JsonArray cart = state.cart(customer.get("customerUuid").getAsString());
		JsonObject cartLine = ShopState.find(cart, "stockUuid", params.get("stockUuid"));
		int now = cartLine == null ? 0 : cartLine.get("buyNum").getAsInt();
		if (now + quantity > stock[1].get("stock").getAsInt()) {
			return ShopServer.refused(3, "库存不足");
		}
		if (cartLine == null) {
			cartLine = new JsonObject();
			cartLine.add("productId", stock[0].get("productUuid"));
			cartLine.add("attrIds", stock[1].get("skuNo"));
			cartLine.add("stockUuid", stock[1].get("uuid"));
			cart.add(cartLine);
		}
		cartLine.addProperty("buyNum", now + quantity);
		return ShopServer.ok();
	}

	/** One less of a cart line; a line is never reduced below 1. */
	static JsonElement cartReduce(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject cartLine = ShopState.find(state.cart(customer.get("customerUuid").getAsString()), "stockUuid",
				params.getOrDefault("stockUuid", ""));
		if (cartLine == null || cartLine.get("buyNum").getAsInt() <= 1) {
			return ShopServer.refused(2, "不能再减了");
		}
		cartLine.addProperty("buyNum", cartLine.get("buyNum").getAsInt() - 1);
		return ShopServer.ok();
	}

	/** Removes the cart lines of the ";"-separated stock uuids. */
	static JsonElement cartRemove(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		List<String> stocks = split(params.get("stockUuids"), ";");
		JsonArray cart = state.cart(customer.get("customerUuid").getAsString());
		for (int i = cart.size() - 1; i >= 0; i--) {
			if (stocks.contains(cart.get(i).getAsJsonObject().get("stockUuid").getAsString())) {
				cart.remove(i);
			}
		}
		return ShopServer.ok();
	}

	/**
	 * Marks the lines named "product_<storeUuid>_<productId>_<attrIds>;..." as the ones to settle;
	 * every other line is unmarked.
	 */
	static JsonElement cartSettle(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		List<String> ids = split(params.get("ids"), ";");
		int marked = 0;
		for (JsonElement e : state.cart(customer.get("customerUuid").getAsString())) {
			JsonObject cartLine = e.getAsJsonObject();
			JsonObject p = state.product(cartLine.get("productId").getAsString());
			boolean settle = ids.contains("product_" + p.get("storeUuid").getAsString() + "_"
					+ cartLine.get("productId").getAsString() + "_" + cartLine.get("attrIds").getAsString());
			cartLine.addProperty("settle", settle);
			marked += settle ? 1 : 0;
		}
		return marked == 0 ? ShopServer.refused(2, "请选择要购买的商品") : ShopServer.ok();
	}

	// ---- orders ----

	/** The customer's stored address with that uuid or, for none given, the default (or first) one; or null. */
	static JsonObject addressRow(ShopState state, JsonObject customer, String addressUuid) {
		JsonObject chosen = null;
		for (JsonElement e : state.array("addresses")) {
			JsonObject a = e.getAsJsonObject();
			if (!a.get("customerUuid").getAsString().equals(customer.get("customerUuid").getAsString())) {
				continue;
			}
			if (addressUuid != null ? a.get("uuid").getAsString().equals(addressUuid)
					: chosen == null || "1".equals(a.has("isDefault") ? a.get("isDefault").getAsString() : "")) {
				chosen = a;
			}
		}
		return chosen;
	}

	/** A stored address as OrderAddressData. */
	static JsonObject orderAddress(JsonObject row) {
		JsonObject address = new JsonObject();
		address.add("addressUuid", row.get("uuid"));
		for (String key : new String[] { "consignee", "mobile", "province", "city" }) {
			address.add(key, row.get(key));
		}
		// as the app builds it from a chosen address: region, then street
		address.addProperty("address", OrderRoutes.str(row, "area", "") + OrderRoutes.str(row, "address", ""));
		return address;
	}

	/** The category names on the way down to a category uuid. */
	static boolean inCategory(JsonArray tree, String categoryUuid, JsonArray names, boolean named) {
		for (JsonElement e : tree) {
			JsonObject c = e.getAsJsonObject();
			boolean here = named || names.contains(c.get("categoryName"));
			if (c.has("categoryUuid") && c.get("categoryUuid").getAsString().equals(categoryUuid) && here) {
				return true;
			}
			if (c.has("childs") && inCategory(c.getAsJsonArray("childs"), categoryUuid, names, here)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The summary (SumOrderData) of order lines [product, stock, num] for a customer: goods by
	 * store with each store's promotion, the customer's coupons (the usable first), the balance
	 * and the default address.
	 */
	static JsonObject summary(ShopState state, JsonObject customer, List<Object[]> lines) {
		JsonArray stores = new JsonArray();
		JsonObject byStore = new JsonObject();
		double total = 0;
		int totalNum = 0;
		for (Object[] l : lines) {
			JsonObject product = (JsonObject) l[0];
			String storeUuid = product.get("storeUuid").getAsString();
			JsonObject s = byStore.getAsJsonObject(storeUuid);
			if (s == null) {
				s = new JsonObject();
				s.addProperty("storeUuid", storeUuid);
				s.add("storeName", state.store(storeUuid).get("storeName"));
				s.add("products", new JsonArray());
				s.addProperty("totalNum", 0);
				s.addProperty("goods", 0.0);
				byStore.add(storeUuid, s);
				stores.add(s);
			}
			JsonObject row = line(state, product, (JsonObject) l[1], (Integer) l[2]);
			s.getAsJsonArray("products").add(row);
			s.addProperty("totalNum", s.get("totalNum").getAsInt() + (Integer) l[2]);
			s.addProperty("goods", s.get("goods").getAsDouble() + row.get("totalPrice").getAsDouble());
			total += row.get("totalPrice").getAsDouble();
			totalNum += (Integer) l[2];
		}
		for (JsonElement e : stores) {
			JsonObject s = e.getAsJsonObject();
			double goods = s.remove("goods").getAsDouble();
			s.addProperty("totalMoney", money(goods));
			s.addProperty("orderMoney", money(goods));
			s.addProperty("totalFare", money(0));
			JsonArray promotions = new JsonArray();
			for (JsonElement pe : state.array("storePromotions")) {
				if (pe.getAsJsonObject().get("storeUuid").equals(s.get("storeUuid"))) {
					JsonObject promotion = pe.getAsJsonObject().deepCopy();
					for (JsonElement d : promotion.getAsJsonArray("details")) {
						d.getAsJsonObject().addProperty("use", goods >= d.getAsJsonObject().get("freeLimitMoney").getAsDouble());
					}
					promotions.add(promotion);
				}
			}
			if (promotions.size() > 0) {
				s.add("promotions", promotions);
			}
		}
		JsonArray usable = new JsonArray();
		JsonArray unusable = new JsonArray();
		String uuid = customer.get("customerUuid").getAsString();
		for (JsonElement e : state.array("coupons")) {
			JsonObject c = e.getAsJsonObject();
			int couponState = CouponRoutes.stateOf(state, c, uuid);
			if (couponState == -1 || couponState == 1) {
				continue;
			}
			JsonObject row = CouponRoutes.row(c);
			boolean use = couponBase(state, c, lines) >= c.get("limitMoney").getAsDouble();
			row.addProperty("use", use);
			(use ? usable : unusable).add(row);
		}
		usable.addAll(unusable);
		JsonObject data = new JsonObject();
		data.add("stores", stores);
		data.add("coupons", usable);
		data.addProperty("totalMoney", money(total));
		data.addProperty("orderMoney", money(total));
		data.addProperty("totalFare", money(0));
		data.addProperty("totalNum", totalNum);
		data.addProperty("balance", money(balance(customer)));
		data.addProperty("integral", 0);
		JsonObject address = addressRow(state, customer, null);
		if (address != null) {
			data.add("address", orderAddress(address));
		}
		return data;
	}

	static double balance(JsonObject customer) {
		return customer.has("accountBalance") ? customer.get("accountBalance").getAsDouble() : 0;
	}

	/** The goods amount a coupon applies to: all goods (scope 0) or those in its categories. */
	static double couponBase(ShopState state, JsonObject coupon, List<Object[]> lines) {
		double base = 0;
		for (Object[] l : lines) {
			JsonObject product = (JsonObject) l[0];
			if (coupon.get("scope").getAsInt() == 0 || inCategory(state.array("categories"),
					product.get("categoryUuid").getAsString(), coupon.getAsJsonArray("categoryNames"), false)) {
				base += ((JsonObject) l[1]).get("price").getAsDouble() * (Integer) l[2];
			}
		}
		return base;
	}

	/** The settled cart lines of a customer as [product, stock, num]. */
	static List<Object[]> settledLines(ShopState state, JsonObject customer) {
		List<Object[]> lines = new java.util.ArrayList<>();
		for (JsonElement e : state.cart(customer.get("customerUuid").getAsString())) {
			JsonObject cartLine = e.getAsJsonObject();
			if (cartLine.has("settle") && cartLine.get("settle").getAsBoolean()) {
				JsonObject[] stock = stock(state, cartLine.get("stockUuid").getAsString());
				lines.add(new Object[] { stock[0], stock[1], cartLine.get("buyNum").getAsInt() });
			}
		}
		return lines;
	}

	/** SubmitOrderModel for the settled cart lines. */
	static JsonElement confirmCart(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		JsonObject reply = ShopServer.ok();
		reply.add("data", summary(state, customer, settledLines(state, customer)));
		return reply;
	}

	/** The one product line of a buy-now order, or null. */
	static List<Object[]> fastLine(ShopState state, Map<String, String> params) {
		JsonObject[] stock = stock(state, params.get("stockUuid"));
		int number;
		try {
			number = Integer.parseInt(params.getOrDefault("number", ""));
		} catch (NumberFormatException e) {
			return null;
		}
		if (stock == null || number < 1 || !stock[0].get("productUuid").getAsString().equals(params.get("productUuid"))) {
			return null;
		}
		List<Object[]> lines = new java.util.ArrayList<>();
		lines.add(new Object[] { stock[0], stock[1], number });
		return lines;
	}

	/** FastSumOrderModel for one product; the line is kept for saveFast. */
	static JsonElement confirmFast(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(1, "请先登录");
		}
		List<Object[]> lines = fastLine(state, params);
		if (lines == null) {
			return ShopServer.refused(2, "商品不存在");
		}
		JsonObject fast = new JsonObject();
		fast.add("stockUuid", ((JsonObject) lines.get(0)[1]).get("uuid"));
		fast.addProperty("number", (Integer) lines.get(0)[2]);
		customer.add("fastOrder", fast);
		JsonObject reply = ShopServer.ok();
		reply.add("data", summary(state, customer, lines));
		return reply;
	}

	static JsonElement saveCartOrder(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null) {
			return ShopServer.refused(3, "请先登录");
		}
		List<Object[]> lines = settledLines(state, customer);
		JsonElement reply = save(state, customer, lines, params);
		if (reply.getAsJsonObject().get("error").getAsInt() == 0) {
			JsonArray cart = state.cart(customer.get("customerUuid").getAsString());
			for (int i = cart.size() - 1; i >= 0; i--) {
				JsonObject cartLine = cart.get(i).getAsJsonObject();
				if (cartLine.has("settle") && cartLine.get("settle").getAsBoolean()) {
					cart.remove(i);
				}
			}
		}
		return reply;
	}

	static JsonElement saveFastOrder(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		if (customer == null || !customer.has("fastOrder")) {
			return ShopServer.refused(3, "请先登录");
		}
		JsonObject fast = customer.getAsJsonObject("fastOrder");
		JsonObject[] stock = stock(state, fast.get("stockUuid").getAsString());
		List<Object[]> lines = new java.util.ArrayList<>();
		lines.add(new Object[] { stock[0], stock[1], fast.get("number").getAsInt() });
		JsonElement reply = save(state, customer, lines, params);
		if (reply.getAsJsonObject().get("error").getAsInt() == 0) {
			customer.remove("fastOrder");
		}
		return reply;
	}

	/**
	 * Saves an order of lines to the address: GetOrder {data:{orderGroupUuid, payMoney}}. Error 1
	 * lists the products short of stock; error 2 refuses a missing address, an empty order or an
	 * unusable coupon or promotion. The stock, the chosen coupon (into usedCoupons) and the balance
	 * used are spent. Each store's goods become one order in OrderRoutes' shape under "orders",
	 * with the group's uuid; the coupon and the balance come off the stores' amounts in turn, and
	 * the orders are unpaid ("1"), or paid ("4") when the balance pays the whole group.
	 */
	static JsonElement save(ShopState state, JsonObject customer, List<Object[]> lines, Map<String, String> params) {
		JsonObject address = addressRow(state, customer, params.getOrDefault("addressUuid", ""));
		if (address == null) {
			return ShopServer.refused(2, "请选择收货地址");
		}
		if (lines.isEmpty()) {
			return ShopServer.refused(2, "没有要结算的商品");
		}
		JsonArray shortOf = new JsonArray();
		for (Object[] l : lines) {
			if ((Integer) l[2] > ((JsonObject) l[1]).get("stock").getAsInt()) {
				JsonObject row = new JsonObject();
				row.add("productName", ((JsonObject) l[0]).get("productName"));
				shortOf.add(row);
			}
		}
		if (shortOf.size() > 0) {
			JsonObject reply = ShopServer.refused(1, "库存不足");
			reply.add("list", shortOf);
			return reply;
		}
		JsonObject data = summary(state, customer, lines);
		double total = 0;
		List<Double> storeMoney = new java.util.ArrayList<>();
		List<String> promotionUuids = split(params.get("promotionUuids"), ",");
		for (JsonElement e : data.getAsJsonArray("stores")) {
			JsonObject s = e.getAsJsonObject();
			double money = s.get("totalMoney").getAsDouble();
			if (s.has("promotions")) {
				JsonObject promotion = s.getAsJsonArray("promotions").get(0).getAsJsonObject();
				if (promotionUuids.contains(promotion.get("promotionUuid").getAsString())) {
					JsonObject detail = promotion.getAsJsonArray("details").get(0).getAsJsonObject();
					if (!detail.get("use").getAsBoolean()) {
						return ShopServer.refused(2, "不满足优惠条件");
					}
					money -= detail.get("freeMoney").getAsDouble();
				}
			}
			storeMoney.add(Math.max(0, money));
			total += Math.max(0, money);
		}
		String couponUuid = params.getOrDefault("couponUuids", "");
		JsonObject coupon = null;
		if (!couponUuid.isEmpty()) {
			JsonObject offered = ShopState.find(data.getAsJsonArray("coupons"), "couponUuid", couponUuid);
			if (offered == null || !offered.get("use").getAsBoolean()) {
				return ShopServer.refused(2, "优惠券不可用");
			}
			coupon = ShopState.find(state.array("coupons"), "couponUuid", couponUuid);
			total = Math.max(0, total - coupon.get("discount").getAsDouble());
		}
		double used = "true".equals(params.get("useBalance")) ? Math.min(balance(customer), total) : 0;
		double payMoney = total - used;

		for (Object[] l : lines) {
			JsonObject stock = (JsonObject) l[1];
			stock.addProperty("stock", stock.get("stock").getAsInt() - (Integer) l[2]);
		}
		String customerUuid = customer.get("customerUuid").getAsString();
		if (coupon != null) {
			JsonObject usedCoupons = state.object("usedCoupons");
			if (!usedCoupons.has(customerUuid)) {
				usedCoupons.add(customerUuid, new JsonArray());
			}
			usedCoupons.getAsJsonArray(customerUuid).add(coupon.get("couponUuid"));
		}
		customer.addProperty("accountBalance", money(balance(customer) - used));
		JsonArray orders = state.orders();
		String orderGroupUuid = "og" + System.nanoTime();
		java.util.Date now = new java.util.Date();
		double off = -payMoney;
		for (double money : storeMoney) {
			off += money;
		}
		JsonArray stores = data.getAsJsonArray("stores");
		for (int i = 0; i < stores.size(); i++) {
			JsonObject s = stores.get(i).getAsJsonObject();
			double storeOff = Math.min(off, storeMoney.get(i));
			off -= storeOff;
			JsonObject order = new JsonObject();
			order.addProperty("uuid", "o" + orderGroupUuid.substring(2) + "-" + (i + 1));
			order.addProperty("orderGroupUuid", orderGroupUuid);
			order.addProperty("orderId", new java.text.SimpleDateFormat("yyyyMMdd").format(now)
					+ String.format("%03d", orders.size() + 1));
			order.addProperty("customerUuid", customerUuid);
			order.add("storeUuid", s.get("storeUuid"));
			order.add("storeName", s.get("storeName"));
			order.addProperty("state", payMoney == 0 ? "4" : "1");
			order.addProperty("commentState", "0");
			order.addProperty("orderTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
			order.addProperty("payMoney", Double.parseDouble(money(storeMoney.get(i) - storeOff)));
			order.addProperty("affixation", s.get("totalFare").getAsDouble());
			order.add("name", address.get("consignee"));
			order.add("mobile", address.get("mobile"));
			order.addProperty("address", OrderRoutes.str(address, "area", "") + OrderRoutes.str(address, "address", ""));
			order.addProperty("qq", "");
			order.addProperty("logisCompany", "");
			order.addProperty("logicNo", "");
			JsonArray details = new JsonArray();
			for (JsonElement p : s.getAsJsonArray("products")) {
				JsonObject row = p.getAsJsonObject();
				JsonObject detail = new JsonObject();
				detail.addProperty("uuid", "d" + orderGroupUuid.substring(2) + "-" + (i + 1) + "-" + (details.size() + 1));
				for (String key : new String[] { "productUuid", "productName", "buyNum", "basePrice" }) {
					detail.add(key, row.get(key));
				}
				detail.add("img", row.get("productPicPath"));
				detail.add("specList", row.get("attrValues").deepCopy());
				details.add(detail);
			}
			order.add("detailList", details);
			orders.add(order);
		}

		JsonObject result = new JsonObject();
		result.addProperty("orderGroupUuid", orderGroupUuid);
		result.addProperty("payMoney", money(payMoney));
		JsonObject reply = ShopServer.ok();
		reply.add("data", result);
		return reply;
	}

	// ---- pay ----

	/**
	 * The WeChat prepay order for unpaid orders of the customer: WXPayReqModel. orderGroupUuid names
	 * the orders of a checkout (their group) or, from the order list, one order (its uuid). The
	 * price (in fen) must be their pay money. The prepay id is kept on the orders; they stay
	 * unpaid (no pay service notifies this stand-in).
	 */
	static JsonElement wechatPay(ShopState state, Map<String, String> params) {
		JsonObject customer = state.customer(params);
		String uuid = params.getOrDefault("orderGroupUuid", "");
		List<JsonObject> orders = new java.util.ArrayList<>();
		boolean payable = customer != null;
		double payMoney = 0;
		for (JsonElement e : state.orders()) {
			JsonObject o = e.getAsJsonObject();
			if (uuid.equals(OrderRoutes.str(o, "orderGroupUuid", "")) || uuid.equals(OrderRoutes.str(o, "uuid", ""))) {
				orders.add(o);
				payable &= customer != null && o.get("customerUuid").equals(customer.get("customerUuid"))
						&& o.get("state").getAsString().equals("1");
				payMoney += o.get("payMoney").getAsDouble();
			}
		}
		if (orders.isEmpty() || !payable) {
			return ShopServer.refused(1, "订单不能支付");
		}
		long fen = Math.round(payMoney * 100);
		// the app truncates price × 100 from a float, which may fall one fen short
		long asked = Long.parseLong(params.getOrDefault("price", "-9"));
		if (asked != fen && asked != fen - 1) {
			return ShopServer.refused(2, "支付金额不符");
		}
		JsonObject reply = ShopServer.ok();
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		// The prepay id is built here from the order uuid and the time, whereas WeChat Pay issues
		// a prepay id from its unified order call.
		String prepayId = "wx" + uuid + timestamp;
		// appid and partnerid go out empty in this stub; with WeChat Pay they carry the app's id
		// and the merchant's id.
		reply.addProperty("appid", "");
		reply.addProperty("partnerid", "");
		reply.addProperty("prepayid", prepayId);
		reply.addProperty("noncestr", md5(prepayId).substring(0, 16));
		reply.addProperty("timestamp", timestamp);
		reply.addProperty("packageval", "Sign=WXPay");
		// The sign is an uppercase MD5 of the fields with no merchant key. WeChat Pay's MD5
		// signing appends "&key=" and the merchant's API key before hashing, so this sign differs
		// from one WeChat Pay would produce.
		reply.addProperty("sign", md5("appid=&noncestr=" + reply.get("noncestr").getAsString() + "&package=Sign=WXPay"
				+ "&partnerid=&prepayid=" + prepayId + "&timestamp=" + timestamp).toUpperCase());
		for (JsonObject o : orders) {
			o.addProperty("prepayId", prepayId);
		}
		return reply;
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
