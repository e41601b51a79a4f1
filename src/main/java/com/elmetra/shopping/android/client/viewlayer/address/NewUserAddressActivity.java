/*
 * Shows a form that creates a new address or, when started with an "address" extra, edits that
 * AddressCap. The region is picked in a dialog with three linked wheels: changing the province
 * rebuilds the city wheel, which in turn rebuilds the district wheel. Each rebuild resolves names
 * and ids into the shared provinceName, cityName, districtName and provinceId, cityId, districtId
 * fields. SaveAddressClickListener checks the inputs, copies them and the ids into the request,
 * and calls updateAddress or createAddress, whose callbacks close the screen on success.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.wheel.AddressWheelAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.AddressCap;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserAddressEntity;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.wheel.OnWheelChangedListener;
import com.elmetra.shopping.android.client.viewlayer.wheel.WheelView;

public class NewUserAddressActivity extends BaseActivity implements OnWheelChangedListener {
    /**
     * The input fields are package-visible so the listener and callback classes in this package
     * can read them.
     */
    EditText nameInput;

    EditText phoneInput;

    EditText zipcodeInput;

    TextView cityText;

    EditText addressInput;

    private View citySelectView;

    /**
     * Request body for create mode. It is built empty in onCreate and filled only when save is
     * pressed.
     */
    UserAddressEntity addressEntity;

    /**
     * Record being edited, read from the "address" extra. When it is null the form is in create
     * mode, and SaveAddressClickListener uses this test to choose the request.
     */
    AddressCap addressCap;

    /**
     * A new dialog is assigned on each showAddressDialog call, and the confirm and cancel
     * listeners close it.
     */
    AlertDialog selectorDialog;

    private WheelView districtWheel;

    private WheelView cityWheel;

    private WheelView provinceWheel;

    /**
     * Takes the city at the city wheel's position within the current province, fills the district
     * wheel with that city's districts, resets it, then refreshes all three ids. Missing map
     * entries fall back to empty strings. For example, a city with no districts gives a
     * one-blank-item wheel, districtName "" and a district id lookup keyed by the city name alone.
     */
    private void updateDistricts() {
        int pCurrent = cityWheel.getCurrentItem();
        cityName = cityNamesByProvince.get(provinceName)[pCurrent];
        String[] areas = districtNamesByCity.get(cityName);
        // A one-element blank array gives the wheel adapter something to show when the city has no
        // district list.
        if (areas == null) {
            areas = new String[] {
                ""
            };
        }

        this.districtWheel.setViewAdapter(new AddressWheelAdapter(this, areas));
        // The reset comes before the read below, so districtName is taken from the wheel's
        // position after the reset.
        this.districtWheel.resetCurrentItem();
        if (districtNamesByCity.get(cityName) != null && districtNamesByCity.get(cityName).length > 0) {
            districtName = districtNamesByCity.get(cityName)[this.districtWheel.getCurrentItem()];
        } else {
            districtName = "";
        }
        // district ids are keyed by city name followed by district name
        if (districtIdsByName.get("" + cityName + districtName) != null && !districtIdsByName.get("" + cityName + districtName).isEmpty()) {
            // The province and city ids are refreshed here too, so one call after any wheel change
            // leaves all three ids matching the current names. A name that is not in its map gives
            // an empty id.
            districtId = districtIdsByName.get("" + cityName + districtName);
        } else {
            districtId = "";
        }
        if (provinceIds.get(provinceName) != null && !provinceIds.get(provinceName).isEmpty()) {
            provinceId = provinceIds.get(provinceName);
        } else {
            provinceId = "";
        }
        if (cityIds.get(cityName) != null && !cityIds.get(cityName).isEmpty()) {
            cityId = cityIds.get(cityName);
        } else {
            cityId = "";
        }
    }

    /**
     * Takes the province at the province wheel's position, loads its cities into the city wheel,
     * resets it and then calls updateDistricts. A province change therefore refreshes the city and
     * district names and ids together.
     */
    private void updateCities() {
        int pCurrent = this.provinceWheel.getCurrentItem();
        // The wheel position indexes provinceNames directly, so that array must be filled before
        // any wheel change arrives.
        provinceName = provinceNames[pCurrent];
        String[] cities = cityNamesByProvince.get(provinceName);
        if (cities == null) {
            cities = new String[] {
                ""
            };
        }
        this.cityWheel.setViewAdapter(new AddressWheelAdapter(this, cities));
        this.cityWheel.resetCurrentItem();
        this.updateDistricts();
    }

    /**
     * Dispatches on which wheel moved; the province and city wheels cascade through the update
     * methods. For the district wheel it reads the name at index oldValue of the current city's
     * district array, then the id stored under the city name plus that name.
     */
    @Override
    public final void onWheelChanged(WheelView wheel, int oldValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            districtName = districtNamesByCity.get(cityName)[oldValue];
            districtId = districtIdsByName.get("" + cityName + districtName);
        }
    }

    /**
     * Sends addressEntity, which SaveAddressClickListener fills just before this call.
     * CreateAddressCallback closes the screen on success.
     */
    public final void createAddress() {
        ShoppingApi.addAddress(this.addressEntity, new CreateAddressCallback(this));
    }

    /**
     * Sends the edited record after SaveAddressClickListener has overwritten its fields. It is
     * only called when addressCap is non-null.
     */
    public final void updateAddress() {
        ShoppingApi.editAddress(addressCap, new UpdateAddressCallback(this));
    }

    /**
     * Builds a new dialog on each call. The dialog is shown before its window's content is
     * replaced, so the custom layout is what appears and the three wheels can then be found in it.
     * The wheels listen to this activity, so any move reaches onWheelChanged.
     */
    public final void showAddressDialog() {
        this.selectorDialog = new AlertDialog.Builder(this).create();

        this.selectorDialog.show();
        this.selectorDialog.getWindow().setContentView(R.layout.layout_address_selector);

        this.provinceWheel = ((WheelView) this.selectorDialog.findViewById(R.id.id_province));
        this.cityWheel = ((WheelView) this.selectorDialog.findViewById(R.id.id_city));
        this.districtWheel = ((WheelView) this.selectorDialog.findViewById(R.id.id_district));
        this.provinceWheel.addChangingListener(this);
        this.cityWheel.addChangingListener(this);
        this.districtWheel.addChangingListener(this);

        // This runs before provinceNames is handed to the province wheel and before the update
        // calls read the name and id maps.
        loadAddressData();

        this.provinceWheel.setViewAdapter(new AddressWheelAdapter(this, provinceNames));
        this.provinceWheel.initWheel();
        this.cityWheel.initWheel();
        this.districtWheel.initWheel();
        updateCities();
        // updateCities already ends with updateDistricts, so this call rebuilds the district wheel
        // once more for the same city.
        updateDistricts();

        ActivityHelper.getInstance().applyTextStyle((TextView) selectorDialog.findViewById(R.id.address_cancel_btn));
        ActivityHelper.getInstance().applyTextStyle((TextView) selectorDialog.findViewById(R.id.address_confirm_btn));
        selectorDialog.findViewById(R.id.address_cancel_btn).setOnClickListener(new CancelDialogClickListener(this));
        selectorDialog.findViewById(R.id.address_confirm_btn).setOnClickListener(new ConfirmDialogClickListener(this));
    }

    /**
     * Binds the form fields, attaches the region and save listeners, and uses the "address" extra
     * to choose between edit mode and create mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_new_layout);

        ActivityHelper.getInstance();

        this.nameInput = ((EditText) findViewById(R.id.new_user_name));
        this.phoneInput = ((EditText) findViewById(R.id.new_user_phone));
        this.zipcodeInput = ((EditText) findViewById(R.id.new_user_code));
        this.citySelectView = findViewById(R.id.set_user_city);
        this.cityText = ((TextView) findViewById(R.id.new_user_city));
        this.addressInput = ((EditText) findViewById(R.id.new_user_address_details));

        this.citySelectView.setOnClickListener(new CityFieldClickListener(this));

        View view = findViewById(R.id.title_btn_right);
        TextView saveBtn = (TextView) view.findViewById(R.id.title_btn_right_one);

        saveBtn.setVisibility(View.VISIBLE);
        saveBtn.setOnClickListener(new SaveAddressClickListener(this));

        this.addressEntity = new UserAddressEntity();
        // EditAddressClickListener puts this extra. Without it the result is null and the form
        // works in create mode.
        this.addressCap = ((AddressCap) getIntent().getSerializableExtra("address"));
        if (this.addressCap != null) {
            // The ids are seeded from the edited record, so saving without reopening the selector
            // keeps the existing province, city and region.
            provinceId = this.addressCap.getProvince();
            cityId = this.addressCap.getCity();
            districtId = this.addressCap.getRegion();

            View leftView = findViewById(R.id.title_btn_left);
            TextView titleLabel = (TextView) leftView.findViewById(R.id.title_btn_left_one);
            titleLabel.setText("修改地址");
            titleLabel.setVisibility(View.VISIBLE);

            this.nameInput.setText(this.addressCap.getConsignee());
            this.phoneInput.setText(this.addressCap.getMobile());
            this.zipcodeInput.setText(this.addressCap.getZipcode());
            // The area text is shown only when all three ids are present. Otherwise cityText is
            // blanked, and SaveAddressClickListener then refuses to save until a region is picked
            // and confirmed.
            if ((TextUtils.isEmpty(this.addressCap.getCity())) || (TextUtils.isEmpty(this.addressCap.getProvince())) || (TextUtils.isEmpty(this.addressCap.getRegion()))) {
                this.cityText.setText("");
            } else
                this.cityText.setText(this.addressCap.getArea());
            this.addressInput.setText(this.addressCap.getAddress());

        } else {
            View leftView = findViewById(R.id.title_btn_left);
            TextView titleLabel = (TextView) leftView.findViewById(R.id.title_btn_left_one);
            titleLabel.setText(getResources().getString(R.string.new_address_title));

            titleLabel.setVisibility(View.VISIBLE);
        }
    }
}
