/*
 * Binds the header of a ranking view: bind looks up twenty child views by ID, throws on the first
 * one missing, then passes the views to the constructor. The constructor stores them under two
 * sets of names, one following its parameters and one, starting at headerLayout, naming the same
 * objects by slot, so firstFlag and firstAvatar are one view. Nothing copies or wraps a view;
 * every field is final and set once. RankBinding.inflate calls bind with the view it finds under
 * header_rank.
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

public final class RankHeaderBinding implements BaseBinding {

    /**
     * When built by bind, firstAvatar holds iv_first_country rather than a head image;
     * secondAvatar to fourthAvatar hold iv_head1 to iv_head3, fifthAvatar to seventhAvatar hold
     * iv_level_first to iv_level_third, and eighthAvatar and ninthAvatar hold iv_second_country
     * and iv_third_country.
     */
    public final ImageView firstAvatar;
    public final ImageView secondAvatar;
    public final ImageView thirdAvatar;
    public final ImageView fourthAvatar;
    public final ImageView fifthAvatar;
    public final ImageView sixthAvatar;
    public final ImageView seventhAvatar;
    public final ImageView eighthAvatar;
    public final ImageView ninthAvatar;
    /**
     * bind passes the same RelativeLayout as rootView and as rootLayout, so rootLayout, and
     * through it headerLayout, is the very view bind was given.
     */
    public final RelativeLayout rootLayout;
    /**
     * Under bind, firstRow holds ll_three and secondRow holds ll_two, so the row names do not
     * follow the IDs' numbering.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;

    /**
     * topRow holds rl_one under bind; it is the view that firstLayout later aliases.
     */
    public final RelativeLayout topRow;

    /**
     * firstName and firstScore come from tv_rank_first_name and tv_rank_first_score; the second
     * and third name and score pairs follow the same pattern for their slots.
     */
    public final TextView firstName;

    public final TextView firstScore;

    public final TextView secondName;

    public final TextView secondScore;

    public final TextView thirdName;

    public final TextView thirdScore;

    /** The goddess page's names for the same views: the header, each slot's flag, level and layout. */
    public final RelativeLayout headerLayout;
    /**
     * Under bind, the flags are iv_first_country, iv_second_country and iv_third_country, taken
     * from firstAvatar, eighthAvatar and ninthAvatar.
     */
    public final ImageView firstFlag;
    public final ImageView secondFlag;
    public final ImageView thirdFlag;
    /**
     * The levels are fifthAvatar to seventhAvatar, that is iv_level_first to iv_level_third when
     * built by bind.
     */
    public final ImageView firstLevel;
    public final ImageView secondLevel;
    public final ImageView thirdLevel;
    /**
     * Typed only as View; firstLayout is topRow (rl_one), secondLayout is secondRow (ll_two) and
     * thirdLayout is firstRow (ll_three), so the slot number runs opposite to the row names.
     */
    public final View firstLayout;
    public final View secondLayout;
    public final View thirdLayout;

    /**
     * Arguments must come in exactly this order, since most neighbours share a type and a shifted
     * argument still compiles but lands in the wrong field and, through the aliases, in a second
     * field as well.
     */
    public RankHeaderBinding(RelativeLayout rootView, ImageView firstAvatar,
                             ImageView secondAvatar, ImageView thirdAvatar,
                             ImageView fourthAvatar, ImageView fifthAvatar,
                             ImageView sixthAvatar, ImageView seventhAvatar,
                             ImageView eighthAvatar, ImageView ninthAvatar,
                             RelativeLayout rootLayout, LinearLayout firstRow,
                             LinearLayout secondRow, RelativeLayout topRow,
                             TextView firstName, TextView firstScore, TextView secondName,
                             TextView secondScore, TextView thirdName, TextView thirdScore) {
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.fourthAvatar = fourthAvatar;
        this.fifthAvatar = fifthAvatar;
        this.sixthAvatar = sixthAvatar;
        this.seventhAvatar = seventhAvatar;
        this.eighthAvatar = eighthAvatar;
        this.ninthAvatar = ninthAvatar;
        this.rootLayout = rootLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.topRow = topRow;
        this.firstName = firstName;
        this.firstScore = firstScore;
        this.secondName = secondName;
        this.secondScore = secondScore;
        this.thirdName = thirdName;
        this.thirdScore = thirdScore;
        // Each alias is assigned from a parameter, not a new view, so both names reference one
        // object and a change made through either is seen through the other.
        this.headerLayout = rootLayout;
        this.firstFlag = firstAvatar;
        this.secondFlag = eighthAvatar;
        this.thirdFlag = ninthAvatar;
        this.firstLevel = fifthAvatar;
        this.secondLevel = sixthAvatar;
        this.thirdLevel = seventhAvatar;
        this.firstLayout = topRow;
        this.secondLayout = secondRow;
        this.thirdLayout = firstRow;
    }

    /**
     * Looks up each required child in a fixed order and throws NullPointerException for the first
     * one missing; for example, with both iv_head2 and tv_rank_third_score absent, only iv_head2
     * is named. Each result is cast to its widget class, so a view of the wrong class throws
     * ClassCastException instead.
     */
    public static RankHeaderBinding bind(View view) {
        // A null from ViewFinder means the ID was not found; each nested if turns that into the
        // matching throw further down, which is why the failure branches appear in reverse lookup
        // order.
        ImageView ivFirstCountry = (ImageView) ViewFinder.findChildView(R.id.iv_first_country, view);
        if (ivFirstCountry != null) {
            ImageView ivHead1 = (ImageView) ViewFinder.findChildView(R.id.iv_head1, view);
            if (ivHead1 != null) {
                ImageView ivHead2 = (ImageView) ViewFinder.findChildView(R.id.iv_head2, view);
                if (ivHead2 != null) {
                    ImageView ivHead3 = (ImageView) ViewFinder.findChildView(R.id.iv_head3, view);
                    if (ivHead3 != null) {
                        ImageView ivLevelFirst = (ImageView) ViewFinder.findChildView(R.id.iv_level_first, view);
                        if (ivLevelFirst != null) {
                            ImageView ivLevelSecond = (ImageView) ViewFinder.findChildView(R.id.iv_level_second, view);
                            if (ivLevelSecond != null) {
                                ImageView ivLevelThird = (ImageView) ViewFinder.findChildView(R.id.iv_level_third, view);
                                if (ivLevelThird != null) {
                                    ImageView ivSecondCountry = (ImageView) ViewFinder.findChildView(R.id.iv_second_country, view);
                                    if (ivSecondCountry != null) {
                                        ImageView ivThirdCountry = (ImageView) ViewFinder.findChildView(R.id.iv_third_country, view);
                                        if (ivThirdCountry != null) {
                                            // The passed view itself is the root and must be a
                                            // RelativeLayout; this cast runs only after all nine
                                            // ImageViews are found, so a missing image is reported
                                            // before a wrong root type.
                                            RelativeLayout root = (RelativeLayout) view;
                                            // ll_first_country is required like every other ID
                                            // here, and its absence throws just as for the views
                                            // that end up in fields.
                                            LinearLayout llFirstCountry = (LinearLayout) ViewFinder.findChildView(R.id.ll_first_country, view);
                                            if (llFirstCountry != null) {
                                                // ll_three is looked up before ll_two; ll_three
                                                // becomes firstRow and ll_two becomes secondRow.
                                                LinearLayout llThree = (LinearLayout) ViewFinder.findChildView(R.id.ll_three, view);
                                                if (llThree != null) {
                                                    LinearLayout llTwo = (LinearLayout) ViewFinder.findChildView(R.id.ll_two, view);
                                                    if (llTwo != null) {
                                                        // rl_one becomes topRow and, through it,
                                                        // firstLayout; rl_top1 is then required as well.
                                                        RelativeLayout rlOne = (RelativeLayout) ViewFinder.findChildView(R.id.rl_one, view);
                                                        if (rlOne != null) {
                                                            RelativeLayout rlTop1 = (RelativeLayout) ViewFinder.findChildView(R.id.rl_top1, view);
                                                            if (rlTop1 != null) {
                                                                // The six TextViews are found as name and score
                                                                // pairs for slots one to three, each going to the
                                                                // field of the same slot.
                                                                TextView tvRankFirstName = (TextView) ViewFinder.findChildView(R.id.tv_rank_first_name, view);
                                                                if (tvRankFirstName != null) {
                                                                    TextView tvRankFirstScore = (TextView) ViewFinder.findChildView(R.id.tv_rank_first_score, view);
                                                                    if (tvRankFirstScore != null) {
                                                                        TextView tvRankSecondName = (TextView) ViewFinder.findChildView(R.id.tv_rank_second_name, view);
                                                                        if (tvRankSecondName != null) {
                                                                            TextView tvRankSecondScore = (TextView) ViewFinder.findChildView(R.id.tv_rank_second_score, view);
                                                                            if (tvRankSecondScore != null) {
                                                                                TextView tvRankThirdName = (TextView) ViewFinder.findChildView(R.id.tv_rank_third_name, view);
                                                                                if (tvRankThirdName != null) {
                                                                                    TextView tvThirdScore = (TextView) ViewFinder.findChildView(R.id.tv_rank_third_score, view);
                                                                                    if (tvThirdScore != null) {
                                                                                        // root is passed twice, as rootView and as
                                                                                        // rootLayout, and the images go in lookup order, so
                                                                                        // iv_first_country lands in firstAvatar and the
                                                                                        // three country views become the flag aliases.
                                                                                        return new RankHeaderBinding(root, ivFirstCountry, ivHead1, ivHead2, ivHead3, ivLevelFirst, ivLevelSecond, ivLevelThird, ivSecondCountry, ivThirdCountry, root, llThree, llTwo, rlOne, tvRankFirstName, tvRankFirstScore, tvRankSecondName, tvRankSecondScore, tvRankThirdName, tvThirdScore);
                                                                                    }
                                                                                    // The message appends the ID's full resource name
                                                                                    // from getResourceName, in package:type/entry form,
                                                                                    // to a fixed prefix; this branch means every lookup
                                                                                    // except tv_rank_third_score succeeded.
                                                                                    String noResId = view.getResources().getResourceName(R.id.tv_rank_third_score);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                                                }
                                                                                String noResId = view.getResources().getResourceName(R.id.tv_rank_third_name);
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                                            }
                                                                            String noResId = view.getResources().getResourceName(R.id.tv_rank_second_score);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                                        }
                                                                        String noResId = view.getResources().getResourceName(R.id.tv_rank_second_name);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                                    }
                                                                    String noResId = view.getResources().getResourceName(R.id.tv_rank_first_score);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                                }
                                                                String noResId = view.getResources().getResourceName(R.id.tv_rank_first_name);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                            }
                                                            String noResId = view.getResources().getResourceName(R.id.rl_top1);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                        }
                                                        String noResId = view.getResources().getResourceName(R.id.rl_one);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                    }
                                                    String noResId = view.getResources().getResourceName(R.id.ll_two);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                                }
                                                String noResId = view.getResources().getResourceName(R.id.ll_three);
                                                throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                            }
                                            // Reached when ll_first_country is missing, after all
                                            // nine ImageViews and the root cast have succeeded.
                                            String noResId = view.getResources().getResourceName(R.id.ll_first_country);
                                            throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                        }
                                        String noResId = view.getResources().getResourceName(R.id.iv_third_country);
                                        throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                    }
                                    String noResId = view.getResources().getResourceName(R.id.iv_second_country);
                                    throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                                }
                                String noResId = view.getResources().getResourceName(R.id.iv_level_third);
                                throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                            }
                            String noResId = view.getResources().getResourceName(R.id.iv_level_second);
                            throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                        }
                        String noResId = view.getResources().getResourceName(R.id.iv_level_first);
                        throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                    }
                    String noResId = view.getResources().getResourceName(R.id.iv_head3);
                    throw new NullPointerException("Missing required view with ID: ".concat(noResId));
                }
                String noResId = view.getResources().getResourceName(R.id.iv_head2);
                throw new NullPointerException("Missing required view with ID: ".concat(noResId));
            }
            // Reached when iv_head1 is missing; only iv_first_country has been found so far.
            String noResId = view.getResources().getResourceName(R.id.iv_head1);
            throw new NullPointerException("Missing required view with ID: ".concat(noResId));
        }
        // Reached when the very first lookup, iv_first_country, fails, before any other ID has
        // been checked or the root has been cast.
        String noResId = view.getResources().getResourceName(R.id.iv_first_country);
        throw new NullPointerException("Missing required view with ID: ".concat(noResId));
    }
}
