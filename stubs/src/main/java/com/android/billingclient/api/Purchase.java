// Stand-in for Google Play Billing's purchase record (not served here): the product bought.
package com.android.billingclient.api;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
