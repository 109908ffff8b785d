/*
 * Runs the category screen: it loads the quiz data from a plist XML asset into the shared
 * Utils.hashMap, then either starts PlayActivity or offers a progress reset when a category is
 * picked. A background AsyncTask parses the asset while a progress dialog is shown.
 * categoryOnClick reads Utils.hashMap and the stored progress in SharedPreferences. If the player
 * has at least 19 coins, it copies that category's questions into the parallel Utils lists before
 * starting play. Coins and the correct and incorrect counts live both in Utils statics and in the
 * preferences file named after the package.
 */
package com.lannonix.kuis.pahlawanindonesia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import xmlwise.Plist;
import xmlwise.XmlParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CategoryActivity extends Activity{
	Button  back;
	TextView coins;
	SharedPreferences pref;
	Typeface typeFace;
	/**
	 * Holds the raw XML text that getdataFromPlist reads, with the lines joined and no separators,
	 * until Plist parses it.
	 */
	StringBuffer fileData = new StringBuffer(1024);
	int nn = 0;
	
	private PublisherInterstitialAd interstitial;
	private PublisherAdRequest publisherAdRequest;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_activity);
		back= findViewById(R.id.back_category);
		coins = findViewById(R.id.coins);
		pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		
		findViewById(R.id.back_category).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		typeFace = Typeface.createFromAsset(getAssets(), "fonts/BEBAS__.TTF");
		coins.setTypeface(typeFace);
		((TextView) findViewById(R.id.selectView)).setTypeface(typeFace);
		((Button) findViewById(R.id.PAHLAWAN)).setTypeface(typeFace);
		
		// Shows the in-memory coin count; onResume later replaces it with the stored value.
		coins.setText(Utils.coins+"");
		// Game data not loaded yet: parse it from the assets
		try {
			// The asset is parsed only when reading the map's size throws, as happens before
			// Utils.hashMap is assigned; an existing map only gets its size logged.
			if(Utils.hashMap.size()>0)
				Log.e("HashMap size:", Utils.hashMap.size()+"");
		} catch (Exception e) {
			new GetDatafromXmlTask().execute("puzzle_data.xml");
			
		}
		
		// Loading ads
		AdView mAdView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    
	    //Load Interstitial Ads
 		String strUnitInterstitial = getString(R.string.unit_interstitial);
 		// The interstitial is requested here so it may be ready by the time onBackPressed checks
 		// isLoaded.
 		interstitial = new PublisherInterstitialAd(this);
 		interstitial.setAdUnitId(strUnitInterstitial);
 		publisherAdRequest = new PublisherAdRequest.Builder()
 				.build();
 		interstitial.loadAd(publisherAdRequest);
	    
	}
	/**
	 * Selects the category index, then branches on stored progress: an unfinished category needs
	 * 19 coins to start, and a finished one opens the reset dialog instead.
	 */
	public void categoryOnClick (View v){
		switch(v.getId()){
			case R.id.PAHLAWAN:
				Utils.no_of_category = 0;
				break;
		}
		if(!isLevelCompleted(Utils.category[Utils.no_of_category])){
			// Example: with 18 coins the coin label shakes and the dialog shows; with 19 the
			// questions load and PlayActivity starts. No coins are deducted in this method.
			if(Utils.coins<19){
				coins.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
				showCoinsDialog(getString(R.string.insufficient_coins));
			}else{
				
				getDataForLevel(Utils.category[Utils.no_of_category]);
				startActivity(new Intent(this,PlayActivity.class));	
			}
		}else{
			
			
			v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
			showResetDialog();		
		}
	}
	
	/**
	 * Asks for confirmation and, on Yes, shows a progress dialog and performs the reset two
	 * seconds later on the main thread. Setting it not cancelable forces an explicit Yes or No.
	 */
	void showResetDialog(){
		new AlertDialog.Builder(this)
		.setTitle("Alert!!!")
		.setMessage(getString(R.string.reset_message))
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						final ProgressDialog pDialog = ProgressDialog.show(CategoryActivity.this, "Reseting...", "PLease wait..");
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								// The reset restores 100 coins, the same default the coin reads
								// use elsewhere, and clears the answer counters.
								Utils.coins = 100; 
								Utils.correct = 0;
								Utils.incorrect = 0;
								
								
								// Each category key holds the number of questions already done;
								// zero makes isLevelCompleted report the category as unfinished.
								for(int i=0;i<Utils.category.length;i++)
									pref.edit().putInt(Utils.category[i], 0).commit();
								pref.edit().putInt(getString(R.string.correct), 0).commit();
								pref.edit().putInt(getString(R.string.incorrect), 0).commit();
								pref.edit().putInt("coins", Utils.coins).commit();
								pDialog.dismiss();
								coins.setText(Utils.coins+"");
							}
						}, 2000);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.setCancelable(false)
				.create()
				.show();
	}

	
	
	void showCoinsDialog(String message){
		new AlertDialog.Builder(this)
		.setTitle(getString(R.string.coins_unavailable))
		.setMessage(message)
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				dialog.dismiss();
			}
		}).setCancelable(false)
		.show();
	}
	
	/**
	 * Called from GetDatafromXmlTask off the main thread. It reads the asset line by line into
	 * fileData and then parses the whole text. Read or parse errors are only printed, and in that
	 * case Utils.hashMap is not assigned.
	 */
	@SuppressWarnings("unchecked")
	void getdataFromPlist(String filename){
		try{
			BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open(filename)));
	    	String inputLine;
	    	while ((inputLine = in.readLine()) != null)
	    		fileData.append(inputLine);
	    	
	    	
	        in.close();
	        Log.e("Xml is:", fileData.toString());
		}catch (IOException e){
			e.printStackTrace();
		}
		Log.e("Test:", "1");
		
		try {
			 // The plist root is expected to be a dictionary that maps each category name to a
			 // list of question dictionaries.
			 Utils.hashMap = (HashMap<String, Object>) Plist.objectFromXml(fileData.toString());
			 Log.e("Test:", "2");
		} catch (XmlParseException e1) {
			
			e1.printStackTrace();
		}
		
		
		
	}

	/**
	 * Fills Utils.images, a, b, c, d and answers in step, so index i in every list refers to the
	 * same question. The four options are uppercased with the English locale; the answer string is
	 * stored as read.
	 */
	private void getDataForLevel(String Level){
		
		
		ArrayList<?> category = (ArrayList<?>) Utils.hashMap.get(Level);
		Object[] questions = null;
		try{
			questions = category.toArray();
			Utils.total_question = questions.length;
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		Log.d(Level, "++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
		Utils.answers.clear();
		Utils.a.clear();
		Utils.b.clear();
		Utils.c.clear();
		Utils.d.clear();
		Utils.images.clear();		
		 
		for(int i=0;i<questions.length;i++){
			HashMap<?, ?> hashMap = (HashMap<?, ?>) questions[i];
			Utils.images.add((String)hashMap.get("Image"));
			Utils.a.add(((String)hashMap.get("A")).toUpperCase(Locale.ENGLISH));
			Utils.b.add(((String)hashMap.get("B")).toUpperCase(Locale.ENGLISH));
			Utils.c.add(((String)hashMap.get("C")).toUpperCase(Locale.ENGLISH));
			Utils.d.add(((String)hashMap.get("D")).toUpperCase(Locale.ENGLISH));			
			Utils.answers.add((String)hashMap.get("Answer"));
		}
		
	}

	/**
	 * Completion means the stored count for this category equals its question count. Example: with
	 * 10 questions, a stored 10 returns true, while a stored 4 sets Utils.no_of_question to 4 and
	 * returns false. Any exception is printed and yields false.
	 */
	private boolean isLevelCompleted(String Level){
		boolean isLevelCompleted = false;
		ArrayList<?> category = (ArrayList<?>) Utils.hashMap.get(Level);
		try{
			Object[] questions = category.toArray();
			int n = pref.getInt(Level, 0);
			if(n == questions.length)
				isLevelCompleted = true;
			else
				
				Utils.no_of_question = n;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isLevelCompleted;
		
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Reads the persisted coin count rather than Utils.coins, defaulting to 100, so the label
		// shows the saved value on every return to this screen.
		coins.setText(pref.getInt("coins", 100)+"");
	}

	/**
	 * Shows a progress dialog on the main thread, parses the named asset in the background, and
	 * then dismisses the dialog.
	 */
	class GetDatafromXmlTask extends AsyncTask<String, Void, Void>{
		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(CategoryActivity.this, "Loading game data", "Please wait...");
			
		}

		@Override
		protected Void doInBackground(String... arg0) {
			getdataFromPlist(arg0[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			if(dialog.isShowing())
				dialog.dismiss();
		}
		
	}
	/**
	 * Shows the interstitial only if it finished loading, then lets the default back handling
	 * finish this activity.
	 */
	@Override
	public void onBackPressed() {
		//Show interstitial ads
 		if (interstitial.isLoaded()) {
 			interstitial.show();
 		}	
		super.onBackPressed();
	}
}
