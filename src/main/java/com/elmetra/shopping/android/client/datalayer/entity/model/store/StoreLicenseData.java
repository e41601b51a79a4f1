/*
 * Holds a store's business-license details inside a static nested DataBean, wrapped by a
 * BaseEntity subclass. Every DataBean getter returns "" for a null or empty field, so callers can
 * show the values without null checks; setters store values unchanged.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.store;

import android.text.TextUtils;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class StoreLicenseData extends BaseEntity {

    /**
     * Null until set; the normalizing getters help only once a DataBean is present.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created without an enclosing StoreLicenseData instance.
     */
    public static class DataBean {

        private String companyName;
        private String licenseLocation;
        private String legalPerso;
        private String licenseBegin;
        private String licenseEnd;
        private String registerMoney;
        private String licenseExpiry;
        private String licenseScope;
        private String license;
        private String address;

        //公司名字
        public String getCompanyName() {
            // TextUtils.isEmpty covers both null and "", so either becomes "" and any other value
            // is returned as stored.
            return TextUtils.isEmpty(companyName) ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        //营业地址
        public String getLicenseLocation() {
            return TextUtils.isEmpty(licenseLocation) ? "" : licenseLocation;
        }

        public void setLicenseLocation(String licenseLocation) {
            this.licenseLocation = licenseLocation;
        }

        //法定代表人
        public String getLegalPerso() {
            return TextUtils.isEmpty(legalPerso) ? "" : legalPerso;
        }

        public void setLegalPerso(String legalPerso) {
            this.legalPerso = legalPerso;
        }

        //营业开始时期
        public String getLicenseBegin() {
            return TextUtils.isEmpty(licenseBegin) ? "" : licenseBegin;
        }

        public void setLicenseBegin(String licenseBegin) {
            this.licenseBegin = licenseBegin;
        }

        //营业结束时期
        public String getLicenseEnd() {
            return TextUtils.isEmpty(licenseEnd) ? "" : licenseEnd;
        }

        public void setLicenseEnd(String licenseEnd) {
            this.licenseEnd = licenseEnd;
        }

        //注册资金
        public String getRegisterMoney() {
            // Unlike the other getters, a non-empty value gets the unit suffix 万元 appended: "500"
            // yields "500万元", while null or "" yields "" with no suffix. A stored value that
            // already ends with the suffix gets it a second time.
            return TextUtils.isEmpty(registerMoney) ? "" : registerMoney + "万元";
        }

        /**
         * Store the bare amount; the suffix is added only on read.
         */
        public void setRegisterMoney(String registerMoney) {
            this.registerMoney = registerMoney;
        }

        //营业信息时期
        public String getLicenseExpiry() {
            // Same empty-to-"" rule as the other getters; licenseBegin, licenseEnd and
            // licenseExpiry are all plain strings with no date parsing.
            return TextUtils.isEmpty(licenseExpiry) ? "" : licenseExpiry;

        }

        public void setLicenseExpiry(String licenseExpiry) {
            this.licenseExpiry = licenseExpiry;
        }

        //营业范围
        public String getLicenseScope() {
            return TextUtils.isEmpty(licenseScope) ? "" : licenseScope;
        }

        public void setLicenseScope(String licenseScope) {
            this.licenseScope = licenseScope;

        }

        //证照号
        public String getLicense() {
            return TextUtils.isEmpty(license) ? "" : license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        //抬头地址
        public String getAddress() {
            return TextUtils.isEmpty(address) ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

}
