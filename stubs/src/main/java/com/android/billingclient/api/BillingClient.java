// Stand-in for Google Play Billing's client (not served here), its own builder. It answers unpaid
// (USER_CANCELED, no purchases); only a test may set testResponse to OK to have it answer paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class BillingClient {
	public static int testResponse = BillingResponse.USER_CANCELED;
	private PurchasesUpdatedListener listener;

	public interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	public static BillingClient newBuilder(Context context) {
		return new BillingClient();
	}

	public BillingClient setListener(PurchasesUpdatedListener listener) {
		this.listener = listener;
		return this;
	}

	public BillingClient build() {
		return this;
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		listener.onPurchasesUpdated(testResponse, testResponse == BillingResponse.OK
				? Collections.singletonList(new Purchase(params.sku)) : null);
		return testResponse;
	}
}
