/*
 * Turns a token error from the HTTP layer into a TokenErrorEvent on the default EventBus, so any
 * subscriber can respond to it.
 */
package token;

import com.spark.chat.app.WooApplication;
import com.lannelio.woodata.event.TokenErrorEvent;
import com.lannelio.woodata.http.callback.OnTokenErrorListener;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public final class  TokenErrorPoster implements OnTokenErrorListener , Serializable {

    @Override
    public final void onTokenError() {
        WooApplication application = WooApplication.instance;
        // A new event object is posted on each call, and only registered subscribers receive it.
        EventBus.getDefault().post(new TokenErrorEvent());
    }
}
