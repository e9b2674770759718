package config;

import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.local.KeyValueData;

/**
 * Settings of the RTC calls of the signed-in user: the prefix of the channel names and the
 * user's numeric id, which is the RTC uid and the caller id in invites.
 */
public class CallConfig {
    public String channelPrefix = "sw";
    public int uid;

    public CallConfig() {
        UserBean user = KeyValueData.getInstance().getLoginUser();
        this.uid = user == null ? 0 : (int) user.userId;
    }
}
