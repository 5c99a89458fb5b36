package com.garrorex.jincai.recorder.function;

import android.app.Application;

public class InitFunction {

    private static Application application;

    /**
     * Keeps the application for the recorder functions and sets up the storage folders.
     */
    public static void Initialise(Application app) {
        application = app;
        FileFunction.InitStorage(app);
    }

    static Application getApplication() {
        return application;
    }
}
