/*
 * Static fields hold the quiz state that activities share: question position, the replace flag and
 * its target, the last answer's outcome and true answer, lifeline counters, the prize table and
 * the active text table. Two helpers shuffle a JSONArray in place and re-decode a string's bytes.
 */
package com.mivetix.constants;

import android.support.v7.app.AppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class Constants extends AppCompatActivity {
    public static boolean isReplace;
    public static boolean isHindi;
    /**
     * When isReplace is set, ResultActivity copies this value into pos before any prize lookup.
     */
    public static int replace;
    /**
     * Zero-based question index, 0 to 14; ResultActivity reads the current prize as prizeArray[14
     * - pos] and the kept prize as prizeArray[15 - pos].
     */
    public static int pos;
    public static boolean correct;
    public static String trueAns;
    public static String appurl = "https://play.google.com/store/apps/details?id=";
    /**
     * This is read once, when the class initializes, so MyApp.onCreate must have set MyApp.context
     * before Constants is first used, or this stays null.
     */
    public static MyApp myApp = (MyApp) MyApp.context;
    public static String[] prizeArray = new String[]{"7,00,00,000","5,00,00,000","3,00,00,000","1,00,00,000","50,00,000","25,00,000","12,50,000","6,40,000","3,20,000","1,60,000","80,000","40,000","20,000","10,000","5,000"};
    /**
     * A nonzero value means that lifeline has been used.
     */
    public static int callValue=0,fiftyValue=0,replaceValue=0,audienceValue=0;

    /**
     * Rows are looked up by position, not by key, so they must stay in the same order as
     * englishArray; for example, languageArray[8] is always "correctAns".
     */
    public static String[][] hindiArray = {

            {"coming",  "जल्द आ रहा है....."},
            {"yes",  "हाँ"},
            {"no", "नहीं"},
            {"areyousure", "क्या आपको यकीन है? यह सही जवाब है?"},
            {"callLifeline", "क्या आपको यकीन है ? आप अपनी जीवन रेखा फोन-टू-ए-फ्रेंड का उपयोग करना चाहते हैं?"},
            {"5050Lifeline", "क्या आपको यकीन है ? आप अपनी जीवन रेखा 50:50 का उपयोग करना चाहते हैं?"},
            {"replaceLifeline", "क्या आपको यकीन है ? आप अपनी जीवन रेखा ReplaceQuestion का उपयोग करना चाहते हैं?"},
            {"audienceLifeline", "क्या आपको यकीन है ? आप अपनी जीवन रेखा ऑडियंस राय का उपयोग करना चाहते हैं?"},
            {"correctAns", "आपका जवाब सही है आप जीते "},
            {"incorrectAns", "क्षमा करें आपका उत्तर गलत है आप जीते  "},
            {"winGame", "बधाई हो आप खेल जीतते हैं और पात्र 7,00,00,000 प्राप्त करते हैं "},
            {"trueAns", " सही जवाब है "},

    };   public static String[][] englishArray = {

            {"coming",  "coming soon....."},
            {"yes",  "Yes"},
            {"no", "No"},
            {"areyousure", "Are you sure? this is true answer?"},
            {"callLifeline", "Are you sure ? You want to use your life-line Phone-To-a-Friend ?"},
            {"5050Lifeline", "Are you sure ? You want to use your life-line 50:50 ?"},
            {"replaceLifeline", "Are you sure ? You want to use your life-line ReplaceQuestion ?"},
            {"audienceLifeline", "Are you sure ? You want to use your life-line Audience Opinion ?"},
            {"correctAns", "Your answer is correct You won "},
            {"incorrectAns", "Sorry Your answer is incorrect you won "},
            {"winGame", "Congratulations You win the Game and eligible get 70000000 "},
            {"trueAns", " true answer is "},

    };public static String[][] languageArray = {};


    public static int volume=1;


    /**
     * Shuffles in place and returns the same array: each index i, counting down from the end,
     * swaps with a random j in 0..i. An empty array is left as it is.
     */
    public static JSONArray shuffleJsonArray (JSONArray array) throws JSONException {
        // Implementing Fisher–Yates shuffle
        Random rnd = new Random();
        for (int i = array.length() - 1; i >= 0; i--)
        {
            // nextInt(i + 1) can return i itself, so every ordering is equally likely; at i = 0
            // the element swaps with itself.
            int j = rnd.nextInt(i + 1);
            // Simple swap
            Object object = array.get(j);
            array.put(j, array.get(i));
            array.put(i, object);

        }
        return array;
    }
    /**
     * Encodes the string as ISO-8859-1, one byte per character, and decodes those bytes as UTF-8.
     * This rebuilds text whose UTF-8 bytes were read one char per byte; for example, "Ã©" becomes
     * "é". It returns null only if a charset is unsupported.
     */
    public static String fixEncoding(String response) {
        String u = null;
        try {
            byte[] u8 = response.toString().getBytes("ISO-8859-1");
            u = new String(u8, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return u;
    }

}
