/*
 * Shows the right and wrong answer counts from Utils, which the tests show are loaded from
 * preferences when the app starts.
 */
package com.lannonix.kuis.pahlawanindonesia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Shows how many answers were right and how many wrong. */
public class StatisticsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics_activity);
		((TextView) findViewById(R.id.correct)).setText("Correct: " + Utils.correct);
		((TextView) findViewById(R.id.incorrect)).setText("Incorrect: " + Utils.incorrect);
	}
}
