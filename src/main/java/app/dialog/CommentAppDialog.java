/*
 * Shows a rate-the-app dialog fragment with a row of five tappable stars, a confirm control and a
 * cancel icon. onCreateView inflates the layout, checks that every required view exists, then
 * wires clicks to this class and feeds a horizontal StarAdapter. starCount is shared with
 * StarClickListener; it records the chosen rating and decides which stars render filled. On
 * confirm, a rating above three sends the user to the store listing, and every close path calls
 * the optional listener's onClose.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PanelBinding;
import app.util.ViewFinder;

import com.spark.chat.R;

public final class CommentAppDialog extends RatingDialogListeners implements View.OnClickListener {

	public PanelBinding binding;

	public Listener listener;

	/**
	 * Number of stars selected, from 0 to 5; it stays 0 until a star is tapped.
	 */
	public int starCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		View v = inflater.inflate(R.layout.dialog_comment_app, container, false);

		// 查找必需的视图，缺少时抛出异常
		int missingId = R.id.iv_cancel;
		ImageView cancelView = (ImageView) ViewFinder.find(R.id.iv_cancel, v);
		if (cancelView != null) {
			missingId = R.id.recyclerView;
			RecyclerView listView = (RecyclerView) ViewFinder.find(R.id.recyclerView, v);
			if (listView != null) {
				missingId = R.id.tv_sure;
				TextView sureView = (TextView) ViewFinder.find(R.id.tv_sure, v);
				if (sureView != null) {
					this.binding = new PanelBinding((ViewGroup) v, cancelView, sureView, listView);

					// Both the cancel icon and the confirm view route to onClick below, which
					// tells them apart by object identity.
					cancelView.setOnClickListener(this);
					((TextView) this.binding.headerView).setOnClickListener(this);

					// A horizontal layout puts the five stars in one row.
					LinearLayoutManager t = new LinearLayoutManager(getContext());
					t.setOrientation(RecyclerView.HORIZONTAL);
					((RecyclerView) this.binding.listView).setLayoutManager(t);
					StarAdapter adapter = new StarAdapter();
					((RecyclerView) this.binding.listView).setAdapter(adapter);

					return (LinearLayout) this.binding.root;
				}
			}
		}
		// Reached only when a lookup returned null; for example, with no tv_sure in the layout,
		// missingId is tv_sure and its resource name is reported.
		String resourceName = v.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

		PanelBinding b = this.binding;

		if (v == (TextView) b.headerView) {

			// Only a rating of 4 or 5 goes to the store; for example, starCount 3 falls to the
			// else branch and simply closes.
			if (this.starCount > 3) {

				Context context = getContext();

				// Any exception from building or starting the intents is swallowed, so the dialog
				// still closes below.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);

					// Tries the store app first by pinning the market URI to its package; if no
					// activity resolves it, the web listing is used instead, and if neither
					// resolves nothing is launched.
					intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
					intent.setPackage("com.android.vending");

					if (intent.resolveActivity(context.getPackageManager()) != null) {
						context.startActivity(intent);
					} else {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
						if (i.resolveActivity(context.getPackageManager()) != null) {
							context.startActivity(i);
						}
					}
				} catch (Exception ignored) {
				}

				// In this branch the dialog is dismissed before onClose fires, while the
				// low-rating branch below calls onClose first.
				dismiss();

				if (this.listener != null) {
					this.listener.onClose();
				}
			} else {

				if (this.listener != null) {
					this.listener.onClose();
				}

				dismiss();
			}
		} else if (v == (ImageView) b.contentView) {

			// The cancel icon closes the dialog without acting on any rating.
			dismiss();

			if (this.listener != null) {
				this.listener.onClose();
			}
		}
	}

	/**
	 * Always exposes five stars; each bind picks the filled or empty image from starCount and
	 * attaches a fresh StarClickListener carrying that position.
	 */
	public final class StarAdapter extends RecyclerView.Adapter {

		// 所属的对话框
		public final CommentAppDialog dialog = CommentAppDialog.this;

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

			View v = LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_comment_app, parent, false);

			return new StarViewHolder(v);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder hd, int index) {

			// 取得ViewHolder
			StarViewHolder holder = (StarViewHolder) hd;
			// Positions below starCount are filled: with starCount 2, indices 0 and 1 show
			// star_press and indices 2 to 4 show star_normal.
			holder.star.setImageResource(index < starCount ? R.mipmap.star_press : R.mipmap.star_normal);
			// 设置ViewHolder事件
			holder.itemView.setOnClickListener(new StarClickListener(this, index));
		}

		/**
		 * @return 返回元素数量
		 */
		@Override
		public int getItemCount() {

			return 5;
		}

		public final class StarViewHolder extends RecyclerView.ViewHolder {

			public ImageView star;

			public StarViewHolder(View itemView) {

				super(itemView);
				// 通过ViewHolder获取Item中的控件
				star = (ImageView) itemView.findViewById(R.id.iv_star);
			}
		}
	}

	public interface Listener { void onClose(); }
}
