package app.process;

import app.util.ToastUtil;

/** Shows a short toast with the text when run (on the main thread). */
public final class ToastRunnable implements Runnable {
    public final String text;

    public ToastRunnable(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtil.show(text);
    }
}
