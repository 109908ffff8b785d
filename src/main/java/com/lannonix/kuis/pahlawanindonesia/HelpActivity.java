/*
 * Shows the help screen. It applies the Bebas asset font to the heading, the skip, 50-50, wrong
 * and correct labels, their point labels and the closing label. It also makes the back button
 * finish the activity and loads a banner ad.
 */
package com.lannonix.kuis.pahlawanindonesia;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class HelpActivity extends Activity {
	
	TextView help, skipView,option50View,wrongView,correctView,happyToView
			,skipPoint,optionPoint,wrongPoint,correctPoint;
	Typeface typeFace;
	private PublisherAdRequest publisherAdRequest;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		// The font is loaded once and shared by all ten text views below.
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/BEBAS__.TTF");
		findViewById(R.id.back_help).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Each label is looked up by its own ID so the font can be applied individually.
		help = findViewById(R.id.helpView);
		skipView = findViewById(R.id.skipView);
		option50View = findViewById(R.id.option50View);
		wrongView = findViewById(R.id.wrongView);
		correctView = findViewById(R.id.correctView);
		skipPoint = findViewById(R.id.skipPoint);
		optionPoint = findViewById(R.id.option50point);
		wrongPoint = findViewById(R.id.wrongPoint);
		correctPoint = findViewById(R.id.correctPoint);
		happyToView = findViewById(R.id.happyToView);	
		
		help.setTypeface(typeFace);
		skipView.setTypeface(typeFace);
		option50View.setTypeface(typeFace);
		wrongView.setTypeface(typeFace);
		correctView.setTypeface(typeFace);
		 skipPoint.setTypeface(typeFace);
		 optionPoint.setTypeface(typeFace);
		 wrongPoint.setTypeface(typeFace);
		 correctPoint.setTypeface(typeFace);
		 happyToView.setTypeface(typeFace);
		
		// Loading ads
 		AdView mAdView = findViewById(R.id.adView);
 	    AdRequest adRequest = new AdRequest.Builder().build();
 	    mAdView.loadAd(adRequest);
 	    
 		publisherAdRequest = new PublisherAdRequest.Builder()
 				.build();
	}
}
