// Stand-in for Google Play Billing's purchase request (not served here), its own builder.
package com.android.billingclient.api;

public class BillingFlowParams {
	String sku;

	public static BillingFlowParams newBuilder() {
		return new BillingFlowParams();
	}

	public BillingFlowParams setSku(String sku) {
		this.sku = sku;
		return this;
	}

	public BillingFlowParams build() {
		return this;
	}
}
