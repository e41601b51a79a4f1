/*
 * Shows one order as a list of its goods framed by a header and a footer. The header holds the
 * order state, number, time, courier and consignee, and the footer holds the shipping fee and
 * amount paid. onCreate inflates the header and footer and finds their fields. On resume with a
 * network it requests the order and shows the loading dialog; otherwise it hides the delete area
 * and shows a toast. The static showOrderDetail reads orderDetail, which must be set before it
 * runs, and builds a new adapter each time.
 */
package com.elmetra.shopping.android.client.viewlayer.order.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.aftersale.OrderDetailAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.order.OrderDetailModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PriceFormatter;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

public class OrderDetailActivity extends BaseActivity {

    RecyclerView recyclerView;

    /**
     * Inflated in onCreate with no parent and attached to the list through headerAdapter in
     * showOrderDetail. The head view carries most order fields; the foot view carries the fee and
     * amount paid.
     */
    View headView;
    View footView;

    /**
     * Recreated by every showOrderDetail call, each time wrapping a new OrderDetailAdapter.
     */
    WrapperAdapter headerAdapter;
    OrderDetailAdapter orderAdapter;

    TextView stateView; //订单状态

    private Button customerButton; //客服

    TextView orderNumberView; //订单号

    TextView detailStateView; //订单中的状态

    TextView courierCompanyView; //快递公司
    TextView courierNumberView; //快递单号
    TextView orderTimeView; //订单时间

    TextView consigneeName; //收件人姓名
    TextView consigneePhone; //收件人手机号
    TextView consigneeAddress; //收件人地址

    TextView storeName; //店家名称
    TextView shippingFee; //配送费
    TextView payMoney; //实付款

    TextView deleteButton; //删除订单按键
    private RelativeLayout deleteLayout;

    private RelativeLayout tipsLayout;
    private ImageButton knowButton;

    private String orderUuid;
    /**
     * showOrderDetail reads every displayed value from this model, so it must be assigned before
     * that call.
     */
    OrderDetailModel orderDetail;

    /**
     * Overwritten from getQq() each time showOrderDetail runs, so it holds the value of the order
     * shown last.
     */
    String customerQq = "";

    static void showOrderDetail(OrderDetailActivity activity) {
        activity.customerQq = activity.orderDetail.getData().getQq();
        // The adapter gets the whole model and the activity, and each of its three listeners is
        // also given the activity, so item, left and right button clicks all act on this screen.
        activity.orderAdapter = new OrderDetailAdapter(activity.orderDetail, activity);
        activity.orderAdapter.setItemClickListener(new OrderGoodsItemClickListener(activity));
        activity.orderAdapter.setUuidActionListener(new OrderGoodsLeftButtonListener(activity));
        activity.orderAdapter.setAfterSaleListener(new OrderGoodsRightButtonListener(activity));
        activity.headerAdapter = new WrapperAdapter(activity.orderAdapter);
        activity.recyclerView.setAdapter(activity.headerAdapter);
        activity.headerAdapter.addHeaderView(activity.headView);
        activity.headerAdapter.addFooterView(activity.footView);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The order state drives both state labels and whether delete is enabled. States 1, 4, 5
        // and 6 disable it. State 7 enables it and gives it the left selector background. State 8
        // or any other value leaves its enabled state as it was.
        if (activity.orderDetail.getData() != null) {
            String state = activity.orderDetail.getData().getState();
            String commentState = activity.orderDetail.getData().getCommentState();
            // States compare as strings, so a value such as "01" matches no branch and leaves both
            // labels unchanged.
            if (state.equals("1")) {
                activity.deleteButton.setEnabled(false);
                activity.stateView.setText("\u7b49\u5f85\u4e70\u5bb6\u4ed8\u6b3e");
                activity.detailStateView.setText("\u7b49\u5f85\u4e70\u5bb6\u4ed8\u6b3e");
            } else if (state.equals("4")) {
                activity.deleteButton.setEnabled(false);
                activity.stateView.setText("\u7b49\u5f85\u5356\u5bb6\u53d1\u8d27");
                activity.detailStateView.setText("\u7b49\u5f85\u5356\u5bb6\u53d1\u8d27");
            } else if (state.equals("5")) {
                activity.deleteButton.setEnabled(false);
                activity.stateView.setText("\u5356\u5bb6\u5907\u8d27\u4e2d");
                activity.detailStateView.setText("\u5356\u5bb6\u5907\u8d27\u4e2d");
            } else if (state.equals("6")) {
                activity.deleteButton.setEnabled(false);
                activity.stateView.setText("\u5356\u5bb6\u5df2\u53d1\u8d27");
                activity.detailStateView.setText("\u5356\u5bb6\u5df2\u53d1\u8d27");
            } else if (state.equals("7")) {
                activity.deleteButton.setEnabled(true);
                activity.deleteButton.setBackgroundResource(R.drawable.order_selector_left);
                if (commentState.equals("1")) {
                    activity.stateView.setText("\u4ea4\u6613\u6210\u529f");
                    activity.detailStateView.setText("\u4ea4\u6613\u6210\u529f");
                } else {
                    activity.stateView.setText("\u4ea4\u6613\u6210\u529f");
                    activity.detailStateView.setText("\u4ea4\u6613\u6210\u529f");
                }
            } else if (state.equals("8")) {
                activity.stateView.setText("\u4ea4\u6613\u5173\u95ed");
                activity.detailStateView.setText("\u4ea4\u6613\u5173\u95ed");
            }
            activity.orderNumberView.setText(activity.orderDetail.getData().getOrderId());
            String orderTime = activity.orderDetail.getData().getOrderTime();
            activity.orderTimeView.setText(orderTime);
            activity.storeName.setText(activity.orderDetail.getData().getStoreName());
            // An affixation of exactly 0.0 shows the fixed no-fee text. Any other value, e.g.
            // 12.5, is boxed with Double.valueOf, formatted by PriceFormatter.formatDouble and
            // appended to a fixed prefix.
            if (activity.orderDetail.getData().getAffixation() == 0.0) {
                activity.shippingFee.setText("\u5feb\u9012\u8d39:  \u5305\u90ae");
            } else {
                activity.shippingFee.setText("\u5feb\u9012\u8d39:  \u00a5  "
                        + PriceFormatter.formatDouble(Double.valueOf(activity.orderDetail.getData().getAffixation())));
            }
            // The amount paid is formatted the same way even when it is zero.
            activity.payMoney.setText("\u00a5  " + PriceFormatter.formatDouble(Double.valueOf(activity.orderDetail.getData().getPayMoney())));
        }
        if (activity.orderDetail != null) {
            // The name gets a fixed label prefix; phone and address are shown as returned.
            activity.consigneeName.setText("\u6536\u8d27\u4eba\uff1a" + activity.orderDetail.getData().getName());
            activity.consigneePhone.setText(activity.orderDetail.getData().getMobile());
            activity.consigneeAddress.setText(activity.orderDetail.getData().getAddress());
        }
        if (activity.orderDetail != null) {
            // A null or empty courier company or number falls back to the same placeholder text.
            // Each is checked on its own, so one can be shown without the other.
            if (activity.orderDetail.getData().getLogisCompany() != null && activity.orderDetail.getData().getLogisCompany().length() > 0) {
                activity.courierCompanyView.setText(activity.orderDetail.getData().getLogisCompany());
            } else {
                activity.courierCompanyView.setText("\u6682\u65e0");
            }
            if (activity.orderDetail.getData().getLogicNo() != null && activity.orderDetail.getData().getLogicNo().length() > 0) {
                activity.courierNumberView.setText(activity.orderDetail.getData().getLogicNo());
            } else {
                activity.courierNumberView.setText("\u6682\u65e0");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        tipsLayout = (RelativeLayout) findViewById(R.id.tips_layout);
        knowButton = (ImageButton) findViewById(R.id.know_btn);
        // Read under "uuid" with getStringExtra; the same id feeds both the detail request and the
        // delete request.
        orderUuid = getIntent().getStringExtra("uuid");

        recyclerView = (RecyclerView) findViewById(R.id.order_recycle_view);
        // With a null root these views stay detached until showOrderDetail adds them to the
        // wrapper, so their fields can be found here first.
        headView = LayoutInflater.from(this).inflate(R.layout.order_detail_head, null);
        footView = LayoutInflater.from(this).inflate(R.layout.order_detail_foot, null);
        stateView = (TextView) headView.findViewById(R.id.order_state);
        customerButton = (Button) headView.findViewById(R.id.order_detail_customer);
        orderNumberView = (TextView) headView.findViewById(R.id.order_number);
        detailStateView = (TextView) headView.findViewById(R.id.order_detail_detail_state);
        courierCompanyView = (TextView) headView.findViewById(R.id.order_courier_company);
        courierNumberView = (TextView) headView.findViewById(R.id.order_courier_number);
        orderTimeView = (TextView) headView.findViewById(R.id.order_time_day);
        consigneeName = (TextView) headView.findViewById(R.id.order_consignee_name);
        consigneePhone = (TextView) headView.findViewById(R.id.order_consignee_phone);
        consigneeAddress = (TextView) headView.findViewById(R.id.order_consignee_address);
        storeName = (TextView) headView.findViewById(R.id.order_detail_store_name);
        // The fee and paid amount sit in the footer, while deleteButton and deleteLayout are found
        // in the activity layout itself, not in either inflated view.
        shippingFee = (TextView) footView.findViewById(R.id.order_distribution);
        payMoney = (TextView) footView.findViewById(R.id.order_money);
        deleteButton = (TextView) findViewById(R.id.order_delete_btn);
        deleteLayout = (RelativeLayout) findViewById(R.id.detele_rela);
        deleteButton.setOnClickListener(new DeleteOrderClickListener(this));
        customerButton.setOnClickListener(new CustomerServiceClickListener(this));
    }

    public final void loadOrderDetail() {
        ShoppingApi.deleteOrder(orderUuid,new DeleteOrderCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNetworkAvailable comes from BaseActivity. Offline no request is sent, so the screen
        // keeps whatever it last showed.
        if (isNetworkAvailable()){
            // Sent on every resume, so returning from another screen refreshes the order. The
            // loading dialog is shown after the request is made.
            ShoppingApi.getOrderView(orderUuid, new OrderDetailCallback(this));
            deleteLayout.setVisibility(View.VISIBLE);
            LoadingDialogUtils.showLoading(OrderDetailActivity.this);
        }else {
            // Hiding the delete area offline keeps the delete button out of reach until a network
            // is back.
            deleteLayout.setVisibility(View.GONE);
            Toast.makeText(this, "请先检查网络", Toast.LENGTH_LONG).show();
        }

    }
}
