/*
 * Wraps the app's default SharedPreferences as a small key-value store for strings, ints and
 * booleans, and names the keys that other code reads and writes. Each static helper builds a
 * throwaway instance on the given Context and calls the matching instance method, so every read
 * and write goes to the same default preferences file. Missing keys read back as "", 0 or false,
 * except in getspBoolean, where the caller passes the default.
 */
package com.calrenia.Constant;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class QuickStartPreferences {



    public static final String USER_ID = "trackid";
    public static final String USER_NAME = "fullnaem";

    public static final String Email = "email";
    public static final String Password = "password";


    public static final String Gender = "gender";
    public static final String STATE = "state";
    public static final String CITY = "city";

    public static final String Holder_name="HolderName";
    public static final String BANKNAME = "Bankname";
    public static final String Branch_Address = "BranchAddress";
    public static final String IFSC = "IFSCCode";
    public static final String ACCOUNT_NUMBER = "BankAccountNumber";
    public static final String UBID = "UBID";


    Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;


    /**
     * Opens the default preferences for the context and creates one editor; each setter puts one
     * value on that editor and writes it straight away.
     */
    public QuickStartPreferences(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }

    /**
     * String.valueOf returns a String argument as it is, so an absent key yields the "" default
     * from the private getString.
     */
    public static String getString(Context context, String key) {
        return String.valueOf((new QuickStartPreferences(context)).getString(key));
    }

    public static void setString(Context context, String key, String value) {
        new QuickStartPreferences(context).setString(key, value);
    }

    /**
     * Uses commit, which writes to disk on the calling thread and returns a success flag that is
     * ignored here; the int and boolean setters use apply, which updates memory at once and writes
     * in the background.
     */
    private void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    private String getString(String key) {
        return sharedPreferences.getString(key, "");
    }
    public boolean getspBoolean(String key, boolean value) {
        return sharedPreferences.getBoolean(key, value);
    }

    public void setspBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static int get_Int(Context context, String key) {
        return (new QuickStartPreferences(context)).get_Int(key);
    }

    private int get_Int(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public static void set_Boolean(Context context, String key, boolean value) {
        (new QuickStartPreferences(context)).set_Boolean(key, value);
    }

    public void set_Boolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }
    public static boolean get_Boolean(Context context, String key) {
        return (new QuickStartPreferences(context)).get_Boolean(key);
    }
    private boolean get_Boolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Takes the Context last, unlike the other static helpers, which take it first.
     */
    public static void set_Int(String key, int value, Context context) {
        (new QuickStartPreferences(context)).set_Int(key, value);
    }
    public void set_Int(String key, int value) {
        editor.putInt(key, value);
        editor.apply();

    }



}
