/*
 * Binds either of two layouts to the same seven view fields. bindRankView looks up the rank row's
 * views and bindJumpView the jump view's, and each passes them to its own constructor. Java tells
 * the two constructors apart by parameter types: three ImageViews and four TextViews, against four
 * ImageViews, two RelativeLayouts and a TextView. Each lookup stores its id before searching, so a
 * missing view is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.spark.chat.R;

import app.util.ViewFinder;
import j1.BaseBinding;

/**
 * One class serves two layouts. The rank row fills the fields through the first constructor, and
 * the jump view through the second. The field names fit neither: in the rank row score holds
 * tv_rank_grade (the rank number), grade tv_rank_name and name tv_rank_score.
 */
public final class RankBinding2 implements BaseBinding {
    public final ImageView levelIcon;

    public final ImageView countryFlag;

    public final ImageView portrait;

    public final View country;

    public final View grade;

    public final View name;

    public final TextView score;

    /**
     * Used by bindRankView; after it runs, levelIcon is iv_level, countryFlag is iv_rank_country,
     * portrait is iv_rank_portrait and country is tv_rank_country.
     */
    public RankBinding2(ImageView ivLevel, ImageView ivCountry, ImageView ivPortrait, TextView tvGrade, TextView tvCountry, TextView tvName, TextView tvScore) {
        this.levelIcon = ivLevel;
        this.countryFlag = ivCountry;
        this.portrait = ivPortrait;
        this.score = tvGrade;
        this.country = tvCountry;
        this.grade = tvName;
        this.name = tvScore;
    }

    /**
     * Looks up iv_level, iv_rank_country, iv_rank_portrait, tv_rank_country, tv_rank_grade,
     * tv_rank_name and tv_rank_score in that order, and the first null result stops the search.
     * For example, if the first three are found but tv_rank_country is null, id still holds
     * R.id.tv_rank_country and the thrown message names it.
     */
    public static RankBinding2 bindRankView(View view) {
        int id = R.id.iv_level;
        ImageView ivLevel = (ImageView) ViewFinder.findChildViewById(R.id.iv_level, view);
        if (ivLevel != null) {
            id = R.id.iv_rank_country;
            ImageView ivCountry = (ImageView) ViewFinder.findChildViewById(R.id.iv_rank_country, view);
            if (ivCountry != null) {
                id = R.id.iv_rank_portrait;
                ImageView ivPortrait = (ImageView) ViewFinder.findChildViewById(R.id.iv_rank_portrait, view);
                if (ivPortrait != null) {
                    id = R.id.tv_rank_country;
                    TextView tvCountry = (TextView) ViewFinder.findChildViewById(R.id.tv_rank_country, view);
                    if (tvCountry != null) {
                        id = R.id.tv_rank_grade;
                        TextView tvGrade = (TextView) ViewFinder.findChildViewById(R.id.tv_rank_grade, view);
                        if (tvGrade != null) {
                            id = R.id.tv_rank_name;
                            TextView tvName = (TextView) ViewFinder.findChildViewById(R.id.tv_rank_name, view);
                            if (tvName != null) {
                                id = R.id.tv_rank_score;
                                TextView tvScore = (TextView) ViewFinder.findChildViewById(R.id.tv_rank_score, view);
                                if (tvScore != null) {
                                    // the root view has to be a LinearLayout
                                    LinearLayout root = (LinearLayout) view;
                                    return new RankBinding2(ivLevel, ivCountry, ivPortrait, tvGrade, tvCountry, tvName, tvScore);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into the resource's full name for the message; an id
        // unknown to the view's resources makes it throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Binds the jump view: iv_bg, iv_gold, iv_jump_land and iv_she must exist, then the root is
     * cast, then rl_root_in and tv_jump are looked up. The first absent view is named in the
     * thrown exception.
     */
    public static RankBinding2 bindJumpView(View view) {
        int id = R.id.iv_bg;
        ImageView ivBg = (ImageView) ViewFinder.findChildViewById(R.id.iv_bg, view);
        if (ivBg != null) {
            id = R.id.iv_gold;
            ImageView ivGold = (ImageView) ViewFinder.findChildViewById(R.id.iv_gold, view);
            if (ivGold != null) {
                id = R.id.iv_jump_land;
                ImageView ivJumpLand = (ImageView) ViewFinder.findChildViewById(R.id.iv_jump_land, view);
                if (ivJumpLand != null) {
                    id = R.id.iv_she;
                    ImageView ivShe = (ImageView) ViewFinder.findChildViewById(R.id.iv_she, view);
                    if (ivShe != null) {
                        // The cast comes before the last two lookups, so a root that is not a
                        // RelativeLayout fails with ClassCastException even when rl_root_in or
                        // tv_jump is also missing.
                        RelativeLayout root = (RelativeLayout) view;
                        id = R.id.rl_root_in;
                        RelativeLayout rlRootIn = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_root_in, view);
                        if (rlRootIn != null) {
                            id = R.id.tv_jump;
                            TextView tvJump = (TextView) ViewFinder.findChildViewById(R.id.tv_jump, view);
                            if (tvJump != null) {
                                return new RankBinding2(ivBg, ivGold, ivJumpLand, ivShe, root, rlRootIn, tvJump);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Fills the fields for the jump view: levelIcon is iv_bg, countryFlag is iv_gold, portrait is
     * iv_jump_land, country is iv_she, grade is the root RelativeLayout, name is rl_root_in and
     * score is tv_jump.
     */
    public RankBinding2(ImageView ivBg, ImageView ivGold, ImageView ivJumpLand, ImageView ivShe, RelativeLayout root, RelativeLayout rlRootIn, TextView tvJump) {
        this.levelIcon = ivBg;
        this.countryFlag = ivGold;
        this.portrait = ivJumpLand;
        this.country = ivShe;
        this.grade = root;
        this.name = rlRootIn;
        this.score = tvJump;
    }
}
