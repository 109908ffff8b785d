package com.lannonix.kuis.pahlawanindonesia;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game state shared by the screens. hashMap stays null until CategoryActivity has parsed the
 * plist; each category name is both a plist key and the preference key of its progress.
 */
public class Utils {
	public static HashMap<String, Object> hashMap;
	public static String[] category = {"PAHLAWAN"};
	public static int no_of_category, no_of_question, total_question, coins, correct, incorrect;
	public static boolean sound = true;
	public static ArrayList<String> images = new ArrayList<>(), a = new ArrayList<>(),
			b = new ArrayList<>(), c = new ArrayList<>(), d = new ArrayList<>(),
			answers = new ArrayList<>();
}
