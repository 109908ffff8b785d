/*
 * Shows the main menu. It loads the persisted correct count, incorrect count and coins into the
 * Utils statics that the other screens read. Shop, sound and more are handled by onClick,
 * registered here. New game, statistics and help go through mainOnClick, which no code here
 * registers. The sound button flips Utils.sound and swaps its icon, without saving the setting.
 */
package com.lannonix.kuis.pahlawanindonesia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class MainActivity extends Activity implements View.OnClickListener {
	Button shop, sound, more,newGame,statistics,happytoHelp;
	SharedPreferences pref;
	Typeface typeFace;
	
	private PublisherAdRequest publisherAdRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		//Load banner ads
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
		publisherAdRequest = new PublisherAdRequest.Builder()
				.build();
		
		// Restores the shared state from the package-named preferences; with no saved data, the
		// counters start at 0 and coins at 100.
		pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		Utils.correct = pref.getInt(getString(R.string.correct), 0);
		Utils.incorrect = pref.getInt(getString(R.string.incorrect), 0);
		Utils.coins = pref.getInt("coins", 100);
		shop = findViewById(R.id.shop);
		sound = findViewById(R.id.sound);
		more = findViewById(R.id.more);
		newGame = findViewById(R.id.new_game);
		statistics = findViewById(R.id.statistics);
		happytoHelp = findViewById(R.id.happy_to);
		
		shop.setOnClickListener(this);
		sound.setOnClickListener(this);
		more.setOnClickListener(this);
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/BEBAS__.TTF");
		newGame.setTypeface(typeFace);
		statistics.setTypeface(typeFace);
		happytoHelp.setTypeface(typeFace);
	}

	/**
	 * Opens the screen for the tapped menu button; other IDs fall through and do nothing.
	 */
	public void mainOnClick(View v) {
		switch (v.getId()) {
		case R.id.new_game:
			startActivity(new Intent(this, CategoryActivity.class));
			break;
		case R.id.statistics:
			startActivity(new Intent(this, StatisticsActivity.class));
			break;
		case R.id.happy_to:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop:
		startActivity(new Intent(this, ShopActivity.class));
			break;
			
		case R.id.sound:
		// The icon shows the state after the toggle: if sound was on it shows the off icon, then
		// the flag is inverted.
		if(Utils.sound){
			sound.setBackgroundResource(R.drawable.soundoff);
		}
		else{
			
			sound.setBackgroundResource(R.drawable.soundon);
		}
		Utils.sound = !Utils.sound;
			break;
		case R.id.more:
			// Opens the store developer page in whatever app handles the view intent.
			Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(intent);
			break;
		default :
			
		}
	}
}
