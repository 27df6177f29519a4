package com.lanvavio.app;

import android.app.Activity;

import com.lanvavio.app.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, boots App, launches the launcher
 * activity, follows it to the screen it leads to, prints that screen's texts and saves its PNG.
 * Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startBackend();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idleFor(2000);
        Activity screen = AppTestSupport.follow(splash);
        AppTestSupport.idleFor(500);
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : AppTestSupport.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println(text);
        }
        File png = AppTestSupport.savePng(screen, "start");
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
