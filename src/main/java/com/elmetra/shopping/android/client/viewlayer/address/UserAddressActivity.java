/*
 * Lists the user's addresses in one of two modes set by the "isForResult" extra. In select mode a
 * tapped row, or the back key, returns an OrderAddressData to the caller. Otherwise a tap makes
 * that address the default through setDefaultAddress and SetDefaultCallback. The list is fetched
 * in each onResume and AddressListCallback installs a new adapter and click listener, so changes
 * made in NewUserAddressActivity appear on return.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.AddressCap;
import com.elmetra.shopping.android.client.datalayer.entity.model.submit.OrderAddressData;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.util.List;

public class UserAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are package-visible so the listener and callback classes can read and replace
     * them.
     */
    ListView addressList;
    /**
     * Holds null until AddressListCallback stores the first list reply.
     */
    List<AddressCap> addresses;
    AddressAdapter adapter;
    /**
     * Select mode flag, taken from "isForResult". It stays false when the intent has no extras.
     */
    boolean forResult = false;
    /**
     * Uuid of the address the caller preselected, taken from "addressUuid". It may be null when
     * the key is absent, which TextUtils.isEmpty treats as empty.
     */
    String selectedUuid = "";
    /**
     * Position of the last tapped row. AddressItemClickListener writes it, and setDefaultAddress
     * and SetDefaultCallback read it.
     */
    int selectedPosition;

    @Override
    protected void onResume() {
        super.onResume();
        // AddressListCallback hides this dialog on success with a non-null reply, or on failure.
        LoadingDialogUtils.showLoading(this);
        PrefsUtils.getLoginInfo(this);
        ShoppingApi.getAddressList(new AddressListCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed so the default back handling does not run;
        // returnSelectedAddress finishes the screen instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            returnSelectedAddress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the address whose uuid matches selectedUuid as an OrderAddressData under
     * "addressCap", with result RESULT_OK. With select mode off, an empty uuid or no match,
     * it finishes without a result.
     */
    public final void returnSelectedAddress() {
        if ((this.forResult) && (!TextUtils.isEmpty(this.selectedUuid))) {
            Intent intent = new Intent();
            OrderAddressData address = new OrderAddressData();
            // A linear scan by uuid: the first match is used and break ends the loop.
            for (int i = 0; i < this.addresses.size(); i++) {
                if (this.selectedUuid.equals(this.addresses.get(i).getUuid())) {
                    AddressCap selectedAddress = this.addresses.get(i);
                    // Uses the same joined area and street format as AddressItemClickListener.
                    address.setAddress(selectedAddress.getArea() + selectedAddress.getAddress());
                    address.setAddressUuid(selectedAddress.getUuid());
                    address.setCity(selectedAddress.getCity());
                    address.setConsignee(selectedAddress.getConsignee());
                    address.setMobile(selectedAddress.getMobile());
                    address.setProvince(selectedAddress.getProvince());
                    intent.putExtra("addressCap", address);
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
        }
        finish();
    }

    /**
     * Sends the uuid at selectedPosition. The caller sets that position and shows the loading
     * dialog before calling this.
     */
    public final void setDefaultAddress() {
        String addressUuid = this.addresses.get(this.selectedPosition).getUuid();
        PrefsUtils.getLoginInfo(this);

        ShoppingApi.setDefaultAddress(addressUuid, new SetDefaultCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Only new_address_btn is registered with this listener, in onCreate. It opens the form
        // with no extra, which is create mode.
        switch (view.getId()) {
            case R.id.new_address_btn:
                startActivity(new Intent(this, NewUserAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_address);

        ActivityHelper.getInstance();

        // Without extras the screen stays in default-setting mode with an empty selectedUuid.
        if (getIntent().getExtras() != null) {
            this.forResult = getIntent().getExtras().getBoolean("isForResult");
            this.selectedUuid = getIntent().getExtras().getString("addressUuid");
        }

        this.addressList = ((ListView) findViewById(R.id.user_address_list));

        findViewById(R.id.new_address_btn).setOnClickListener(this);

        View leftView = findViewById(R.id.title_btn_left);
        View leftTitleBack = leftView.findViewById(R.id.title_btn_left_two);
        // The title back button follows the same path as the hardware back key.
        leftTitleBack.setOnClickListener(new BackClickListener(this));
    }
}
