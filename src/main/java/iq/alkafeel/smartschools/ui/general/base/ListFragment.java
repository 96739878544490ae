/*
 * Base fragment for screens that show one EasyRecyclerView list with empty, error and
 * pull-to-refresh states. Setup follows the Android lifecycle: onAttach requires the host to
 * implement both callback interfaces, onCreateView gets the activity-scoped BaseViewModel and
 * inflates layout, and onViewCreated wires the list, its state views and refresh before calling
 * afterViewCreated, which by default calls load. Subclasses must give an adapter through
 * setAdapter before attaching click listeners, and they override load, refresh and loadMore.
 */
package iq.alkafeel.smartschools.ui.general.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.airbnb.lottie.LottieAnimationView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerListAdapter;
import com.jude.easyrecyclerview.common.RecyclerAdapter;
import com.skydoves.transformationlayout.TransformationCompat;
import com.skydoves.transformationlayout.TransformationLayout;

import iq.alkafeel.smartschools.R;
import iq.alkafeel.smartschools.domain.MainCallbacks;
import iq.alkafeel.smartschools.domain.student.StMainCallbacks;
import iq.alkafeel.smartschools.utils.LinearLayoutManager;

public abstract class ListFragment<T> extends Fragment {


	protected RecyclerListAdapter<T> adapter;

	protected BaseViewModel baseViewModel;

	/**
	 * Set to true by the default load; nothing here clears it, so subclasses reset it through
	 * setLoading.
	 */
	private boolean isLoading = false;

	protected EasyRecyclerView recyclerView;

	protected AppCompatTextView errorMessage;
	protected Button retryTextView;


	private LottieAnimationView lottieAnimationEmptyView;
	private LottieAnimationView lottieAnimationErrorView;

	private RecyclerAdapter.OnItemClickListener itemClickListener;
	private RecyclerAdapter.OnItemLongClickListener onItemLongClickListener;

	/**
	 * Inflated in onCreateView; a subclass may replace it before then, but the layout must still
	 * hold an EasyRecyclerView with id list, because onViewCreated casts that view.
	 */
	protected int layout = R.layout.fragment_list;

	protected MainCallbacks mainCallbacks;

	private StMainCallbacks callbacks;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();

		if (bundle != null) {
			// When the arguments carry TransformationParams, the fragment is set up as the end
			// container of a transformation.
			TransformationLayout.Params params = bundle.getParcelable("TransformationParams");
			if (params != null){
				TransformationCompat.onTransformationEndContainer(this, params);
			}
		}

	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Scoped to the activity, so every ListFragment in the same activity shares one
		// BaseViewModel; the null check keeps a value a subclass assigned earlier.
		if (baseViewModel == null) {
			baseViewModel = new ViewModelProvider(requireActivity()).get(BaseViewModel.class);
		}


		return inflater.inflate(layout, container, false);

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();

		if (bundle != null) {
			final String transitionName = bundle.getString("transitionName");
			if (transitionName != null){
				view.setTransitionName(transitionName);
			}
		}


		recyclerView = (EasyRecyclerView) view.findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
			@Override
			public boolean supportsPredictiveItemAnimations() {
				return false;
			}
		});

		// The empty and error views must be installed before the error view is searched for the
		// message and retry controls below.
		setEmpty();
		setError();

		errorMessage = (AppCompatTextView) recyclerView.getErrorView().findViewById(R.id.error_message);
		retryTextView = (Button) recyclerView.getErrorView().findViewById(R.id.retry);


		// Pull-to-refresh calls refresh, whose default only stops the spinner.
		recyclerView.setRefreshListener(this::refresh);

		// Runs last, so subclasses see a list with every state view already attached.
		afterViewCreated(view);

	}

	public void setEmpty(){
		recyclerView.setEmptyView(R.layout.empty_layout);
		lottieAnimationEmptyView = (LottieAnimationView) recyclerView.getEmptyView().findViewById(R.id.empty_icon);
	}

	public void setError(){
		recyclerView.setErrorView(R.layout.error_layout);
		lottieAnimationErrorView = (LottieAnimationView) recyclerView.getErrorView().findViewById(R.id.errorIcon);
	}

	protected void load(){
		isLoading = true;
	}

	protected void loadMore(){

	}

	protected void refresh(){
		// By default this ends the refresh indicator at once without reloading; subclasses
		// override it to fetch data.
		recyclerView.setRefreshing(false);
	}

	protected void afterViewCreated(View view) {
		load();
	}

	protected void setRecyclerViewDividerSpace() {
		DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		divider.setDrawable(getContext().getResources().getDrawable(R.drawable.st_list_divider_space));
		recyclerView.addItemDecoration(divider);
	}

	protected void setRecyclerViewDividerDrawable(Drawable drawable) {
		DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		divider.setDrawable(drawable);
		recyclerView.addItemDecoration(divider);
	}

	public StMainCallbacks getCallbacks() {
		return callbacks;
	}

	public MainCallbacks getMainCallbacks() {
		return mainCallbacks;
	}

	public EasyRecyclerView getRecyclerView() {
		return recyclerView;
	}

	public RecyclerListAdapter getAdapter() {
		return adapter;
	}

	public RecyclerAdapter.OnItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setAdapter(RecyclerListAdapter adapter) {
		this.adapter = adapter;
		recyclerView.setAdapter(this.adapter);
	}

	public void setItemClickListener(RecyclerAdapter.OnItemClickListener listener) {
		this.itemClickListener = listener;
		// The listener is stored before the check, so it is kept even when the exception for a
		// missing adapter is thrown.
		if (this.adapter == null) throw new RuntimeException("Adapter must be set first");

		this.adapter.setOnItemClickListener(this.itemClickListener);
	}

	public void setItemLongClickListener(RecyclerAdapter.OnItemLongClickListener listener) {
		this.onItemLongClickListener = listener;
		if (this.adapter == null) throw new RuntimeException("Adapter must be set first");

		this.adapter.setOnItemLongClickListener(this.onItemLongClickListener);
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean loading) {
		isLoading = loading;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		setCallbacks(context);
	}

	/**
	 * The two interfaces are checked in turn; a host without StMainCallbacks fails before
	 * MainCallbacks is checked, and the message names the host class and the missing interface.
	 */
	protected void setCallbacks(Context context) {
		if (!(context instanceof StMainCallbacks)) {
			throw new RuntimeException(context.getClass().getName() + " must implement " + StMainCallbacks.class.getName());
		} else callbacks = (StMainCallbacks) context;
		if (!(context instanceof MainCallbacks)) {
			throw new RuntimeException(context.getClass().getName() + " must implement " + MainCallbacks.class.getName());
		} else mainCallbacks = (MainCallbacks) context;
	}

	public void showError(){
		recyclerView.showError();
		// findViewById returns null if the error layout has no errorIcon, so playback is skipped
		// in that case.
		if(lottieAnimationErrorView != null)
			lottieAnimationErrorView.playAnimation();
	}

	public void showEmpty(){
		recyclerView.showEmpty();
		if(lottieAnimationEmptyView != null)
			lottieAnimationEmptyView.playAnimation();
	}

	@Override
	public void onDetach() {
		// Cleared so the fragment holds no reference to the host after it detaches.
		callbacks = null;
		mainCallbacks = null;
		super.onDetach();
	}
}
