/*
 * Sells coin packs. A button click picks a product id and starts the billing flow. The purchase
 * callback reads each product's coin count from the digits after "coins", adds it to Utils.coins,
 * and stores the new total.
 */
package com.lannonix.kuis.pahlawanindonesia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** Sells coin packs through Google Play Billing; the product id names the pack's coins. */
public class ShopActivity extends Activity implements View.OnClickListener, PurchasesUpdatedListener {
	TextView coins;
	SharedPreferences pref;
	BillingClient billingClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_activity);
		pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		coins = findViewById(R.id.coins);
		coins.setText(Utils.coins + "");
		billingClient = BillingClient.newBuilder(this).setListener(this).build();
		findViewById(R.id.coins100).setOnClickListener(this);
		findViewById(R.id.coins500).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than coins100 buys the 500 pack.
		String sku = v.getId() == R.id.coins100 ? "coins100" : "coins500";
		billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(sku).build());
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A failed or cancelled purchase, or a null list, changes no coins and only shows a toast.
		if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
			Toast.makeText(this, "Purchase not completed", Toast.LENGTH_SHORT).show();
			return;
		}
		for (Purchase purchase : purchases)
			Utils.coins += Integer.parseInt(purchase.getSku().substring("coins".length()));
		// Only "coins" is written here, and the progress and answer counts are left as they are.
		pref.edit().putInt("coins", Utils.coins).commit();
		coins.setText(Utils.coins + "");
	}
}
