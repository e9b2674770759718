/*
 * Binds one of two row kinds, chosen once by the constructor. The list-taking constructor sets
 * mode 1 and shows message-box rows from MsgBoxBean items. The Fragment constructor sets mode 0
 * and shows nearby-user cards from NearbyBean items. In mode 0 every required child view is looked
 * up first, and a missing one stops binding with a NullPointerException that names it. In mode 1 a
 * preview string is taken from the recent contact, optionally through host as a MsgBoxCallback,
 * and stripped of tag matches before the time and a capped unread badge are set.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.spark.chat.R;
import com.lannelio.woochat.entities.MsgBoxBean;
import com.lannelio.woodata.entities.NearbyBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import binding.ItemMsgBoxBinding;
import app.chat.input.MsgBoxCallback;
import app.ui.binding.AppConfig;
import html.HtmlLinkParser;
import app.imageload.ImageLoader;
import app.util.ResourceStrings;
import app.util.ViewFinder;

public final class MsgBoxAdapter extends BaseQuickAdapter {
    /**
     * Fixed by the constructor: 0 for nearby cards, 1 for message-box rows; convert sends any
     * value other than 0 to the message-box branch.
     */
    public final int mode;
    /**
     * In mode 0 this must hold a Fragment, which Glide uses as lifecycle owner. In mode 1 it is
     * read as a MsgBoxCallback or null, and null means default digests are used. The list
     * constructor leaves it null, so it is assigned from outside when a callback is wanted.
     */
    public Object host;

    public MsgBoxAdapter(ArrayList<MsgBoxBean> data) {
        super(R.layout.item_msg_box, data);
        mode = 1;
    }

    public MsgBoxAdapter(Fragment fragment) {
        // Starts with no data; items supplied later must be NearbyBean, or the cast in convert
        // throws.
        super(R.layout.item_nearby, null);

        mode = 0;
        this.host = fragment;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {
        switch (mode){
            case 0: {
                NearbyBean item = (NearbyBean) o;
                View itemView = baseViewHolder.itemView;
                // id of the first required view that is missing from the layout
                int missingId;
                // Labeled block: missingId is set before each lookup, so a failed check breaks
                // straight to the throw below with the id of the absent view. Gender, video-call,
                // distance and gender-container views are fetched only to prove they exist and are
                // not otherwise bound.
                views:
                {
                    missingId = R.id.iv_nearby_gender;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_gender, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.iv_nearby_online_round;
                    ImageView ivOnlineRound = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_online_round, itemView);
                    if (ivOnlineRound == null) {
                        break views;
                    }
                    missingId = R.id.iv_nearby_portrait;
                    ImageView ivPortrait = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_portrait, itemView);
                    if (ivPortrait == null) {
                        break views;
                    }
                    missingId = R.id.iv_nearby_sayhi;
                    ImageView ivSayHi = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_sayhi, itemView);
                    if (ivSayHi == null) {
                        break views;
                    }
                    missingId = R.id.iv_nearby_send_msg;
                    ImageView ivSendMsg = (ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_send_msg, itemView);
                    if (ivSendMsg == null) {
                        break views;
                    }
                    missingId = R.id.iv_nearby_videocall;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_nearby_videocall, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.llt_nearby_distance;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.llt_nearby_distance, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.llt_nearby_online;
                    View lltOnline = (LinearLayout) ViewFinder.findChildViewById(R.id.llt_nearby_online, itemView);
                    if (lltOnline == null) {
                        break views;
                    }
                    missingId = R.id.rlt_nearby_gender;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.rlt_nearby_gender, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.tv_nearby_age;
                    TextView tvAge = (TextView) ViewFinder.findChildViewById(R.id.tv_nearby_age, itemView);
                    if (tvAge == null) {
                        break views;
                    }
                    missingId = R.id.tv_nearby_distance;
                    TextView tvDistance = (TextView) ViewFinder.findChildViewById(R.id.tv_nearby_distance, itemView);
                    if (tvDistance == null) {
                        break views;
                    }
                    missingId = R.id.tv_nearby_name;
                    TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_nearby_name, itemView);
                    if (tvName == null) {
                        break views;
                    }
                    missingId = R.id.tv_nearby_online;
                    TextView tvOnline = (TextView) ViewFinder.findChildViewById(R.id.tv_nearby_online, itemView);
                    if (tvOnline == null) {
                        break views;
                    }
                    RelativeLayout root = (RelativeLayout) itemView;
                    // The Glide request is tied to the host fragment, so host must be a Fragment
                    // here; the same placeholder is used while loading and on error.
                    ImageLoader.loadRequest(com.bumptech.glide.Glide.with(((Fragment)host)).load(item.smallIcon), ivPortrait, 0, 0, R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                    // Age is turned into a String first, because setText with a bare int would be
                    // read as a string resource id; for example, 25 becomes "25".
                    tvAge.setText(new StringBuilder().append(item.age).append("").toString());
                    // The status strip is shown only for online users, with the busy background,
                    // dot and text color when busy and the online set otherwise; offline users get
                    // no strip.
                    if (item.online) {
                        lltOnline.setVisibility(View.VISIBLE);
                        if (item.busy) {
                            lltOnline.setBackgroundResource(R.drawable.bg_nearby_busy);
                            ivOnlineRound.setImageResource(R.drawable.shape_nearby_dot_busy);
                            tvOnline.setTextColor(Color.parseColor("#fb9b12"));
                        } else {
                            lltOnline.setBackgroundResource(R.drawable.bg_nearby_online);
                            ivOnlineRound.setImageResource(R.drawable.shape_nearby_dot_online);
                            tvOnline.setTextColor(Color.parseColor("#70d040"));
                        }
                    } else {
                        lltOnline.setVisibility(View.GONE);
                    }
                    // A user already greeted (hi true) gets the send-message button in place of
                    // the say-hi button.
                    if (item.hi) {
                        ivSayHi.setVisibility(View.GONE);
                        ivSendMsg.setVisibility(View.VISIBLE);
                    } else {
                        ivSayHi.setVisibility(View.VISIBLE);
                        ivSendMsg.setVisibility(View.GONE);
                    }
                    tvDistance.setText(getContext().getString(R.string.nearby_distance, item.distance));
                    tvName.setText(item.nickname);
                    return;
                }
                // Reached only through a break above; missingId names the first view the layout
                // lacks.
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                final MsgBoxBean bean1 = (MsgBoxBean) o;
                // The binding is rebuilt from the holder's view on every bind rather than cached.
                ItemMsgBoxBinding binding = ItemMsgBoxBinding.bind(baseViewHolder.itemView);
                // Name, status indicators, avatar and flag are bound only when userBean is set;
                // without it those views are not touched.
                if (bean1.userBean != null){
                    binding.tvName.setText(bean1.userBean.nickname);
                    // Offline hides both indicators, online and busy shows only the busy one, and
                    // online and free shows only the online one.
                    if (bean1.userBean.online){
                        if (bean1.userBean.busy){
                            binding.onlineIndicator.setVisibility(View.GONE);
                            binding.busyIndicator.setVisibility(View.VISIBLE);
                        } else {
                            binding.onlineIndicator.setVisibility(View.VISIBLE);
                            binding.busyIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        binding.onlineIndicator.setVisibility(View.GONE);
                        binding.busyIndicator.setVisibility(View.GONE);
                    }

                    // An empty icon gets the placeholder directly; otherwise smallIcon is loaded
                    // at the avatar's current measured size.
                    if (TextUtils.isEmpty(bean1.userBean.icon)){
                        binding.ivAvatar.setImageResource(R.mipmap.icon_placeholder);
                    } else {
                        ImageLoader.load(getContext(), bean1.userBean.smallIcon, binding.ivAvatar, binding.ivAvatar.getWidth(), binding.ivAvatar.getHeight(), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
                    }

                    ImageLoader.load(getContext(), bean1.userBean.nationalFlagUrl, binding.ivFlag, binding.ivFlag.getWidth(), binding.ivFlag.getHeight(), R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

                }
                // recentContact is dereferenced without a check, so every MsgBoxBean must carry
                // one.
                final RecentContact recent = bean1.recentContact;
                Context context = getContext();
                TextView holder = binding.tvContent;

                String content = "";
                // Message type is tested before attachment, so text and tip messages never reach
                // the attachment branch. Tip and attachment previews ask the host callback first
                // and use the default digest when it answers null or host is null. Ysf sessions
                // with no attachment use the raw content, and anything else shows the
                // unknown-message string.
                if (recent.getMsgType() == MsgTypeEnum.text){
                    content = recent.getContent();
                } else if (recent.getMsgType() == MsgTypeEnum.tip) {
                    // host must be a MsgBoxCallback or null here; any other object makes this cast
                    // throw.
                    MsgBoxCallback callback = (MsgBoxCallback) host;
                    content = callback != null ? callback.getRecentText(recent) : null;
                    if (content == null) {
                        content = AppConfig.DigestHelper.getDefaultDigest(recent);
                    }
                } else if (recent.getAttachment() != null) {
                    MsgBoxCallback callback = (MsgBoxCallback) host;
                    content = callback != null ? callback.getAttachmentText(recent.getAttachment()) : null;
                    if (content == null) {
                        content = AppConfig.DigestHelper.getDefaultDigest(recent);
                    }
                } else if (recent.getSessionType() == SessionTypeEnum.Ysf) {
                    content = recent.getContent();
                } else {
                    content = ResourceStrings.getString(R.string.unknown_message);
                }

                Pattern pattern = HtmlLinkParser.TAG_PATTERN;
                ArrayList anchorFromHtml = new ArrayList();

                // A null or empty preview becomes "" so that the tag scan and SpannableString work
                // on a non-null string.
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }

                String text = content;
                // Each pass replaces the first tag match with its inner text and then rescans the
                // rewritten string from the start; the loop ends once no match is left.
                for (Matcher m = HtmlLinkParser.TAG_PATTERN.matcher(text); m.find(); m = HtmlLinkParser.TAG_PATTERN.matcher(text)) {
                    int startRestTag = m.start();
                    int endRestTag = m.end();
                    String group = text.substring(startRestTag, endRestTag);
                    String href;
                    // The href is the text between the first pair of double quotes. For a match
                    // such as <a href="vip">Go</a>, quoteStart is 8 and quoteEnd is 12, which
                    // gives "vip"; with no closing quote, href is null.
                    if (group.toLowerCase().contains("href")) {
                        int quoteStart = group.indexOf("\"");
                        int hrefStart = quoteStart + 1;
                        int quoteEnd = group.indexOf("\"", hrefStart);
                        href = quoteEnd > quoteStart ? group.substring(hrefStart, quoteEnd) : null;
                    } else {
                        href = null;
                    }
                    // The inner text runs from the first '>' to the next '<'. In the same example,
                    // tagEnd is 13 and closeStart is 16, which gives "Go"; if no '<' follows, the
                    // text is null.
                    int tagEnd = group.indexOf(">");
                    int closeStart = group.indexOf("<", tagEnd);
                    String string = closeStart > tagEnd ? group.substring(tagEnd + 1, closeStart) : null;
                    HtmlLinkParser.HtmlLinkMatch match = new HtmlLinkParser.HtmlLinkMatch(string, href);
                    // The whole match is swapped for its inner text, so the example string becomes
                    // just "Go".
                    text = new StringBuilder(text.substring(0, startRestTag)).append(match.text).append(text.substring(endRestTag)).toString();
                    match.text.length();
                    anchorFromHtml.add(match);
                }

                SpannableString ssb = new SpannableString(text);
                if (holder instanceof TextView) {
                    holder.setText(ssb);
                } else if (holder instanceof EditText) {
                    ((EditText) holder).setText(ssb);
                }
                // The message time is formatted by ViewFinder.formatTime with its flag set to
                // true.
                String time = ViewFinder.formatTime(recent.getTime(),true);
                binding.tvTime.setText(time);
                int unreadCount = bean1.recentContact.getUnreadCount();
                // The badge is visible only when there are unread messages.
                if (unreadCount > 0){
                    binding.tvUnread.setVisibility(View.VISIBLE);
                } else {
                    binding.tvUnread.setVisibility(View.GONE);
                }
                // The count is capped at 99, so 150 unread shows "99" and 7 shows "7". With 0 the
                // text is still set, but the badge stays hidden.
                binding.tvUnread.setText( String.valueOf((Math.min(unreadCount, 99))));
                break;
        }

    }
}
