package com.lannelio.woochat.custom;

import java.util.TimerTask;

public final class PreviewNotifyTask2 extends TimerTask {
    public final PreviewVideoParams params;

    public PreviewNotifyTask2(PreviewVideoParams params) {
        this.params = params;
    }

    @Override
    public final void run() {
        // Posts the message from the params object when the timer fires.
        mb.c_2.b().e(this.params.message);
    }


}
