/*
 * Binds a user card layout. bindUserCard looks up sixteen ids on the root view, one of them the
 * rl_report panel, and four more inside that panel. It wraps the panel's views in a
 * ReportPanelBinding and hands everything to the constructor. Lookups run in a fixed order and
 * record the current id before searching, so a failure names the first missing view. A missing
 * panel view and a missing top-level view throw NullPointerException from two different places,
 * with the name resolved against the panel or the root respectively.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.spark.chat.R;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import app.util.ViewFinder;
import j1.BaseBinding;

public final class UserCardBinding implements BaseBinding {
    public final ImageView chatIcon;

    public final ImageView countryIcon;

    public final ImageView handIcon;

    public final ImageView headIcon;

    public final ImageView levelIcon;

    public final ImageView moreIcon;

    public final LinearLayout onlineBadge;

    /**
     * Nested binding for the rl_report panel, built by bindUserCard with type 0 from iv_block,
     * iv_no_interested, iv_report and tv_select.
     */
    public final ReportPanelBinding reportPanel;

    public final TextView genderText;

    public final TextView infoText;

    public final TextView nicknameText;

    public final TextView onlineStatusText;

    public final View greenDot;

    public final View yellowDot;

    public final WooVideoPlayer player;

    /**
     * Stores every argument by position, not by parameter name. bindUserCard's call puts
     * llt_prevalent_online in onlineBadge, tv_info in infoText, view_green in greenDot,
     * view_yellow in yellowDot and wvp_player in player.
     */
    public UserCardBinding(ImageView ivChat, ImageView ivCountry, ImageView ivHand, ImageView ivHead, ImageView ivLevel, ImageView ivMore, LinearLayout tvInfo, ReportPanelBinding rlReport, TextView tvGender, TextView wvpPlayer, TextView tvNickname, TextView tvOnlineStatus, View viewYellow, View viewGreen, WooVideoPlayer llTvInfo) {
        this.chatIcon = ivChat;
        this.countryIcon = ivCountry;
        this.handIcon = ivHand;
        this.headIcon = ivHead;
        this.levelIcon = ivLevel;
        this.moreIcon = ivMore;
        this.onlineBadge = tvInfo;
        this.reportPanel = rlReport;
        this.genderText = tvGender;
        this.infoText = wvpPlayer;
        this.nicknameText = tvNickname;
        this.onlineStatusText = tvOnlineStatus;
        this.greenDot = viewYellow;
        this.yellowDot = viewGreen;
        this.player = llTvInfo;
    }

    /**
     * Each step sets id before its lookup, and the next lookup runs only if the previous one was
     * not null. When the final throw is reached, id therefore holds the first absent view. For
     * example, if iv_chat through iv_head are present and iv_level is missing, id is R.id.iv_level
     * when control reaches the last throw.
     */
    public static UserCardBinding bindUserCard(View view) {
        int id = R.id.iv_chat;
        ImageView ivChat = (ImageView) ViewFinder.findChildViewById(R.id.iv_chat, view);
        // leaving this block reports the view named by id as missing
        missing:
        {
            if (ivChat != null) {
                id = R.id.iv_country;
                ImageView ivCountry = (ImageView) ViewFinder.findChildViewById(R.id.iv_country, view);
                if (ivCountry != null) {
                    id = R.id.iv_hand;
                    ImageView ivHand = (ImageView) ViewFinder.findChildViewById(R.id.iv_hand, view);
                    if (ivHand != null) {
                        id = R.id.iv_head;
                        ImageView ivHead = (ImageView) ViewFinder.findChildViewById(R.id.iv_head, view);
                        if (ivHead != null) {
                            id = R.id.iv_level;
                            ImageView ivLevel = (ImageView) ViewFinder.findChildViewById(R.id.iv_level, view);
                            if (ivLevel != null) {
                                id = R.id.iv_more;
                                ImageView ivMore = (ImageView) ViewFinder.findChildViewById(R.id.iv_more, view);
                                if (ivMore != null) {
                                    id = R.id.llt_prevalent_online;
                                    LinearLayout lltPrevalentOnline = (LinearLayout) ViewFinder.findChildViewById(R.id.llt_prevalent_online, view);
                                    if (lltPrevalentOnline != null) {
                                        id = R.id.llt_video_call;
                                        // llt_video_call must exist or binding fails here, even
                                        // though no field keeps the found view.
                                        if ((LinearLayout) ViewFinder.findChildViewById(R.id.llt_video_call, view) != null) {
                                            id = R.id.rl_report;
                                            // rl_report is fetched as a plain View because its own
                                            // children are searched next. It is cast to
                                            // RelativeLayout only when the ReportPanelBinding is
                                            // built.
                                            View rlReport = ViewFinder.findChildViewById(R.id.rl_report, view);
                                            if (rlReport != null) {
                                                // reportId tracks lookups inside the panel
                                                // separately from id, which stays at R.id.rl_report
                                                // while the panel is searched.
                                                int reportId = R.id.iv_block;
                                                ImageView ivBlock = (ImageView) ViewFinder.findChildViewById(R.id.iv_block, rlReport);
                                                if (ivBlock != null) {
                                                    reportId = R.id.iv_no_interested;
                                                    ImageView ivNoInterested = (ImageView) ViewFinder.findChildViewById(R.id.iv_no_interested, rlReport);
                                                    if (ivNoInterested != null) {
                                                        reportId = R.id.iv_report;
                                                        ImageView ivReport = (ImageView) ViewFinder.findChildViewById(R.id.iv_report, rlReport);
                                                        if (ivReport != null) {
                                                            reportId = R.id.tv_select;
                                                            TextView tvSelect = (TextView) ViewFinder.findChildViewById(R.id.tv_select, rlReport);
                                                            if (tvSelect != null) {
                                                                // The panel binding is created before the remaining
                                                                // top-level lookups, so a panel root that is not a
                                                                // RelativeLayout throws ClassCastException here,
                                                                // before tv_gender is looked up.
                                                                ReportPanelBinding reportPanel = new ReportPanelBinding((RelativeLayout) rlReport, ivBlock, ivNoInterested, ivReport, tvSelect, 0);
                                                                id = R.id.tv_gender;
                                                                TextView tvGender = (TextView) ViewFinder.findChildViewById(R.id.tv_gender, view);
                                                                // These later lookups use break instead of further
                                                                // nesting. Both paths end at the outer throw and
                                                                // never at the panel throw at the end of the
                                                                // rl_report branch.
                                                                if (tvGender == null) {
                                                                    break missing;
                                                                }
                                                                id = R.id.tv_info;
                                                                TextView tvInfo = (TextView) ViewFinder.findChildViewById(R.id.tv_info, view);
                                                                if (tvInfo == null) {
                                                                    break missing;
                                                                }
                                                                id = R.id.tv_nickname;
                                                                TextView tvNickname = (TextView) ViewFinder.findChildViewById(R.id.tv_nickname, view);
                                                                if (tvNickname == null) {
                                                                    break missing;
                                                                }
                                                                id = R.id.tv_online_status;
                                                                TextView tvOnlineStatus = (TextView) ViewFinder.findChildViewById(R.id.tv_online_status, view);
                                                                if (tvOnlineStatus == null) {
                                                                    break missing;
                                                                }
                                                                id = R.id.view_green;
                                                                View viewGreen = ViewFinder.findChildViewById(R.id.view_green, view);
                                                                if (viewGreen == null) {
                                                                    break missing;
                                                                }
                                                                id = R.id.view_yellow;
                                                                View viewYellow = ViewFinder.findChildViewById(R.id.view_yellow, view);
                                                                if (viewYellow == null) {
                                                                    break missing;
                                                                }
                                                                id = R.id.wvp_player;
                                                                // wvp_player is the last lookup; once it is found,
                                                                // only the root cast remains before the binding is
                                                                // returned.
                                                                WooVideoPlayer wvpPlayer = (WooVideoPlayer) ViewFinder.findChildViewById(R.id.wvp_player, view);
                                                                if (wvpPlayer == null) {
                                                                    break missing;
                                                                }
                                                                // the root view has to be a RelativeLayout
                                                                RelativeLayout root = (RelativeLayout) view;
                                                                return new UserCardBinding(ivChat, ivCountry, ivHand, ivHead, ivLevel, ivMore, lltPrevalentOnline, reportPanel, tvGender, tvInfo, tvNickname, tvOnlineStatus, viewGreen, viewYellow, wvpPlayer);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Reached when one of the four panel views is
                                                // absent. The name comes from reportId and
                                                // rlReport's resources, so id, still R.id.rl_report,
                                                // is not used. For example, if iv_block and
                                                // iv_no_interested exist but iv_report does not, the
                                                // message names iv_report.
                                                throw new NullPointerException("Missing required view with ID: ".concat(rlReport.getResources().getResourceName(reportId)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a top-level lookup fails, either because a nested null check fails or
        // through break missing; id names that view, resolved through the root view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
