/*
 * Lists social profiles with a switch on each row to link or unlink that profile for this device.
 * loadDeviceProfiles fetches the device, stores its id in deviceId, fetches that device's profiles
 * and pairs both replies for onProfilesLoaded, which builds the adapter and attaches the toggle
 * listener. Each toggle then posts or deletes the link with the stored deviceId and only logs
 * failures.
 */
package me.draviza.latergramme.fragments.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.android.core.errors.ExceptionHelper;
import com.ralbelia.android.core.models.SocialProfile;
import com.ralbelia.android.core.network.legacy.network.responsemodels.AuthResponseBody;
import com.ralbelia.android.core.network.legacy.network.responsemodels.SocialProfilesResponseBody;
import com.ralbelia.android.core.network.legacy.network.services.V2ApiService;
import com.ralbelia.android.core.network.legacy.network.services.V2ObservableService;

import app.binding.NotificationsBinding;

import me.draviza.latergramme.fragments.base.NotificationsBaseFragment;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.feed.SocialProfileAdapter;

public class NotificationsFragment extends NotificationsBaseFragment {

    private NotificationsBinding binding;
    /**
     * Package-visible; assigned from the binding in bindViews during onViewCreated.
     */
    RecyclerView recyclerView;
    private SocialProfileAdapter adapter;
    /**
     * Set in fetchSocialProfiles and used by the adapter and by the add and remove requests; it
     * stays 0 until a device has loaded.
     */
    private int deviceId;

    private void bindViews() {
        recyclerView = binding.recyclerView;
    }

    private void removeSocialProfile(SocialProfile socialProfile) {
        FragmentActivity activity = getActivity();
        // No activity means the fragment is detached, so the request is skipped.
        if (activity == null) return;
        V2ApiService apiService = new V2ApiService(activity);
        Call<ResponseBody> call = apiService.deleteDeviceSocialProfile(socialProfile.getId(), deviceId);
        // Retrofit delivers HTTP error statuses to onResponse, which ignores them; only transport
        // failures reach onFailure and are logged.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ExceptionHelper.log(t);
            }
        });

    }

    private void loadDeviceProfiles() {
        final V2ObservableService apiService = new V2ObservableService(getActivity());
        Observable<AuthResponseBody> call = apiService.getDevice();
        // Hidden again by onProfilesLoaded or onLoadError, whichever ends the chain.
        showProgress();

        // Loads the device, then its social profiles, and pairs both results
        getDisposables().add(call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(this::fetchSocialProfiles, Pair::new)
                .subscribe(this::onProfilesLoaded, this::onLoadError));

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Used as the flatMap mapper. With no device it returns null, which RxJava's flatMap rejects
     * with a NullPointerException that reaches onLoadError.
     */
    private ObservableSource<SocialProfilesResponseBody> fetchSocialProfiles(AuthResponseBody body) throws Exception {
        if (body != null && body.device != null) {
            // Stored before the profiles arrive, so later toggles reuse this id.
            this.deviceId = body.device.id;
            // Also delivered on the main thread, so the Pair built from both replies and
            // onProfilesLoaded run there.
            return new V2ObservableService(getActivity())
                    .getSocialProfileForDevice(body.device.id)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        }
        return null;
    }

    private void onProfilesLoaded(Pair result) throws Exception {
        // first is the device reply and second the profile reply, in the order the Pair::new
        // combiner receives them. If either is null no adapter is set, yet the progress bar is
        // still hidden.
        if (result.first != null && result.second != null) {
            AuthResponseBody authResponseBody = (AuthResponseBody) result.first;
            SocialProfilesResponseBody socialProfilesResponseBody = (SocialProfilesResponseBody) result.second;
            // Built from the Instagram profiles in the device reply, a new ArrayList holding the
            // profiles returned for the device, and the stored device id.
            adapter = new SocialProfileAdapter(
                    authResponseBody.filterInstagramProfile(),
                    new java.util.ArrayList<>(socialProfilesResponseBody.getSocialProfiles()),
                    deviceId
            );
            recyclerView.setAdapter(adapter);
            attachToggleListener();
        }

        hideProgress();
    }

    private void onLoadError(Throwable error) throws Exception {
        hideProgress();
        ExceptionHelper.log(error);
    }

    private void onItemToggled(int position, View view) {
        // The adapter's listener must pass the tapped CompoundButton. Its state after the tap
        // picks the call: checked links the row's profile, unchecked unlinks it.
        CompoundButton toggle = (CompoundButton) view;
        if (toggle.isChecked()) {
            addSocialProfile(adapter.getItem(position));
        } else {
            removeSocialProfile(adapter.getItem(position));
        }
    }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    private void addSocialProfile(SocialProfile socialProfile) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        V2ApiService apiService = new V2ApiService(activity);
        Call<ResponseBody> call = apiService.postDeviceSocialProfile(socialProfile.getId(), deviceId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ExceptionHelper.log(t);
            }
        });

    }

    private void attachToggleListener() {
        if (adapter != null) {
            // Set on each new adapter, since onProfilesLoaded builds a fresh one per load.
            adapter.setListener((position, view) -> onItemToggled(position, view));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts after onViewCreated has bound recyclerView, so the results have a list to fill
        // when they arrive.
        loadDeviceProfiles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = NotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();

        setupRecyclerView();
    }
}
