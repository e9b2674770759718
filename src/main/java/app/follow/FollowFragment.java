/*
 * Shows one of several user-relation lists, picked by a type string from the arguments, with a
 * local search box that filters it by nickname. onCreateView must run first because it builds the
 * binding; onActivityCreated then reads the type, sets up the adapter and listeners, and calls
 * loadFollowList. The reply reaches viewModel.userList through FollowListRequestCallback, and
 * FollowListCallbacks stores it in allUsers and shows it. Typed text goes through
 * SearchTextWatcher into FollowFilter, which filters allUsers. FollowEvent posts update the
 * followed flags, and onDestroy drops this fragment's registry listeners and unregisters from
 * EventBus.
 */
package app.follow;

import app.base.BaseViewModelFragment;
import billing.ViewHolderBinding;
import app.callback.CallbackAdapter;
import app.http.HttpManager;
import app.ui.binding.SearchBinding;
import app.ui.binding.TitleBarBinding;
import app.util.helper.ListenerRegistry;
import app.util.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.spark.chat.R;
import com.spark.chat.ui.follow.FollowViewModel;
import com.lannelio.woodata.entities.UserBean;
import com.lannelio.woodata.entities.request.UserRelationReq;
import com.lannelio.woodata.event.FollowEvent;

import adapter.RankAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class FollowFragment extends BaseViewModelFragment<FollowViewModel, SearchBinding> implements Filterable {
	public RankAdapter adapter;
	public static final int DEFAULT_TYPE = 0;
	public String type;
	/**
	 * The full list from the last reply, which the filter searches; the adapter may be showing
	 * only a filtered part of it.
	 */
	public List<UserBean> allUsers;
	public FollowFilter filter;

	/**
	 * The string is stored under "bundle_key_type" and read back in onActivityCreated, which calls
	 * equals on it, so the fragment should be created here and not with a bare constructor.
	 */
	public static FollowFragment newInstance(String friends) {
		FollowFragment fragment = new FollowFragment();
		Bundle bundle = new Bundle();
		bundle.putString("bundle_key_type", friends);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Created on first use and then reused, so every keystroke goes to the same Filter instance.
	 */
	@Override
	public final Filter getFilter() {
		if (filter == null) {
			filter = new FollowFilter();
		}
		return filter;
	}

	/**
	 * Each required child is looked up in turn, and id always holds the one last tried, so the
	 * exception names the first missing view; for example, a missing ll_load view stops the chain
	 * with id set to R.id.ll_load.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
	                               ViewGroup container,
	                               Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_follow, container, false);
		int id = R.id.et_search;
		EditText searchInput = (EditText) ViewFinder.findChildView(R.id.et_search, view);
		if (searchInput != null) {
			id = R.id.ll_content;
			LinearLayout content = (LinearLayout) ViewFinder.findChildView(R.id.ll_content, view);
			if (content != null) {
				id = R.id.ll_load;
				View loadView = ViewFinder.findChildView(R.id.ll_load, view);
				if (loadView != null) {
					TitleBarBinding loading = TitleBarBinding.bindTitleBar(loadView);
					id = R.id.ll_network;
					View networkView = ViewFinder.findChildView(R.id.ll_network, view);
					if (networkView != null) {
						ViewHolderBinding network = ViewHolderBinding.bindLayout(networkView);
						id = R.id.ll_search;
						LinearLayout search = (LinearLayout) ViewFinder.findChildView(R.id.ll_search, view);
						if (search != null) {
							id = R.id.rv_follow;
							RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.rv_follow, view);
							if (recyclerView != null) {
								SearchBinding searchBinding = new SearchBinding((LinearLayout) view, searchInput, content, loading, network, search, recyclerView);
								binding = searchBinding;
								return searchBinding.rootView;
							}
						}
					}
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		type = getArguments().getString("bundle_key_type");
		adapter = new RankAdapter(2);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.recyclerView.setAdapter(adapter);
		// The footer is hidden only for "fans"; every other type shows it.
		binding.footer.setVisibility(type.equals("fans") ? View.GONE : View.VISIBLE);
		View emptyView = View.inflate(getContext(), R.layout.empty_index_follow, null);
		TextView tv_title = emptyView.findViewById(R.id.tv_title);
		// "friends" gets no_mutually, "fans" gets no_fans, and any other value gets the generic
		// empty text.
		if (type.equals("friends")) {
			tv_title.setText(R.string.no_mutually);
		} else if (type.equals("fans")) {
			tv_title.setText(R.string.no_fans);
		} else {
			tv_title.setText(R.string.empty_index_follow);
		}
		adapter.setEmptyView(emptyView);
		// Taps on the follow and unfollow buttons in a row go to the CallbackAdapter, and a tap
		// elsewhere on the row opens that user's info page.
		adapter.addChildClickViewIds(R.id.tv_un_follow, R.id.tv_follow);
		adapter.setOnItemChildClickListener(new CallbackAdapter(this, 7));
		FollowListCallbacks rowClicks = new FollowListCallbacks(this);
		adapter.setOnItemClickListener((a, v, p) -> rowClicks.onPositionChanged(a, p));
		binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
		loadFollowList();
		// This runs before the observer below is registered, so allUsers is never null when the
		// filter runs; onChanged later replaces it with the reply.
		allUsers = new ArrayList<>();
		viewModel.userList.observe(this, new FollowListCallbacks(this));
		// On failure the loading view is hidden and the retry view is shown, and tapping the retry
		// view sends the request again.
		viewModel.errorData.observe(this, errorData -> { binding.filterHolder.container.setVisibility(View.GONE); binding.pagerHolder.getRoot().setVisibility(View.VISIBLE); app.util.ToastUtil.show(errorData.msg); });
		binding.pagerHolder.getRoot().setOnClickListener(v -> loadFollowList());
		// The check keeps the fragment from being registered twice if this method runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Shows the loading view and sends the request for this fragment's type, with 1 and
	 * Integer.MAX_VALUE as the other request values; the result comes back through the view
	 * model's LiveData, not through a return value.
	 */
	public final void loadFollowList() {
		binding.filterHolder.container.setVisibility(View.VISIBLE);
		HttpManager manager = HttpManager.Holder.INSTANCE;
		UserRelationReq request = new UserRelationReq(1, Integer.MAX_VALUE, type);
		FollowListRequestCallback callback = new FollowListRequestCallback(viewModel);
		manager.client.requestList("/6OBrfRkt0gAmzTYDPL6qHQ==/n2WNIUkJdM2GKYcc_-CW5w==", request, UserBean.class, callback);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getFollowEvent(FollowEvent followEvent) {
		// Returns early when the adapter is missing.
		if (adapter == null) {
			return;
		}
		// Every entry with a matching id is updated. The whole list is then redrawn, since
		// positions are not tracked here; a user followed elsewhere and not listed yet comes with
		// the list reloaded.
		boolean listed = false;
		for (UserBean user : (java.util.List<UserBean>) (java.util.List) adapter.getData()) {
			if (user.userStringId.equals(followEvent.userStringId)) {
				user.followed = followEvent.type == FollowEvent.FOLLOW_TYPE;
				listed = true;
			}
		}
		// Only a follow of an unlisted user reloads the list; an unfollow of an unlisted user just
		// leads to the redraw below.
		if (!listed && followEvent.type == FollowEvent.FOLLOW_TYPE) {
			loadFollowList();
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Listener maps stored in the shared registry under this fragment's toString() tag are cleared
	 * and removed. The registry is created if absent, so the lookups never run on null.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (ListenerRegistry.instance == null) {
			ListenerRegistry.instance = new ListenerRegistry();
		}
		ListenerRegistry registry = ListenerRegistry.instance;
		String tag = toString();
		if (!TextUtils.isEmpty(tag)) {
			HashMap<Object, ListenerRegistry.PrimaryResultListener> primary = registry.primaryListeners.get(tag);
			if (primary != null) {
				primary.clear();
			}
			registry.primaryListeners.remove(tag);
			HashMap<Object, ListenerRegistry.SecondaryResultListener> secondary = registry.secondaryListeners.get(tag);
			if (secondary != null) {
				secondary.clear();
			}
			registry.secondaryListeners.remove(tag);
		}
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final void onPause() {
		super.onPause();
		// The application context is used to get the input service, and the window token comes
		// from the search field.
		Context context = app.process.AppHolder.getApplication();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
		}
	}

	/**
	 * Matching is a case-insensitive substring test on the trimmed nickname and trimmed input; for
	 * example, the input " An " matches the nickname "Dana" because "an" is inside "dana".
	 */
	public final class FollowFilter extends Filter {
		@Override
		public final FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			if (TextUtils.isEmpty(prefix)) {
				// Empty input returns allUsers itself, so clearing the search shows the full list
				// again.
				results.values = allUsers;
				results.count = allUsers.size();
			} else {
				List<UserBean> filterList = new ArrayList<>();
				for (UserBean item : allUsers) {
					if (item.nickname.trim().toLowerCase().contains(prefix.toString().trim().toLowerCase())) {
						filterList.add(item);
					}
				}
				results.values = filterList;
				results.count = filterList.size();
			}
			return results;
		}

		@Override
		public final void publishResults(CharSequence constraint, FilterResults results) {
			// Only the adapter's list changes; allUsers is left as it was, so the next filter
			// still searches the whole list.
			adapter.setList((List<UserBean>) results.values);
		}
	}
}
