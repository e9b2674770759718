/*
 * Fills each video card: the full convert binds a VideoBean into a UserCardBinding, setting up the
 * player, avatar, name, age with a gender icon, sign, online or busy badge, country flag, level
 * badge and the hand/chat toggle, and it wires the more button and the report panel actions. The
 * payload convert with "sayHi" refreshes only the hand/chat icons. playerKeys maps adapter
 * positions to each player's key. The report panel listeners read actionListener to reach the
 * owning screen, and the gender icons are cached in womanIcon and manIcon.
 */
package adapter;

import app.ui.binding.UserCardBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.spark.chat.R;
import com.lannelio.woodata.entities.VideoBean;
import com.lannelio.woodata.entities.response.LevelData;
import com.lannelio.wooui.views.videoplayer.WooVideoPlayer;

import java.util.HashMap;
import java.util.List;

import app.imageload.ImageLoader;

public final class VideoAdapter extends BaseQuickAdapter<VideoBean, BaseViewHolder> {

    /**
     * Gender drawables shared by all bound cards; setCompoundDrawables needs bounds on them, which
     * loadGenderIcons sets.
     */
    public Drawable womanIcon;
    public Drawable manIcon;
    /**
     * Adapter position mapped to the key from getCurrentKey, written on every full bind; a
     * position that is bound again overwrites its earlier key.
     */
    public final HashMap<Integer, String> playerKeys = new HashMap<>();

    @Override
    public final void convert(BaseViewHolder holder, VideoBean item) {
        // Row views are recycled, so each view state below is set on both branches of its
        // condition to clear whatever the previous item left behind.
        UserCardBinding binding = UserCardBinding.bindUserCard(holder.itemView);
        WooVideoPlayer player = binding.player;
        String videoUrl = item.videoUrl;
        String coverUrl = item.coverUrl;
        ImageView cover = player.coverImage;
        ImageLoader.loadImage(cover, coverUrl, cover);
        player.setUp(videoUrl, true, "");
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
        // position, and that -1 would be stored as a key.
        playerKeys.put(holder.getAdapterPosition(), binding.player.getCurrentKey());
        ImageView headIcon = binding.headIcon;
        ImageLoader.loadWithPlaceholder(headIcon, item.user.smallIcon, headIcon, 0, 0,
                R.mipmap.icon_placeholder, R.mipmap.icon_placeholder);
        // hi true shows chatIcon and hides handIcon, false does the reverse, so exactly one of the
        // two is visible.
        binding.handIcon.setVisibility(item.user.hi ? View.GONE : View.VISIBLE);
        binding.chatIcon.setVisibility(item.user.hi ? View.VISIBLE : View.GONE);
        binding.nicknameText.setText(item.user.nickname);
        // genderText shows the age as text; the gender appears only as its left drawable.
        binding.genderText.setText(String.valueOf(item.user.age));
        String gender = item.user.gender;
        // RecyclerView binds a holder before attaching it, so convert can run before
        // onViewAttachedToWindow has loaded the icons.
        if (womanIcon == null || manIcon == null) {
            loadGenderIcons();
        }
        // Only the string "2" selects womanIcon; any other value, null included, gets manIcon.
        binding.genderText.setCompoundDrawables("2".equals(gender) ? womanIcon : manIcon, null, null, null);
        // A null or empty sign hides infoText instead of showing an empty line.
        if (!TextUtils.isEmpty(item.user.sign)) {
            binding.infoText.setText(item.user.sign);
            binding.infoText.setVisibility(View.VISIBLE);
        } else {
            binding.infoText.setVisibility(View.GONE);
        }
        // When online, busy shows the yellow dot with the busy text, otherwise the green dot with
        // the online text; when offline, the whole badge is hidden.
        if (item.user.online) {
            binding.onlineBadge.setVisibility(View.VISIBLE);
            if (item.user.busy) {
                binding.yellowDot.setVisibility(View.VISIBLE);
                binding.greenDot.setVisibility(View.GONE);
                binding.onlineStatusText.setText(holder.itemView.getContext().getString(R.string.busy));
            } else {
                binding.yellowDot.setVisibility(View.GONE);
                binding.greenDot.setVisibility(View.VISIBLE);
                binding.onlineStatusText.setText(holder.itemView.getContext().getString(R.string.online));
            }
        } else {
            binding.onlineBadge.setVisibility(View.GONE);
        }
        ImageView countryIcon = binding.countryIcon;
        ImageLoader.loadWithPlaceholder(countryIcon, item.user.nationalFlagUrl, countryIcon, 0, 0,
                R.mipmap.ic_country_placeholder, R.mipmap.ic_country_placeholder);

        LevelData levelData = item.user.levelData;
        // A missing levelData or a level of 0 or below hides the level icon; otherwise its
        // smallIcon is loaded through Glide using the adapter's context.
        if (levelData != null && levelData.level > 0) {
            binding.levelIcon.setVisibility(View.VISIBLE);
            Context context = getContext();
            String smallIcon = item.user.levelData.smallIcon;
            ImageLoader.loadInto(Glide.with(context).load(smallIcon), binding.levelIcon, 0, 0, -1, -1);
        } else {
            binding.levelIcon.setVisibility(View.GONE);
        }
        if (item.user.hi) {
            binding.handIcon.setVisibility(View.GONE);
            binding.chatIcon.setVisibility(View.VISIBLE);
        } else {
            binding.handIcon.setVisibility(View.VISIBLE);
            binding.chatIcon.setVisibility(View.GONE);
        }
        binding.moreIcon.setOnClickListener(new com.luck.picture.lib.adapter.a_2(binding, 4));
        ((ImageView) binding.reportPanel.report).setOnClickListener(
                new com.luck.picture.lib.adapter.b_2(this, item, holder, binding, 1));
        // A tap on the panel itself hides it.
        binding.reportPanel.a().setOnClickListener(v -> binding.reportPanel.a().setVisibility(View.GONE));
        ((ImageView) binding.reportPanel.noInterested).setOnClickListener(
                new DislikeClickListener(this, item, holder, binding));
        binding.reportPanel.blockIcon.setOnClickListener(new UserInfoClickListener(this, item, holder, binding));
    }

    public VideoAdapter() {
        super(R.layout.item_video_page, null);
    }

    /**
     * An empty payload list means a full rebind; otherwise only the first payload is read, and
     * only "sayHi" has an effect.
     */
    @Override
    public final void convert(BaseViewHolder helper, VideoBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            UserCardBinding binding = UserCardBinding.bindUserCard(helper.itemView);
            // The first payload must be a String; any other type throws ClassCastException, and
            // unknown strings are ignored.
            String payload = (String) payloads.get(0);
            switch (payload) {
                case "sayHi":
                    binding.handIcon.setVisibility(item.user.hi ? View.GONE : View.VISIBLE);
                    binding.chatIcon.setVisibility(item.user.hi ? View.VISIBLE : View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        // Reloads both gender drawables each time a holder is attached, replacing the cached ones.
        loadGenderIcons();
    }

    private void loadGenderIcons() {
        womanIcon = getContext().getResources().getDrawable(R.mipmap.icon_video_woman);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws nothing
        // without bounds.
        womanIcon.setBounds(0, 0, womanIcon.getMinimumWidth(), womanIcon.getMinimumHeight());
        manIcon = getContext().getResources().getDrawable(R.mipmap.icon_video_man);
        manIcon.setBounds(0, 0, manIcon.getMinimumWidth(), manIcon.getMinimumHeight());
    }


    /**
     * Set by the owning screen; DislikeClickListener and UserInfoClickListener cast it to
     * VideoListActionHandler and do nothing while it is null.
     */
    public VideoAdapter.VideoActionListener actionListener;

    /**
     * Has no methods; the click listeners reach its behavior by casting to the concrete handler.
     */
    public interface VideoActionListener {
    }
}
