/*
 * Runs the quiz for one category over the question lists held in the static Utils fields, starting
 * at Utils.no_of_question. showQuestion fills the picture and four option buttons for the current
 * index. onClick then scores an answer, or spends coins on a skip or a 50:50. Each path that
 * changes state calls save, which writes the totals and the progress to the package's
 * SharedPreferences. nextQuestion moves the index on and closes the screen once it reaches
 * Utils.total_question.
 */
package com.lannonix.kuis.pahlawanindonesia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Asks the questions of the category that CategoryActivity loaded into Utils, from
 * Utils.no_of_question on. Right +10 coins, wrong -5, skip -10, 50:50 -15.
 */
public class PlayActivity extends Activity implements View.OnClickListener {
	Button[] options;
	TextView coins;
	ImageView image;
	SharedPreferences pref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_activity);
		pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		coins = findViewById(R.id.coins);
		image = findViewById(R.id.image);
		options = new Button[] { findViewById(R.id.optionA), findViewById(R.id.optionB),
				findViewById(R.id.optionC), findViewById(R.id.optionD) };
		for (Button option : options)
			option.setOnClickListener(this);
		findViewById(R.id.skip).setOnClickListener(this);
		findViewById(R.id.option50).setOnClickListener(this);
		showQuestion();
	}

	void showQuestion() {
		int n = Utils.no_of_question;
		// The image list holds drawable names, not ids, so the name is looked up at run time;
		// getIdentifier returns 0 when no drawable has that name.
		image.setImageResource(getResources().getIdentifier(Utils.images.get(n), "drawable", getPackageName()));
		String[] texts = { Utils.a.get(n), Utils.b.get(n), Utils.c.get(n), Utils.d.get(n) };
		for (int i = 0; i < options.length; i++) {
			options[i].setText(texts[i]);
			// Visibility is reset on every question because a 50:50 on the previous one may have
			// hidden two buttons.
			options[i].setVisibility(View.VISIBLE);
		}
		coins.setText(Utils.coins + "");
	}

	boolean isRight(Button option) {
		// Matching ignores case, so a capitalised button text still matches an answer stored in
		// mixed case.
		return option.getText().toString().equalsIgnoreCase(Utils.answers.get(Utils.no_of_question));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.skip:
			if (spend(10))
				nextQuestion();
			break;
		case R.id.option50:
			if (spend(15)) {
				// Hides the first two wrong options in A–D order and never the right one. If B is
				// right, A and C are hidden and D stays visible because the count has reached 2.
				int hidden = 0;
				for (Button option : options)
					if (hidden < 2 && !isRight(option)) {
						option.setVisibility(View.INVISIBLE);
						hidden++;
					}
				// The question does not change here, so save is called directly to store the coins
				// just spent and refresh the counter.
				save();
			}
			break;
		default:
			boolean right = isRight((Button) v);
			if (right) {
				Utils.correct++;
				Utils.coins += 10;
			} else {
				Utils.incorrect++;
				Utils.coins -= 5;
			}
			if (Utils.sound)
				new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME)
						.startTone(right ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK);
			nextQuestion();
		}
	}

	/** Takes the coins, or shows the coins dialog and takes none when there are too few. */
	boolean spend(int cost) {
		// On too few coins nothing is deducted and the caller gets false. For example, with 9
		// coins a skip costing 10 neither deducts nor advances.
		if (Utils.coins < cost) {
			new AlertDialog.Builder(this).setTitle(R.string.coins_unavailable)
					.setMessage(R.string.insufficient_coins).setPositiveButton("Ok", null).show();
			return false;
		}
		Utils.coins -= cost;
		return true;
	}

	void nextQuestion() {
		// The index is raised before saving, so the stored progress names the next unanswered
		// question. With 5 questions, answering index 4 stores 5 and finishes.
		Utils.no_of_question++;
		save();
		if (Utils.no_of_question < Utils.total_question)
			showQuestion();
		else
			finish();
	}

	/** Stores the totals under MainActivity's keys and the progress under the category's key. */
	void save() {
		// commit writes synchronously, so the values are on disk before finish or the next
		// question.
		pref.edit().putInt(getString(R.string.correct), Utils.correct)
				.putInt(getString(R.string.incorrect), Utils.incorrect).putInt("coins", Utils.coins)
				.putInt(Utils.category[Utils.no_of_category], Utils.no_of_question).commit();
		coins.setText(Utils.coins + "");
	}
}
