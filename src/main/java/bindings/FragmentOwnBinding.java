package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import j1.BaseBinding;

/**
 * Views of the own page (fragment_own): the user card, VIP and diamond entries, settings and the
 * recent visitors' avatars.
 */
public final class FragmentOwnBinding implements BaseBinding {
    public final ScrollView rootView;
    public final FrameLayout flLogin;
    public final ImageView ivAvatar;
    public final ImageView ivId;
    public final ImageView ivVip;
    public final ImageView ivVisitorHeader1;
    public final ImageView ivVisitorHeader2;
    public final ImageView ivVisitorHeader3;
    public final FrameLayout llDiamond;
    public final LinearLayout llSettings;
    public final RelativeLayout llUser;
    public final FrameLayout llVip;
    public final LinearLayout llVipTag;
    public final LinearLayout llVisitors;
    public final LinearLayout rlCommodity;
    public final RelativeLayout rlVip;
    public final LinearLayout rlVisitorHeaders;
    public final TextView tvName;
    public final TextView tvTime;
    public final TextView tvVisitorNum;

    public FragmentOwnBinding(ScrollView rootView, FrameLayout flLogin, ImageView ivAvatar, ImageView ivId, ImageView ivVip,
                              ImageView ivVisitorHeader1, ImageView ivVisitorHeader2, ImageView ivVisitorHeader3,
                              FrameLayout llDiamond, LinearLayout llSettings, RelativeLayout llUser, FrameLayout llVip,
                              LinearLayout llVipTag, LinearLayout llVisitors, LinearLayout rlCommodity, RelativeLayout rlVip,
                              LinearLayout rlVisitorHeaders, TextView tvName, TextView tvTime, TextView tvVisitorNum) {
        this.rootView = rootView;
        this.flLogin = flLogin;
        this.ivAvatar = ivAvatar;
        this.ivId = ivId;
        this.ivVip = ivVip;
        this.ivVisitorHeader1 = ivVisitorHeader1;
        this.ivVisitorHeader2 = ivVisitorHeader2;
        this.ivVisitorHeader3 = ivVisitorHeader3;
        this.llDiamond = llDiamond;
        this.llSettings = llSettings;
        this.llUser = llUser;
        this.llVip = llVip;
        this.llVipTag = llVipTag;
        this.llVisitors = llVisitors;
        this.rlCommodity = rlCommodity;
        this.rlVip = rlVip;
        this.rlVisitorHeaders = rlVisitorHeaders;
        this.tvName = tvName;
        this.tvTime = tvTime;
        this.tvVisitorNum = tvVisitorNum;
    }
}
