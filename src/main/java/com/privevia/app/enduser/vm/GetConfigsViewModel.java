/*
 * Fetches configuration through the repository and exposes the outcome as three LiveData streams:
 * the parsed ConfigApiResult, the error resource and a loading flag. getConfigs hands the
 * repository a callback; onLoading sets the flag true, and success or error first clear it, then
 * publish their value. The getters return the streams typed as read-only LiveData.
 */
package com.privevia.app.enduser.vm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privevia.app.enduser.data.model.ConfigApiResult;
import com.privevia.app.enduser.data.repository.GetConfigsRepository;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.RequestCallback;

import javax.inject.Inject;

public class GetConfigsViewModel extends ViewModel {
    private MutableLiveData<ConfigApiResult> getConfigsLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiResource> getConfigsErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> getConfigsLoadingLiveData = new MutableLiveData<>();


    GetConfigsRepository getConfigsRepository;

    @Inject
    public GetConfigsViewModel(GetConfigsRepository getConfigsRepository) {
        this.getConfigsRepository = getConfigsRepository;
    }
    public void getConfigs() {
        getConfigsRepository.getConfigs(new RequestCallback<ApiResource>() {
            @Override
            public void onSuccess(ApiResource object) {
                // setValue must run on the main thread, so the repository has to invoke these
                // callbacks there; observers are notified at once rather than later.
                getConfigsLoadingLiveData.setValue(false);
                Log.i("Test", "getConfigs success : ");
                // The cast fails with ClassCastException if data holds another type, and a null
                // data publishes null.
                getConfigsLiveData.setValue((ConfigApiResult) object.data);
            }

            @Override
            public void onError(ApiResource error) {
                getConfigsLoadingLiveData.setValue(false);
                getConfigsErrorLiveData.setValue(error);
                Log.i("Test", "getConfigs error : ");
            }

            @Override
            public void onLoading() {
                getConfigsLoadingLiveData.setValue(true);
            }
        });
    }

    public LiveData<ApiResource> getConfigsErrorLiveData() {
        return getConfigsErrorLiveData;
    }

    public LiveData<ConfigApiResult> getConfigsLiveData() {
        return getConfigsLiveData;
    }

    public LiveData<Boolean> getConfigsLoadingLiveData() {
        return getConfigsLoadingLiveData;
    }
}
