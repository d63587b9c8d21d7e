package com.bumptech.glide.load.engine.executor;

import com.google.common.util.concurrent.MoreExecutors;

/** Glide's executor that runs loads in place, so that a test finds a screen's images loaded once the looper idles. */
public final class InPlace {
    private InPlace() {
    }

    public static GlideExecutor executor() {
        // Every load runs on the thread that submits it.
        return new GlideExecutor(MoreExecutors.newDirectExecutorService());
    }
}
