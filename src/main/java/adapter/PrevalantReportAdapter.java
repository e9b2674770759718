/*
 * Binds either popular-user cards or selectable report reasons, with mode fixed at construction
 * choosing both the layout and the item type. Mode 0 requires every card child view and throws a
 * NullPointerException naming the first one missing. It then sets the name, online or busy strip,
 * greet or chat button, age, portrait, flag and level badge. Every other mode treats items as
 * ReportEntity and styles the title by its check flag.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.spark.chat.ui.report.ReportEntity;
import com.lannelio.woodata.entities.UserBean;

import app.imageload.ImageLoader;
import app.util.ViewFinder;

public final class PrevalantReportAdapter extends BaseQuickAdapter {
    /**
     * Selects both the layout (1 is the report text item, anything else the prevalent card) and
     * the convert branch (0 is a user card, anything else a report entity).
     */
    public final int mode;

    public PrevalantReportAdapter(int mode) {
        super(mode != 1 ? R.layout.item_prevalant : R.layout.item_report_text, null);
        this.mode = mode;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o) {

        switch (mode) {
            default:
                // A checked reason gets white text on the selected shape, and an unchecked one
                // gets black text on the outlined shape; both cases are set so that recycled rows
                // are reset.
                ReportEntity item = (ReportEntity) o;
                baseViewHolder.setText(R.id.tv_title, item.title);
                if (item.check) {
                    baseViewHolder.setTextColor(R.id.tv_title, Color.WHITE);
                    baseViewHolder.setBackgroundResource(R.id.tv_title, R.drawable.shape_report_text_c15);
                } else {
                    baseViewHolder.setTextColor(R.id.tv_title, Color.BLACK);
                    baseViewHolder.setBackgroundResource(R.id.tv_title, R.drawable.shape_cffffff_c14_saaaaaa);
                }
                break;
            case 0: {
                // Items in mode 0 must be UserBean, or the cast throws.
                UserBean item1 = (UserBean) o;
                View itemView = baseViewHolder.itemView;
                // id of the first required view that is missing from the layout
                int missingId;
                // Labeled block: missingId is updated before each lookup, so a break jumps to the
                // throw with the id of the missing view. Gender, video-call and gender-container
                // views are only checked for presence.
                views:
                {
                    missingId = R.id.iv_blue_chat_with_somebody;
                    ImageView ivChat = (ImageView) ViewFinder.findChildViewById(R.id.iv_blue_chat_with_somebody, itemView);
                    if (ivChat == null) {
                        break views;
                    }
                    missingId = R.id.iv_level;
                    ImageView ivLevel = (ImageView) ViewFinder.findChildViewById(R.id.iv_level, itemView);
                    if (ivLevel == null) {
                        break views;
                    }
                    missingId = R.id.iv_pink_greet_somebody;
                    ImageView ivGreet = (ImageView) ViewFinder.findChildViewById(R.id.iv_pink_greet_somebody, itemView);
                    if (ivGreet == null) {
                        break views;
                    }
                    missingId = R.id.iv_popular_country_flag;
                    ImageView ivFlag = (ImageView) ViewFinder.findChildViewById(R.id.iv_popular_country_flag, itemView);
                    if (ivFlag == null) {
                        break views;
                    }
                    missingId = R.id.iv_popular_gender;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_popular_gender, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.iv_prevalent_portrait;
                    ImageView ivPortrait = (ImageView) ViewFinder.findChildViewById(R.id.iv_prevalent_portrait, itemView);
                    if (ivPortrait == null) {
                        break views;
                    }
                    missingId = R.id.iv_video_call;
                    if ((ImageView) ViewFinder.findChildViewById(R.id.iv_video_call, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.llt_gender;
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.llt_gender, itemView) == null) {
                        break views;
                    }
                    missingId = R.id.llt_prevalent_online;
                    View lltOnline = (LinearLayout) ViewFinder.findChildViewById(R.id.llt_prevalent_online, itemView);
                    if (lltOnline == null) {
                        break views;
                    }
                    missingId = R.id.tv_online_status;
                    TextView tvOnlineStatus = (TextView) ViewFinder.findChildViewById(R.id.tv_online_status, itemView);
                    if (tvOnlineStatus == null) {
                        break views;
                    }
                    missingId = R.id.tv_popular_age;
                    TextView tvAge = (TextView) ViewFinder.findChildViewById(R.id.tv_popular_age, itemView);
                    if (tvAge == null) {
                        break views;
                    }
                    missingId = R.id.tv_popular_name;
                    TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_popular_name, itemView);
                    if (tvName == null) {
                        break views;
                    }
                    missingId = R.id.view_green;
                    View viewGreen = ViewFinder.findChildViewById(R.id.view_green, itemView);
                    if (viewGreen == null) {
                        break views;
                    }
                    missingId = R.id.view_yellow;
                    View viewYellow = ViewFinder.findChildViewById(R.id.view_yellow, itemView);
                    if (viewYellow == null) {
                        break views;
                    }
                    CardView root = (CardView) itemView;
                    tvName.setText(item1.nickname);
                    //是否是在线状态
                    if (item1.online) {
                        //显示在线状态条
                        lltOnline.setVisibility(View.VISIBLE);
                        // A busy user shows the yellow marker and the busy label, and an online
                        // user who is not busy shows the green marker and the online label; one
                        // marker is always hidden.
                        if (item1.busy) {
                            //显示忙时
                            viewYellow.setVisibility(View.VISIBLE);
                            viewGreen.setVisibility(View.GONE);
                            tvOnlineStatus.setText(baseViewHolder.itemView.getContext().getString(R.string.busy));
                        } else {
                            //显示在线时
                            viewYellow.setVisibility(View.GONE);
                            viewGreen.setVisibility(View.VISIBLE);
                            tvOnlineStatus.setText(baseViewHolder.itemView.getContext().getString(R.string.online));
                        }
                    } else {
                        //不显示在线状态条
                        lltOnline.setVisibility(View.GONE);
                    }

                    // An already greeted user (hi true) shows the chat button in place of the
                    // greet button.
                    if (item1.hi) {
                        ivChat.setVisibility(View.VISIBLE);
                        ivGreet.setVisibility(View.GONE);
                    } else {
                        ivChat.setVisibility(View.GONE);
                        ivGreet.setVisibility(View.VISIBLE);
                    }

                    // Age becomes a String before setText, because a bare int would be taken as a
                    // resource id; for example, 30 becomes "30".
                    tvAge.setText(new StringBuilder().append(item1.age).append("").toString());
                    // The portrait uses middleIcon, with the default portrait image shown while
                    // loading and on error.
                    String prevalentStr = item1.middleIcon;
                    ImageLoader.applyThumbnailOptions(com.bumptech.glide.Glide
                                    .with(ivPortrait)
                                    .load(prevalentStr),
                            ivPortrait, 0, 0, R.mipmap.ic_index_default_portrait, R.mipmap.ic_index_default_portrait);

                    ImageLoader.loadImageFromViewSized(ivFlag, item1.nationalFlagUrl, ivFlag, 0, 0, R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

                    // The level badge is shown only when level data exists and its level is above
                    // 0, so level 0 or missing data hides it.
                    if (item1.levelData != null && item1.levelData.level > 0) {

                        ivLevel.setVisibility(View.VISIBLE);
                        Context levelContext1 = getContext();
                        String levelIcon1 = item1.levelData.smallIcon;
                        ImageLoader.applyThumbnailOptions(com.bumptech.glide.Glide
                                        .with(levelContext1)
                                        .load(levelIcon1),
                                ivLevel, 0, 0, -1, -1);
                    } else {
                        ivLevel.setVisibility(View.GONE);
                    }
                    return;
                }
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }

    }
}
