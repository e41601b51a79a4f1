/*
 * Holds one evaluation entry: the customer's image, level image, level name and name, a
 * ProductAppraise, a list of SpecData and a spec uuid string. Each field has a getter and setter
 * that only read or assign it, with no checks, so any field stays null until it is set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.evlute;

import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;

import java.util.List;

public class EvaluateData {
	private String customerImage;
	private String customerLevelImage;
	private String customerLevelName;
	private String customerName;
	private ProductAppraise productAppraise;
	private List<SpecData> spec;
	private String specUuid;

	public String getCustomerImage() {
		return customerImage;
	}

	public String getCustomerLevelImage() {
		return customerLevelImage;
	}

	public String getCustomerLevelName() {
		return customerLevelName;
	}

	public String getCustomerName() {
		return customerName;
	}

	public ProductAppraise getProductAppraise() {
		return productAppraise;
	}

	public List<SpecData> getSpec() {
		return spec;
	}

	public String getSpecUuid() {
		return specUuid;
	}

	public void setCustomerImage(String customerImage) {
		this.customerImage = customerImage;
	}

	public void setCustomerLevelImage(String customerLevelImage) {
		this.customerLevelImage = customerLevelImage;
	}

	public void setCustomerLevelName(String customerLevelName) {
		this.customerLevelName = customerLevelName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setProductAppraise(ProductAppraise productAppraise) {
		this.productAppraise = productAppraise;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getSpec.
	 */
	public void setSpec(List<SpecData> spec) {
		this.spec = spec;
	}

	public void setSpecUuid(String specUuid) {
		this.specUuid = specUuid;
	}
}
