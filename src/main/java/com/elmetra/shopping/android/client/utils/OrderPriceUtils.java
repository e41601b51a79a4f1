/*
 * Computes payable order amounts for order submission from price strings supplied by the server.
 * summarizeStores adds up each store's price after its store promotion. summarizeOrder applies a
 * selected coupon to the order total and adds the fare. Both return a map with the price under
 * "orderPrice", plus the chosen ids and a flag. showPrice subtracts a coupon amount and writes the
 * formatted result to a TextView.
 */
package com.elmetra.shopping.android.client.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderCouponData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderProDetailsData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderPromotionData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderStoreData;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.SumOrderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * @类名: OrderPriceUtils
 * @功能描述: 订单商品价格计算
 */
public final class OrderPriceUtils {
	
	/**
	 * 一个订单下面多个店铺，处理店铺满减时的价格计算
	 */
	public static Map<String, Object> summarizeStores(List<OrderStoreData> stores){
		Map<String, Object> moneyInfo = new HashMap<String, Object>();
		float tmpPrice = 0;
		
		boolean promotionCheck = false;
		List<String> proUuids = new ArrayList<String>();
		for(int i=0; i<stores.size(); i++){

			float totalPoint=0;
			float storePrice = 0;
			
			List<OrderProDetailsData> proDetailList = new ArrayList<OrderProDetailsData>();
			boolean promotionFlag = false;
			// Only the first promotion of a store is examined; it counts as applied when any of
			// its details is selected, and its uuid is added once per selected detail, so two
			// selected details add it twice.
			if(stores.get(i).getPromotions() != null && stores.get(i).getPromotions().size() > 0) {
				proDetailList = ((OrderPromotionData) stores.get(i).getPromotions().get(0)).getDetails();
				for (int j = 0; j < proDetailList.size(); j++) {
					if (proDetailList.get(j).isSelcted()) {
						promotionFlag = true;
						proUuids.add(((OrderPromotionData) stores.get(i).getPromotions().get(0)).getPromotionUuid());
						promotionCheck = true;
					}
				}
				
			}
				
			if(promotionFlag){
				
				if(!TextUtils.isEmpty(stores.get(i).getTotalMoney())){
					totalPoint=Float.parseFloat(stores.get(i).getTotalMoney());
				}
				
				if(!TextUtils.isEmpty(stores.get(i).getTotalFare())){
					storePrice=Float.parseFloat(stores.get(i).getTotalFare());
				}
				
				// The type of the first detail decides the math: 1 subtracts freeMoney, 6
				// multiplies by freeDiscount, and any other value leaves totalMoney unchanged. For
				// example, totalMoney 100 and totalFare 10 with type 1 and freeMoney 20 give 80 +
				// 10 = 90; type 6 with a discount of 0.8 gives the same 90.
				switch (proDetailList.get(0).getPromotionType()) {
					case 1:
						totalPoint=totalPoint-proDetailList.get(0).getFreeMoney();
						break;
					case 6:
						totalPoint=totalPoint*proDetailList.get(0).getFreeDiscount();
						break;
				}
				storePrice=storePrice+totalPoint;			
			}else{
				// Without a selected promotion, the server's orderMoney is used as is, and an
				// empty value counts as 0.
				if(!TextUtils.isEmpty(stores.get(i).getOrderMoney())){
					storePrice = Float.parseFloat(stores.get(i).getOrderMoney());					
				}
			}
			
			tmpPrice = tmpPrice+storePrice;
		}
		StringBuffer strUuuids=new StringBuffer();
		for(int i=0;i<proUuids.size();i++) {
			if(i==proUuids.size()-1) {
				strUuuids.append(""+proUuids.get(i));
			}else {
				strUuuids.append(proUuids.get(i)+",");
			}
		}
		moneyInfo.put("promotionUuids", strUuuids.toString());
		moneyInfo.put("promotionCheck", promotionCheck);

		// A negative sum becomes 0; the ternary promotes 0 to float, so the stored value is always
		// a Float.
		moneyInfo.put("orderPrice", tmpPrice <= 0? 0:tmpPrice);
		
		return moneyInfo;		
	}
	
	/**
	 * 订单模块：订单中优惠券的优惠计算
	 * @param sumOrderData
	 * @return
	 */
	public static Map<String, Object> summarizeOrder(SumOrderData sumOrderData){
		Map<String, Object> moneyInfo = new HashMap<String, Object>();

		List<OrderCouponData> couponList = sumOrderData.getCoupons();
    	float totalPrice = 0;
    	float totalPoint = 0;
    	if(!TextUtils.isEmpty(sumOrderData.getTotalMoney())) {
    		totalPrice = Float.parseFloat(sumOrderData.getTotalMoney());
    	}
    	if(!TextUtils.isEmpty(sumOrderData.getTotalFare())) {
    		totalPoint = Float.parseFloat(sumOrderData.getTotalFare());
    	}
		float tmpPrice=totalPrice;
		boolean couponFlag=false;
		
		String couponUuids="";
		
		// 只按最后一张选中的优惠券计算
		for(int i=0;i<couponList.size();i++){
			OrderCouponData couponData=couponList.get(i);
			if(couponData==null){
				continue;
			}
			if(couponList.get(i).isSelected()){
				couponFlag=true;					
				tmpPrice=totalPrice-couponList.get(i).getDiscount();		
				couponUuids=couponList.get(i).getCouponUuid();
			}

		}
		moneyInfo.put("couponUuids", couponUuids);
		moneyInfo.put("couponCheck", couponFlag);

		// Only the money total is clamped, and the fare is added afterwards: total 50, coupon 60
		// and fare 8 give 0 + 8 = 8.
		moneyInfo.put("orderPrice", (tmpPrice <= 0?0:tmpPrice) + totalPoint);
		return moneyInfo;		
	}

    /**
         * 显示价格
     * @param orderPrice 订单金额
     * @param couponPrice 优惠券减免金额
     * @param tv_order_price
     */
    public static void showPrice(float orderPrice, float couponPrice,TextView tv_order_price){
        float totalmoney=orderPrice - couponPrice;
        // Clamped so that a coupon larger than the order never shows a negative price.
        tv_order_price.setText("¥ "+PriceFormatter.formatFloat(totalmoney <= 0? 0 : totalmoney));
    }


}
