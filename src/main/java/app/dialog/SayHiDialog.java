/*
 * Drives the batch greeting flow with two full-screen popups over one activity: an editable
 * message popup and a super-exposure prompt. The constructor inflates both layouts, checks every
 * required view, and builds their bindings and popups, throwing if any view is absent. setSayHi
 * then picks the mode and fills the matching popup's texts, and showPopup displays only that
 * popup, so setSayHi must run first. Separate listener classes hold a back-reference to this
 * object and read its binding, popups, sayHi flag and listener; both commit paths report the text
 * and the mode to the caller's listener.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.binding.PopBatchSayHiBinding;
import app.ui.binding.SuperExposureBinding;
import app.util.ViewFinder;

import com.spark.chat.R;

public final class SayHiDialog {

	public final Activity activity;

	public PopBatchSayHiBinding binding;

	public SuperExposureBinding superExposureBinding;

	public PopupWindow popup;

	public PopupWindow superExposurePopup;

	/**
	 * Mode flag: true shows the editable greeting popup and false the super-exposure prompt; it is
	 * also passed as the second argument of Listener.onConfirm.
	 */
	public boolean sayHi;

	public SayHiDialog(FragmentActivity activity) {

		this.activity = activity;

		// 初始化视图，缺少必需的视图时记录其 ID 并抛出异常
		View popupContent = LayoutInflater.from(activity).inflate(R.layout.pop_batch_say_hi, null, false);

		// missingId names the view whose lookup failed, so the throw at the end reports the first
		// one absent; some IDs are assigned before their check and others in the matching else
		// branch.
		int missingId = R.id.et_content;
		EditText contentEdit = (EditText) ViewFinder.find(R.id.et_content, popupContent);
		if (contentEdit != null) {
			ImageView closeView = (ImageView) ViewFinder.find(R.id.iv_close, popupContent);
			if (closeView != null) {
				missingId = R.id.iv_heart;
				// The heart icon and, below, rl_content are only checked for presence; neither is
				// kept in the binding.
				if ((ImageView) ViewFinder.find(R.id.iv_heart, popupContent) != null) {
					LinearLayout commitLayout = (LinearLayout) ViewFinder.find(R.id.ll_commit, popupContent);
					if (commitLayout != null) {
						if ((RelativeLayout) ViewFinder.find(R.id.rl_content, popupContent) != null) {
							TextView commitText = (TextView) ViewFinder.find(R.id.tv_commit, popupContent);
							if (commitText != null) {
								TextView titleText = (TextView) ViewFinder.find(R.id.tv_title, popupContent);
								if (titleText != null) {
									TextView wordNumText = (TextView) ViewFinder.find(R.id.tv_word_num, popupContent);
									if (wordNumText != null) {
										this.binding = new PopBatchSayHiBinding((LinearLayout) popupContent, contentEdit, closeView,
												commitLayout, commitText, titleText, wordNumText);

										// The second layout is validated the same way, but a
										// missing view there is reported through superMissingId
										// and this layout's resources.
										View superExposureContent = LayoutInflater.from(activity)
												.inflate(R.layout.pop_batch_super_exposure, null, false);

										int superMissingId;
										TextView superCloseView = (TextView) ViewFinder.find(R.id.iv_close, superExposureContent);
										if (superCloseView != null) {
											LinearLayout superCommitLayout = (LinearLayout) ViewFinder.find(R.id.ll_commit, superExposureContent);
											if (superCommitLayout != null) {
												TextView superCommitText = (TextView) ViewFinder.find(R.id.tv_commit, superExposureContent);
												if (superCommitText != null) {
													TextView superContentText = (TextView) ViewFinder.find(R.id.tv_content, superExposureContent);
													if (superContentText != null) {
														AppCompatTextView superTitleView = (AppCompatTextView) ViewFinder.find(R.id.tv_title,
																superExposureContent);
														if (superTitleView != null) {
															this.superExposureBinding = new SuperExposureBinding((LinearLayout) superExposureContent,
																	superCloseView, superCommitLayout, superCommitText, superContentText, superTitleView);

															this.popup = new PopupWindow(this.binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
															this.popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
															this.popup.setFocusable(true);
															// Outside touch is off, so this popup closes only
															// through its close control or the listener.
															this.popup.setOutsideTouchable(false);
															// The counter stays hidden until the input first
															// changes focus.
															this.binding.wordNumText.setVisibility(View.GONE);

															// Each handler receives this object and reads its
															// fields only when fired, so the bindings and popups
															// must already be assigned, as they are at this
															// point.
															this.binding.contentEdit.setOnFocusChangeListener(new FocusChangeListener(this));
															this.binding.contentEdit.addTextChangedListener(new InputTextWatcher(this));
															this.binding.commitLayout.setOnClickListener(new SubmitClickListener(this));
															this.binding.closeView.setOnClickListener(new DismissClickListener(this));

															this.superExposurePopup = new PopupWindow(this.superExposureBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
															this.superExposurePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
															this.superExposurePopup.setFocusable(true);
															this.superExposurePopup.setOutsideTouchable(false);

															this.superExposureBinding.closeView.setOnClickListener(new CloseClickListener(this));
															// The merged click dispatcher's case for this commit, joined here: it closes the prompt
															// and reports to the listener in the non-say-hi mode (which opens the VIP screen).
															this.superExposureBinding.commitLayout.setOnClickListener(v -> { this.superExposurePopup.dismiss(); if (this.listener != null) this.listener.onConfirm(this.binding.contentEdit.getText().toString(), this.sayHi); });
															// Normal exit; every path that falls out of the
															// nested checks ends in one of the two throws.
															return;
														}
														superMissingId = R.id.tv_title;
													} else {
														superMissingId = R.id.tv_content;
													}
												} else {
													superMissingId = R.id.tv_commit;
												}
											} else {
												superMissingId = R.id.ll_commit;
											}
										} else {
											superMissingId = R.id.iv_close;
										}
										// For example, if tv_content is absent from
										// pop_batch_super_exposure, superMissingId is tv_content
										// and the message names that resource.
										String resourceName = superExposureContent.getResources().getResourceName(superMissingId);
										throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
									}
									missingId = R.id.tv_word_num;
								} else {
									missingId = R.id.tv_title;
								}
							} else {
								missingId = R.id.tv_commit;
							}
						} else {
							missingId = R.id.rl_content;
						}
					} else {
						missingId = R.id.ll_commit;
					}
				}
			} else {
				missingId = R.id.iv_close;
			}
		}
		String resourceName = popupContent.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Call this before showPopup: it stores the mode and writes texts only into the popup that
	 * this mode will show.
	 */
	public void setSayHi(boolean sayHi){

		this.sayHi = sayHi;

		if(sayHi){

			this.binding.titleText.setText(R.string.str_sayhi_10_title);
			// (int)(Math.random() * 5) yields 0 to 4 (for example, 0.73 gives 3), so the contents
			// array must hold at least five entries; the chosen text prefills the input.
			this.binding.contentEdit.setText(this.activity.getResources().getStringArray(R.array.str_sayhi_10_contents)[(int) (Math.random() * 5)]);
			this.binding.commitText.setText(R.string.str_say_hello);

			// Refreshes the counter for the prefilled text; for example, a 12-character greeting
			// shows 12/50.
			updateWordCount();
		}else{

			this.superExposureBinding.titleView.setText(R.string.str_no_sayhi_10_title);
			this.superExposureBinding.contentText.setText(R.string.str_no_sayhi_10_content);
			this.superExposureBinding.commitText.setText(R.string.str_get);
		}
	}

	public void showPopup() {

		// No window token yet means the activity is not attached, so nothing is shown.
		if (this.activity.getWindow().getDecorView().getRootView().getWindowToken() == null) {
			return;
		}

		// Only the popup for the current mode is shown; the other stays hidden.
		if(sayHi) {

			if (this.popup != null && !this.popup.isShowing() && !this.activity.isDestroyed()) {
				this.popup.update();
				this.popup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}else{

			if (this.superExposurePopup != null && !this.superExposurePopup.isShowing() && !this.activity.isDestroyed()) {

				this.superExposurePopup.update();
				this.superExposurePopup.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			}
		}
	}

	public void updateWordCount() {

		// Counts the UTF-16 chars of the input against a displayed limit of 50, so "hello" gives
		// 5/50; the limit is only shown, not enforced here.
		this.binding.wordNumText.setText(this.binding.contentEdit.getText().toString().length() + "/50");
	}

	/**
	 * Called by the commit paths with the current input text, and with the sayHi flag as the
	 * second argument.
	 */
	public interface Listener {
		void onConfirm(String content, boolean vip);
	}
	public Listener listener;
}
