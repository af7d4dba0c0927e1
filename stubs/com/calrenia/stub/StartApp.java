package com.calrenia.stub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrenia.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine, where Robolectric stands for the Android host: starts the
 * backend stand-in, points the app at it, launches the launcher activity and prints what its
 * screen shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Retrofit hands its callbacks to Android's main thread only on a Dalvik VM, and on the JVM to
     * the network thread: as the device would, have it pick the main thread here.
     */
    public static void androidHost() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StartApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Test
    public void start() {
        androidHost();
        Backend backend = Backend.shared();
        System.out.println("Backend stand-in: " + backend.baseUrl() + "  root member " + Backend.ROOT_ID + " / " + Backend.ROOT_PASSWORD);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println(String.join("\n", screenTexts(activity.getWindow().getDecorView())));
    }

    /** The texts (and hints of empty fields) of the visible views, in layout order. */
    public static java.util.List<String> screenTexts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (text.isEmpty() && view instanceof EditText && textView.getHint() != null) {
                text = "[" + textView.getHint() + "]";
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(screenTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
