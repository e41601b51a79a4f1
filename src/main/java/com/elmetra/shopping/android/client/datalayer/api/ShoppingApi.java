/*
 * Turns each public call into a request. post merges the common parameters from UrlBuilder with
 * the caller's key/value pairs. send wraps the URL, body, entity class and callback in an
 * ApiRequest tagged with the current context, adds it to pending and hands it to a four-thread
 * pool. ApiRequest removes itself through finished once its result reaches the main thread, while
 * cancelAll removes and silences requests by tag. setContext has to be called as each page comes
 * to the front, because the tag is taken at send time.
 */
package com.elmetra.shopping.android.client.datalayer.api;

import android.content.Context;

import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.adapter.category.CategoryModel;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.AddressCap;
import com.elmetra.shopping.android.client.datalayer.entity.model.AddressData;
import com.elmetra.shopping.android.client.datalayer.entity.model.AfterLogModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.CartCountModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.ChannelModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectAddAndCleModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.CollectionDelete;
import com.elmetra.shopping.android.client.datalayer.entity.model.CommentOrder;
import com.elmetra.shopping.android.client.datalayer.entity.model.ConfirmGoodsModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.FindPwdModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.IndexModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.MobileCode;
import com.elmetra.shopping.android.client.datalayer.entity.model.NewAddressRequesu;
import com.elmetra.shopping.android.client.datalayer.entity.model.OrderListData;
import com.elmetra.shopping.android.client.datalayer.entity.model.PromotionModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.QQLoginModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.QRLoginModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.RankListData;
import com.elmetra.shopping.android.client.datalayer.entity.model.RegisterRequest;
import com.elmetra.shopping.android.client.datalayer.entity.model.SetAddress;
import com.elmetra.shopping.android.client.datalayer.entity.model.StartPageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateAddress;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModelData;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateUserInformation;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserAddressEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserFootInformation;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.datalayer.entity.model.WXPayReqModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.editOrderModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterDetailModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.changegoods.ChangeGoodsModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.collect.StoreAndProduct;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponDataAll;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.CouponModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.coupon.HomeCouponModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.GoodsModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.evlute.EvaluateModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveDataModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveGoodsModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveListDataModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.livemessage.LiveMessage;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.ActivieMessageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.AfterMessageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.CouponMessageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.NoticeModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.OrderMessageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.PublishMessageModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.money.MoneyModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.orderreason.OrderReasonModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreCategoryListDataModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreDetailsModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreLicenseData;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreListModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.FastSumOrderModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.GetOrder;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.SubmitOrderModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.trolley.TrolleyDataModel;
import com.elmetra.shopping.android.client.viewlayer.search.SearchActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 商城接口。每个请求以表单 POST 到 ApiUrls.getApiBaseUrl() 下的地址，带上公共参数，
 * 返回的 JSON 用 Gson 解析成各方法对应的实体，再在主线程交给回调。
 */
public final class ShoppingApi {

	/**
	 * At most four requests fetch at the same moment; further ones wait in the pool's queue.
	 */
	private static final ExecutorService executor = Executors.newFixedThreadPool(4);
	/**
	 * Guarded by synchronizing on the list itself, because send, cancelAll and finished can run on
	 * different threads.
	 */
	private static final List<ApiRequest> pending = new ArrayList<ApiRequest>();
	/** 当前在前台的页面，用作请求的标记和公共参数的来源 */
	private static Context context;

	/**
	 * Changing the context affects only requests sent afterwards; requests already queued keep the
	 * tag they were created with.
	 */
	public static void setContext(Context ctx) {
		context = ctx;
	}

	/** 取消标记为 tag 的请求，它们不再回调 */
	public static void cancelAll(Object tag) {
		// Matching uses identity (==), not equals, so the tag must be the very object that was the
		// context when the request was sent. Requests sent while no context was set carry a null
		// tag and are matched by cancelAll(null).
		synchronized (pending) {
			Iterator<ApiRequest> it = pending.iterator();
			while (it.hasNext()) {
				ApiRequest request = it.next();
				if (request.tag == tag) {
					// This only stops the main-thread callback; a network call that is already
					// running still completes on its worker.
					request.cancel();
					// Removing through the iterator avoids ConcurrentModificationException; the
					// later finished call for this request then finds nothing to remove.
					it.remove();
				}
			}
		}
	}

	/**
	 * ApiRequest calls this on the main thread just before delivering its result.
	 */
	static void finished(ApiRequest request) {
		synchronized (pending) {
			pending.remove(request);
		}
	}

	/** url 为完整地址；body 为 null 时发 GET */
	static void send(String url, String body, Class<? extends BaseEntity> type, ApiCallback callback) {
		// The tag is the context field as it stands right now, which may be null.
		ApiRequest request = new ApiRequest(context, url, body, type, callback);
		// Added before execution starts, so finished can never run ahead of the add, and a
		// cancelAll that races with a fast request still finds it.
		synchronized (pending) {
			pending.add(request);
		}
		executor.execute(request);
	}

	/** params 为键、值交替，值为 null 时不发送 */
	private static void post(String path, Class<? extends BaseEntity> type, ApiCallback callback, Object... params) {
		// Common parameters need a Context, so this falls back to the application instance when no
		// page is set; the request tag in send still comes from the context field.
		Context ctx = context != null ? context : MyApplication.getInstance();
		Map<String, String> map = UrlBuilder.getCommonParams(ctx);
		// Walks the arguments in pairs, and a trailing key without a value is ignored. Example:
		// ("page", 2, "status", null) adds only page=2, because the status value is null.
		for (int i = 0; i + 1 < params.length; i += 2) {
			if (params[i + 1] != null) {
				// Caller values are put after the common parameters, so a caller key with the same
				// name replaces the common one. String.valueOf turns 2 into "2" and true into
				// "true".
				map.put(String.valueOf(params[i]), String.valueOf(params[i + 1]));
			}
		}
		// Base URL and path are joined with no separator added, so the path is written without a
		// leading "/".
		send(ApiUrls.getApiBaseUrl() + path, UrlBuilder.toQueryString(map), type, callback);
	}

	/** 把实体的字段展开成键、值交替的参数 */
	private static Object[] fields(Object entity) {
		// Serializes with the shared Gson. A null entity becomes JsonNull, and getAsJsonObject
		// then throws on the calling thread before any request is queued.
		JsonObject json = ApiRequest.GSON.toJsonTree(entity).getAsJsonObject();
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, JsonElement> e : json.entrySet()) {
			// Only primitive members become parameters; nested objects, arrays and JSON nulls are
			// skipped.
			if (e.getValue().isJsonPrimitive()) {
				list.add(e.getKey());
				// getAsString gives numbers and booleans as their JSON text, e.g. 3 as "3".
				list.add(e.getValue().getAsString());
			}
		}
		// Callers pass the returned array directly as post's varargs array, so its alternating
		// keys and values arrive unchanged.
		return list.toArray();
	}

	/**
	 * Sends every primitive field of the address as a form field under its Gson name; the response
	 * is parsed as NewAddressRequesu.
	 */
	public static void addAddress(UserAddressEntity address, ApiCallback callback) {
		post("address/add.json", NewAddressRequesu.class, callback, fields(address));
	}

	/**
	 * The response is parsed only as BaseEntity, so the callback sees nothing beyond that class. A
	 * null couponUuid sends no couponUuid key at all.
	 */
	public static void addCoupon(String couponUuid, ApiCallback callback) {
		post("coupon/receive.json", BaseEntity.class, callback, "couponUuid", couponUuid);
	}

	public static void addLiveLike(String liveUuid, ApiCallback callback) {
		post("live/like.json", BaseEntity.class, callback, "liveUuid", liveUuid);
	}

	/**
	 * Parses CollectAddAndCleModel, like the other three favorite add and remove calls, so one
	 * callback type can handle all four.
	 */
	public static void addProductFavorite(String productUuid, ApiCallback callback) {
		post("favorite/addProduct.json", CollectAddAndCleModel.class, callback, "productUuid", productUuid);
	}

	public static void addStoreFavorite(String storeUuid, ApiCallback callback) {
		post("favorite/addStore.json", CollectAddAndCleModel.class, callback, "storeUuid", storeUuid);
	}

	/**
	 * All four values are strings and each is sent only when non-null, so a missing attrIds or
	 * stockUuid is simply left out.
	 */
	public static void addToCart(String productId, String attrIds, String quantity, String stockUuid, ApiCallback callback) {
		post("cart/add.json", BaseEntity.class, callback, "productId", productId, "attrIds", attrIds,
				"quantity", quantity, "stockUuid", stockUuid);
	}

	/**
	 * content, orderUuid and afterSaleUuid each go as a separate field; any that are null are
	 * dropped.
	 */
	public static void applyArbitrate(String content, String orderUuid, String afterSaleUuid, ApiCallback callback) {
		post("aftersale/arbitrate.json", BaseEntity.class, callback, "content", content, "orderUuid", orderUuid,
				"afterSaleUuid", afterSaleUuid);
	}

	public static void applyBackStore(String orderUuid, String logisticsNo, String logisticsCompany, String afterSaleUuid,
			ApiCallback callback) {
		post("aftersale/backStore.json", BaseEntity.class, callback, "orderUuid", orderUuid, "logisticsNo", logisticsNo,
				"logisticsCompany", logisticsCompany, "afterSaleUuid", afterSaleUuid);
	}

	/**
	 * Here url is an ordinary form field named "url"; the request itself still goes to
	 * user/bindTv.json under the base URL.
	 */
	public static void bindTvDevice(String url, String mac, ApiCallback callback) {
		post("user/bindTv.json", QRLoginModel.class, callback, "url", url, "mac", mac);
	}

	/**
	 * uuids goes out as one string value, so joining several ids is up to the caller.
	 */
	public static void cancelFavoriteBatch(String uuids, ApiCallback callback) {
		post("favorite/cancelBatch.json", CollectionDelete.class, callback, "uuids", uuids);
	}

	public static void cancelOrder(String orderUuid, ApiCallback callback) {
		post("order/cancel.json", editOrderModel.class, callback, "orderUuid", orderUuid);
	}

	public static void changeCartStatus(String ids, ApiCallback callback) {
		post("cart/settle.json", BaseEntity.class, callback, "ids", ids);
	}

	public static void checkCode(String mobile, String code, ApiCallback callback) {
		post("user/checkCode.json", FindPwdModel.class, callback, "mobile", mobile, "code", code);
	}

	/**
	 * With no extra pairs, the body carries only the common parameters from UrlBuilder.
	 */
	public static void checkVersion(ApiCallback callback) {
		post("app/checkVersion.json", UpdateModel.class, callback);
	}

	public static void deleteOrder(String orderUuid, ApiCallback callback) {
		post("order/delete.json", BaseEntity.class, callback, "orderUuid", orderUuid);
	}

	public static void deleteProductHistory(String historyUuids, ApiCallback callback) {
		post("history/delete.json", CollectionDelete.class, callback, "historyUuids", historyUuids);
	}

	/**
	 * Like addAddress, uses only the entity's primitive fields, so nested members of AddressCap
	 * are not sent.
	 */
	public static void editAddress(AddressCap address, ApiCallback callback) {
		post("address/edit.json", UpdateAddress.class, callback, fields(address));
	}

	/**
	 * Sends the fields of UserInforDetail, the same class getUserInfo parses responses into, so a
	 * fetched object can be posted back here.
	 */
	public static void editUserInfo(UserInforDetail userInfo, ApiCallback callback) {
		post("user/edit.json", UpdateUserInformation.class, callback, fields(userInfo));
	}

	/**
	 * A null cursor leaves the cursor key out of the body, and the same rule holds for every
	 * cursor-based call below.
	 */
	public static void getActiveMessages(String cursor, ApiCallback callback) {
		post("message/active.json", ActivieMessageModel.class, callback, "cursor", cursor);
	}

	public static void getAddressList(ApiCallback callback) {
		post("address/list.json", AddressData.class, callback);
	}

	/**
	 * The response is parsed as OrderReasonModel; either id is dropped from the body when null.
	 */
	public static void getAfterSaleDetail(String orderUuid, String afterSaleUuid, ApiCallback callback) {
		post("aftersale/detail.json", OrderReasonModel.class, callback, "orderUuid", orderUuid, "afterSaleUuid",
				afterSaleUuid);
	}

	public static void getAfterSaleList(String orderDetailUuid, ApiCallback callback) {
		post("aftersale/list.json", AfterDetailModel.class, callback, "orderDetailUuid", orderDetailUuid);
	}

	public static void getAfterSaleLogs(String orderUuid, String cursor, String afterSaleUuid, ApiCallback callback) {
		post("aftersale/logs.json", AfterLogModel.class, callback, "orderUuid", orderUuid, "cursor", cursor,
				"afterSaleUuid", afterSaleUuid);
	}

	public static void getAfterSaleMessages(String cursor, ApiCallback callback) {
		post("message/aftersale.json", AfterMessageModel.class, callback, "cursor", cursor);
	}

	public static void getCartCount(ApiCallback callback) {
		post("cart/count.json", CartCountModel.class, callback);
	}

	public static void getCartList(ApiCallback callback) {
		post("cart/list.json", TrolleyDataModel.class, callback);
	}

	public static void getCartToOrder(ApiCallback callback) {
		post("order/confirmCart.json", SubmitOrderModel.class, callback);
	}

	public static void getCategories(ApiCallback callback) {
		post("category/list.json", CategoryModel.class, callback);
	}

	/**
	 * page is an int, so it is never null and is always sent, e.g. 1 as "1"; categoryUuid is
	 * dropped when null.
	 */
	public static void getCategoryProducts(String categoryUuid, int page, ApiCallback callback) {
		post("category/products.json", RankListData.class, callback, "categoryUuid", categoryUuid, "page", page);
	}

	/**
	 * couponType is an int and is always sent; cursor is left out when null.
	 */
	public static void getCollectOffset(int couponType, String cursor, ApiCallback callback) {
		post("coupon/mine.json", CouponModel.class, callback, "couponType", couponType, "cursor", cursor);
	}

	public static void getCouponMessages(String cursor, ApiCallback callback) {
		post("message/coupon.json", CouponMessageModel.class, callback, "cursor", cursor);
	}

	public static void getCoupons(ApiCallback callback) {
		post("coupon/all.json", CouponDataAll.class, callback);
	}

	public static void getFavoriteStores(ApiCallback callback) {
		post("favorite/list.json", StoreAndProduct.class, callback);
	}

	public static void getHomeCoupons(String cursor, ApiCallback callback) {
		post("coupon/home.json", HomeCouponModel.class, callback, "cursor", cursor);
	}

	public static void getHomeIndex(ApiCallback callback) {
		post("index/home.json", IndexModel.class, callback);
	}

	public static void getLiveData(String liveUuid, ApiCallback callback) {
		post("live/data.json", LiveDataModel.class, callback, "liveUuid", liveUuid);
	}

	public static void getLiveList(int page, ApiCallback callback) {
		post("live/list.json", LiveListDataModel.class, callback, "page", page);
	}

	public static void getLiveProducts(String liveUuid, ApiCallback callback) {
		post("live/products.json", LiveGoodsModel.class, callback, "liveUuid", liveUuid);
	}

	/**
	 * The response type is a nested class of SearchActivity, so this data layer depends on that
	 * view-layer class.
	 */
	public static void getHotKeywords(ApiCallback callback) {
		post("search/hotKeywords.json", SearchActivity.HotData.class, callback);
	}

	public static void getMessageIndex(ApiCallback callback) {
		post("message/index.json", NoticeModel.class, callback);
	}

	public static void getMyMoney(int page, ApiCallback callback) {
		post("user/money.json", MoneyModel.class, callback, "page", page);
	}

	public static void getNoticeMessages(String cursor, ApiCallback callback) {
		post("message/notice.json", PublishMessageModel.class, callback, "cursor", cursor);
	}

	/**
	 * page is always sent; status is sent only when it is non-null.
	 */
	public static void getOrderList(int page, String status, ApiCallback callback) {
		post("order/list.json", OrderListData.class, callback, "page", page, "status", status);
	}

	public static void getOrderMessages(String cursor, ApiCallback callback) {
		post("message/order.json", OrderMessageModel.class, callback, "cursor", cursor);
	}

	public static void getOrderView(String orderUuid, ApiCallback callback) {
		post("order/view.json", OrderDetailModel.class, callback, "orderUuid", orderUuid);
	}

	public static void getPasswordByMobile(String mobile, ApiCallback callback) {
		post("user/findPwdCode.json", FindPwdModel.class, callback, "mobile", mobile);
	}

	public static void getProductAppraises(String productUuid, int page, ApiCallback callback) {
		post("goods/appraises.json", EvaluateModel.class, callback, "productUuid", productUuid, "page", page);
	}

	public static void getProductDetail(String productUuid, ApiCallback callback) {
		post("goods/detail.json", GoodsModel.class, callback, "productUuid", productUuid);
	}

	public static void getProductHistory(ApiCallback callback) {
		post("history/list.json", UserFootInformation.class, callback);
	}

	/**
	 * Shares RankListData with getRankList, getCategoryProducts and searchProducts, so one
	 * callback type handles all four results.
	 */
	public static void getPromotionProducts(String promotionUuid, int page, ApiCallback callback) {
		post("promotion/products.json", RankListData.class, callback, "promotionUuid", promotionUuid, "page", page);
	}

	public static void getPromotions(ApiCallback callback) {
		post("promotion/list.json", PromotionModel.class, callback);
	}

	public static void getRankList(int page, ApiCallback callback) {
		post("goods/rank.json", RankListData.class, callback, "page", page);
	}

	public static void getRebackDetail(String orderDetailUuid, String afterSaleUuid, ApiCallback callback) {
		post("aftersale/confirmExchange.json", ChangeGoodsModel.class, callback, "orderDetailUuid", orderDetailUuid,
				"afterSaleUuid", afterSaleUuid);
	}

	public static void getStartPage(ApiCallback callback) {
		post("app/startPage.json", StartPageModel.class, callback);
	}

	public static void getStoreCategories(String storeUuid, ApiCallback callback) {
		post("store/categories.json", StoreCategoryModel.class, callback, "storeUuid", storeUuid);
	}

	public static void getStoreLicense(String storeUuid, ApiCallback callback) {
		post("store/license.json", StoreLicenseData.class, callback, "storeUuid", storeUuid);
	}

	public static void getStoreList(int page, ApiCallback callback) {
		post("store/list.json", StoreListModel.class, callback, "page", page);
	}

	/**
	 * Goes to store/detail.json and parses StoreDetailsModel, whereas getStoreProducts also sends
	 * categoryUuid and parses StoreCategoryListDataModel.
	 */
	public static void getStoreProductList(String storeUuid, int page, ApiCallback callback) {
		post("store/detail.json", StoreDetailsModel.class, callback, "storeUuid", storeUuid, "page", page);
	}

	public static void getStoreProducts(String storeUuid, String categoryUuid, int page, ApiCallback callback) {
		post("store/products.json", StoreCategoryListDataModel.class, callback, "storeUuid", storeUuid,
				"categoryUuid", categoryUuid, "page", page);
	}

	public static void getUserInfo(ApiCallback callback) {
		post("user/info.json", UserInforDetail.class, callback);
	}

	public static void getVideoChannels(ApiCallback callback) {
		post("channel/list.json", ChannelModel.class, callback);
	}

	/**
	 * userType is passed through as a string, and like every value here it is left out of the body
	 * when null.
	 */
	public static void login(String account, String password, String userType, ApiCallback callback) {
		post("user/login.json", QQLoginModel.class, callback, "account", account, "password", password,
				"userType", userType);
	}

	/**
	 * Eight optional fields, each omitted when null; a call with only openId and nickName set
	 * sends just those two besides the common parameters.
	 */
	public static void loginByOther(String email, String unionId, String nickName, String gender, String headImg,
			String key, String openId, String accountId, ApiCallback callback) {
		post("user/loginByOther.json", QQLoginModel.class, callback, "email", email, "unionId", unionId,
				"nickName", nickName, "gender", gender, "headImg", headImg, "key", key, "openId", openId,
				"accountId", accountId);
	}

	public static void logout(ApiCallback callback) {
		post("user/logout.json", BaseEntity.class, callback);
	}

	public static void receiveOrder(String orderUuid, ApiCallback callback) {
		post("order/receive.json", ConfirmGoodsModel.class, callback, "orderUuid", orderUuid);
	}

	/**
	 * password and confirmPassword are both sent exactly as given; no comparison between them
	 * happens here.
	 */
	public static void registerCustomer(String mobile, String password, String codeType, String confirmPassword,
			ApiCallback callback) {
		post("user/register.json", RegisterRequest.class, callback, "mobile", mobile, "password", password,
				"codeType", codeType, "confirmPassword", confirmPassword);
	}

	/**
	 * Sends ids and stockUuids (plural), while removeCartItemWithNum sends stockUuid (singular) to
	 * cart/reduce.json.
	 */
	public static void removeCartItem(String ids, String stockUuids, ApiCallback callback) {
		post("cart/remove.json", BaseEntity.class, callback, "ids", ids, "stockUuids", stockUuids);
	}

	public static void removeCartItemWithNum(String ids, String stockUuid, ApiCallback callback) {
		post("cart/reduce.json", BaseEntity.class, callback, "ids", ids, "stockUuid", stockUuid);
	}

	public static void removeProductFavorite(String productUuid, ApiCallback callback) {
		post("favorite/removeProduct.json", CollectAddAndCleModel.class, callback, "productUuid", productUuid);
	}

	public static void removeStoreFavorite(String storeUuid, ApiCallback callback) {
		post("favorite/removeStore.json", CollectAddAndCleModel.class, callback, "storeUuid", storeUuid);
	}

	/**
	 * Parsed as BaseEntity, while resetPasswordByOld also sends oldPassword and parses
	 * UpdateModelData.
	 */
	public static void resetPassword(String customerUuid, String password, String codeType, ApiCallback callback) {
		post("user/resetPwd.json", BaseEntity.class, callback, "customerUuid", customerUuid, "password", password,
				"codeType", codeType);
	}

	public static void resetPasswordByOld(String customerUuid, String password, String codeType, String oldPassword,
			ApiCallback callback) {
		post("user/updatePwd.json", UpdateModelData.class, callback, "customerUuid", customerUuid, "password",
				password, "codeType", codeType, "oldPassword", oldPassword);
	}

	/**
	 * useBalance is a primitive boolean, so it is always sent as "true" or "false"; the three uuid
	 * strings are left out when null.
	 */
	public static void saveOrder(String addressUuid, String promotionUuids, String couponUuids, boolean useBalance,
			ApiCallback callback) {
		post("order/save.json", GetOrder.class, callback, "addressUuid", addressUuid, "promotionUuids",
				promotionUuids, "couponUuids", couponUuids, "useBalance", useBalance);
	}

	/**
	 * Sends the same first four fields as saveOrder, plus payMode, deliveryMode and invoiceInfo,
	 * each dropped when null; both calls parse GetOrder.
	 */
	public static void saveOrderWithProduct(String addressUuid, String promotionUuids, String couponUuids,
			boolean useBalance, String payMode, String deliveryMode, String invoiceInfo, ApiCallback callback) {
		post("order/saveFast.json", GetOrder.class, callback, "addressUuid", addressUuid, "promotionUuids",
				promotionUuids, "couponUuids", couponUuids, "useBalance", useBalance, "payMode", payMode,
				"deliveryMode", deliveryMode, "invoiceInfo", invoiceInfo);
	}

	/**
	 * A null keyword is left out rather than sent empty; page is always sent.
	 */
	public static void searchProducts(String keyword, int page, ApiCallback callback) {
		post("search/products.json", RankListData.class, callback, "keyword", keyword, "page", page);
	}

	public static void searchStores(String keyword, int page, ApiCallback callback) {
		post("search/stores.json", StoreListModel.class, callback, "keyword", keyword, "page", page);
	}

	public static void sendFeed(String customerUuid, String content, ApiCallback callback) {
		post("user/feedback.json", BaseEntity.class, callback, "customerUuid", customerUuid, "content", content);
	}

	/**
	 * robotFlag is a string passed through unchanged; the response is parsed as LiveMessage.
	 */
	public static void sendLiveMessage(String liveUuid, String text, String robotFlag, ApiCallback callback) {
		post("live/message.json", LiveMessage.class, callback, "liveUuid", liveUuid, "text", text, "robotFlag",
				robotFlag);
	}

	public static void sendMobileCode(String mobile, ApiCallback callback) {
		post("user/registerCode.json", MobileCode.class, callback, "mobile", mobile);
	}

	public static void setDefaultAddress(String addressUuid, ApiCallback callback) {
		post("address/setDefault.json", SetAddress.class, callback, "addressUuid", addressUuid);
	}

	/**
	 * Here type is a form field value, unrelated to the entity class used for parsing.
	 */
	public static void shareOk(String type, String uuid, ApiCallback callback) {
		post("share/ok.json", BaseEntity.class, callback, "type", type, "uuid", uuid);
	}

	public static void signIn(ApiCallback callback) {
		post("user/signIn.json", BaseEntity.class, callback);
	}

	/**
	 * stars is an int and always sent, e.g. 5 as "5"; orderIds and content are dropped when null.
	 */
	public static void submitAppraise(String orderIds, int stars, String content, ApiCallback callback) {
		post("order/appraise.json", CommentOrder.class, callback, "orderIds", orderIds, "stars", stars,
				"content", content);
	}

	/**
	 * number is a String, not an int, so a null number is left out rather than sent as zero.
	 */
	public static void submitFastOrder(String productUuid, String skuNo, String number, String stockUuid,
			ApiCallback callback) {
		post("order/confirmFast.json", FastSumOrderModel.class, callback, "productUuid", productUuid, "skuNo", skuNo,
				"number", number, "stockUuid", stockUuid);
	}

	/**
	 * price is an int and always sent as its decimal text, e.g. 1999 as "1999"; this method does
	 * no formatting or unit conversion.
	 */
	public static void submitWechatPay(String orderGroupUuid, int price, ApiCallback callback) {
		post("pay/wechat.json", WXPayReqModel.class, callback, "orderGroupUuid", orderGroupUuid, "price", price);
	}
}
