/*
 * Starts a shared TextToSpeech engine on a background thread when the application is created, and
 * exposes a static speak method; until the engine is assigned, speak does nothing.
 */
package com.veldavio.man.project.Utilsm;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class BaseAppm extends Application {
    public static TextToSpeech tts;

    private void initTextToSpeech() {
        new Thread(new TtsInitializer()).start();
    }

    public class TtsInitializer implements Runnable {
        @Override
        public void run() {
            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        try {
                            if (null != tts) {
                                // Switched to US English only when the engine reports SUCCESS; any
                                // exception here is ignored.
                                tts.setLanguage(Locale.US);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }

    public static void speak(String text) {
        if (null != tts) {
            tts.setSpeechRate(1.0f);
            // QUEUE_ADD appends the text behind any utterance still playing instead of
            // interrupting it.
            tts.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initTextToSpeech();
    }
}
