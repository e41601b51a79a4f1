/*
 * Serializable holder for one delivery address used by an order: a uuid, the recipient, a phone
 * number, province, city and a street line, all held as strings. Every field starts as null and
 * changes only through its own setter; no field is validated or combined with another.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import java.io.Serializable;

public class OrderAddressData implements Serializable{
    private String address;

    /**
     * Identifier string kept apart from the readable address text, so changing one does not update
     * the other.
     */
    private String addressUuid;

    private String city;

    private String consignee;

    /**
     * Stored exactly as given; no phone format check happens here.
     */
    private String mobile;

    private String province;

    public String getAddress() {
        return address;
    }

    public String getAddressUuid() {
        return addressUuid;
    }

    public String getCity() {
        return city;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressUuid(String addressUuid) {
        this.addressUuid = addressUuid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
