/*
 * Robolectric tests that drive the screens by clicking views. They follow each started Intent into
 * the next activity and check preferences, Utils fields, texts, dialogs, toasts and tones. Helpers
 * chain menu → category → quiz, with the category's saved progress seeded first.
 */
package com.lannonix.kuis.pahlawanindonesia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	SharedPreferences pref;

	@Before
	public void setUp() {
		// Background tasks run inline, so loading done through AsyncTask finishes before the next
		// line.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// Utils fields are static and outlive each test, so the parsed plist, the sound flag and
		// the billing answer are reset to a known state.
		Utils.hashMap = null;
		Utils.sound = true;
		// With USER_CANCELED, the BillingClient shown calls the listener at once with no
		// purchases. A test sets OK to have it deliver one purchase.
		BillingClient.testResponse = BillingClient.BillingResponse.USER_CANCELED;
		pref = RuntimeEnvironment.getApplication().getSharedPreferences("com.lannonix.kuis.pahlawanindonesia", 0);
	}

	<T extends Activity> T next(Activity from, Class<T> type) {
		// Fails unless the activity started last is of the expected class, then builds that class
		// from the same Intent so its extras carry over.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	Activity menu(int button) {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, button);
		return main;
	}

	CategoryActivity category(int saved) {
		pref.edit().putInt("PAHLAWAN", saved).commit();
		CategoryActivity category = next(menu(R.id.new_game), CategoryActivity.class);
		click(category, R.id.PAHLAWAN);
		return category;
	}

	PlayActivity quiz(int saved) {
		return next(category(saved), PlayActivity.class);
	}

	String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void startLoadsStoredTotals() {
		// The stored totals are seeded before MainActivity is created, because it reads them into
		// Utils at start.
		pref.edit().putInt("correct", 3).putInt("incorrect", 2).putInt("coins", 40).commit();
		menu(R.id.shop);
		assertEquals(3, Utils.correct);
		assertEquals(2, Utils.incorrect);
		assertEquals(40, Utils.coins);
	}

	@Test
	public void moreOpensStorePage() {
		Intent more = shadowOf(menu(R.id.more)).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("play.google.com", more.getData().getHost());
	}

	@Test
	public void soundTogglesStateAndIcon() {
		// The click inside menu has already toggled sound once, from on to off.
		View sound = menu(R.id.sound).findViewById(R.id.sound);
		assertFalse(Utils.sound);
		assertEquals(R.drawable.soundoff, shadowOf(sound.getBackground()).getCreatedFromResId());
		sound.performClick();
		assertTrue(Utils.sound);
		assertEquals(R.drawable.soundon, shadowOf(sound.getBackground()).getCreatedFromResId());
	}

	@Test
	public void categoryLoadsPlistAndOpensQuizAtSavedQuestion() {
		// The answer stored in mixed case is shown in capitals, so the quiz's case-insensitive
		// check still counts it as right.
		PlayActivity play = quiz(2);
		assertEquals("R.A. Kartini", Utils.answers.get(2));
		assertEquals("R.A. KARTINI", text(play, R.id.optionC));
		assertEquals("100", text(play, R.id.coins));
	}

	@Test
	public void categoryBackAndTooFewCoins() {
		// With 18 coins the category refuses to open a quiz and shows the insufficient-coins
		// dialog.
		pref.edit().putInt("coins", 18).commit();
		CategoryActivity category = category(0);
		assertEquals("18", text(category, R.id.coins));
		assertEquals(category.getString(R.string.insufficient_coins),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(category).getNextStartedActivity());
		click(category, R.id.back_category);
		assertTrue(category.isFinishing());
	}

	@Test
	public void finishedCategoryResetsAfterTwoSeconds() {
		pref.edit().putInt("coins", 7).putInt("correct", 5).commit();
		CategoryActivity category = category(5);
		assertNull(shadowOf(category).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The reset is delayed: after the looper goes idle the coins are still 7, and only after a
		// further two seconds are coins 100 and the counts and progress 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, pref.getInt("coins", 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(100, pref.getInt("coins", 0));
		assertEquals(0, pref.getInt("correct", -1));
		assertEquals(0, pref.getInt("PAHLAWAN", -1));
		assertEquals("100", text(category, R.id.coins));
	}

	@Test
	public void answersAreCountedStoredAndSounded() {
		// Question 0 is answered right (+10) and question 1 wrong (−5), giving 105 coins and a
		// NACK as the second tone.
		PlayActivity play = quiz(0);
		click(play, R.id.optionA);
		assertEquals("MOHAMMAD HATTA", text(play, R.id.optionB));
		click(play, R.id.optionA);
		assertEquals(1, pref.getInt("correct", 0));
		assertEquals(1, pref.getInt("incorrect", 0));
		assertEquals(105, pref.getInt("coins", 0));
		assertEquals(2, pref.getInt("PAHLAWAN", 0));
		assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
		assertEquals(android.media.ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(1).type());
	}

	@Test
	public void skipAndFiftyFiftyCostCoinsUnlessTooFew() {
		PlayActivity play = quiz(0);
		click(play, R.id.skip);
		assertEquals(1, pref.getInt("PAHLAWAN", 0));
		// The skip leaves 90 coins and the 50:50 leaves 75. Option B is right on question 1, so A
		// and C are hidden.
		click(play, R.id.option50);
		assertEquals(75, pref.getInt("coins", 0));
		assertEquals(View.INVISIBLE, play.findViewById(R.id.optionA).getVisibility());
		assertEquals(View.VISIBLE, play.findViewById(R.id.optionB).getVisibility());
		assertEquals(View.INVISIBLE, play.findViewById(R.id.optionC).getVisibility());
		assertEquals(View.VISIBLE, play.findViewById(R.id.optionD).getVisibility());
		// 9 coins is below the skip's cost of 10, so the index stays 1 and a dialog appears.
		Utils.coins = 9;
		click(play, R.id.skip);
		assertEquals(1, Utils.no_of_question);
		assertEquals(9, Utils.coins);
		assertEquals(play.getString(R.string.insufficient_coins),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void lastAnswerClosesQuizSilentlyWithSoundOff() {
		// Question 4 is the last of five, and sound is switched off only after the quiz has
		// opened.
		PlayActivity play = quiz(4);
		Utils.sound = false;
		click(play, R.id.optionA);
		assertTrue(play.isFinishing());
		assertEquals(5, pref.getInt("PAHLAWAN", 0));
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
	}

	@Test
	public void statisticsShowStoredCounts() {
		pref.edit().putInt("correct", 4).putInt("incorrect", 1).commit();
		StatisticsActivity statistics = next(menu(R.id.statistics), StatisticsActivity.class);
		assertEquals("Correct: 4", text(statistics, R.id.correct));
		assertEquals("Incorrect: 1", text(statistics, R.id.incorrect));
	}

	@Test
	public void helpUsesGameFontAndGoesBack() {
		HelpActivity help = next(menu(R.id.happy_to), HelpActivity.class);
		assertEquals("fonts/BEBAS__.TTF", shadowOf(help.skipPoint.getTypeface()).getFontDescription().getFamilyName());
		click(help, R.id.back_help);
		assertTrue(help.isFinishing());
	}

	@Test
	public void shopAddsPaidCoins() {
		ShopActivity shop = next(menu(R.id.shop), ShopActivity.class);
		// The billing answer is switched to OK after the shop opens, and the 500 pack is added to
		// the 100 starting coins.
		BillingClient.testResponse = BillingClient.BillingResponse.OK;
		click(shop, R.id.coins500);
		assertEquals(600, pref.getInt("coins", 0));
		assertEquals("600", text(shop, R.id.coins));
	}

	@Test
	public void shopRefusesUnpaid() {
		ShopActivity shop = next(menu(R.id.shop), ShopActivity.class);
		click(shop, R.id.coins100);
		assertEquals(100, Utils.coins);
		assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
	}
}
