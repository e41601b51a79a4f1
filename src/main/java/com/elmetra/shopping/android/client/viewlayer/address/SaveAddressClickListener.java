/*
 * Checks the form and sends it: any empty field, or a phone shorter than 11 characters, shows a
 * toast and stops. It then copies the text fields and the current province, city and district ids
 * into addressCap when editing, or into addressEntity when creating. Finally it shows the loading
 * dialog and starts updateAddress or createAddress.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.view.View;
import android.widget.Toast;

import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;

final class SaveAddressClickListener
  implements View.OnClickListener
{
  final NewUserAddressActivity activity;

  SaveAddressClickListener(NewUserAddressActivity paramNewUserAddressActivity)
  {
    this.activity = paramNewUserAddressActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Each field is compared with the exact empty string, so input made only of spaces passes.
    // cityText is empty until the selector is confirmed or an edited record with all three ids is
    // loaded.
    if ((this.activity.nameInput.getText().toString().equals("")) || (this.activity.addressInput.getText().toString().equals("")) || (this.activity.cityText.getText().toString().equals("")) || (this.activity.phoneInput.getText().toString().equals("")) || (this.activity.zipcodeInput.getText().toString().equals("")))
    {
      Toast.makeText(this.activity, "信息不完整", Toast.LENGTH_LONG).show();
      return;
    }
    // Only a minimum length is checked: ten digits are rejected, while twelve characters, or
    // eleven that include letters, pass.
    if (this.activity.phoneInput.getText().toString().length() < 11)
    {
      Toast.makeText(this.activity, "手机号格式不对", Toast.LENGTH_LONG).show();
      return;
    }
    if (this.activity.addressCap != null)
    {
      // Appending "" turns each Editable into a String.
      this.activity.addressCap.setConsignee(this.activity.nameInput.getText() + "");
      this.activity.addressCap.setAddress(this.activity.addressInput.getText() + "");
      this.activity.addressCap.setArea(this.activity.cityText.getText() + "");
      this.activity.addressCap.setMobile(this.activity.phoneInput.getText() + "");
      this.activity.addressCap.setZipcode(this.activity.zipcodeInput.getText() + "");
      // The ids come from the activity fields, which onCreate seeds from the record and any wheel
      // change overwrites, even when the selector is then cancelled.
      this.activity.addressCap.setProvince(this.activity.provinceId);
      this.activity.addressCap.setCity(this.activity.cityId);
      this.activity.addressCap.setRegion(this.activity.districtId);
      LoadingDialogUtils.showLoading(this.activity);
      this.activity.updateAddress();
    }
    else
    {
      // The customer uuid from the stored login info is set only in create mode.
      this.activity.addressEntity.setCustomerUuid(PrefsUtils.getLoginInfo(this.activity));
      this.activity.addressEntity.setConsignee(this.activity.nameInput.getText() + "");
      this.activity.addressEntity.setAddress(this.activity.addressInput.getText() + "");
      this.activity.addressEntity.setArea(this.activity.cityText.getText() + "");
      this.activity.addressEntity.setMobile(this.activity.phoneInput.getText() + "");
      this.activity.addressEntity.setZipcode(this.activity.zipcodeInput.getText() + "");
      this.activity.addressEntity.setProvince(this.activity.provinceId);
      this.activity.addressEntity.setCity(this.activity.cityId);
      this.activity.addressEntity.setRegion(this.activity.districtId);
      LoadingDialogUtils.showLoading(this.activity);
      this.activity.createAddress();
    }
  }
}
