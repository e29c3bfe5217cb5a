/*
 * Loads the expert configuration through the repository and reports the outcome as three LiveData
 * streams: the ExpertConfigurationResult, the error resource and a loading flag.
 * getExpertConfiguration passes a callback whose onLoading sets the flag true and whose success or
 * error branch resets it to false before publishing the data or the error. Consumers observe
 * through the getters, typed as read-only LiveData.
 */
package com.privevia.app.enduser.vm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privevia.app.enduser.data.model.ExpertConfigurationResult;
import com.privevia.app.enduser.data.repository.GetExpertConfigurationRepository;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.RequestCallback;

import javax.inject.Inject;

public class GetExpertConfigurationViewModel extends ViewModel {
    private MutableLiveData<ExpertConfigurationResult> getExpertConfigurationLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiResource> getExpertConfigurationErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> getExpertConfigurationLoadingLiveData = new MutableLiveData<>();


    /**
     * Package-visible and assigned only by the injected constructor.
     */
    GetExpertConfigurationRepository getExpertConfigurationRepository;

    @Inject
    public GetExpertConfigurationViewModel(GetExpertConfigurationRepository getExpertConfigurationRepository) {
        this.getExpertConfigurationRepository = getExpertConfigurationRepository;
    }
    public void getExpertConfiguration() {
        getExpertConfigurationRepository.getExpertConfiguration(new RequestCallback<ApiResource>() {
            @Override
            public void onSuccess(ApiResource object) {
                // setValue requires the main thread, so the callback must arrive there; on success
                // the flag turns false before the result is published, so an observer of both sees
                // loading end first.
                getExpertConfigurationLoadingLiveData.setValue(false);
                Log.i("Test", "getConfigs success : ");
                // A data object of any other type makes the cast throw ClassCastException.
                getExpertConfigurationLiveData.setValue((ExpertConfigurationResult) object.data);
            }

            @Override
            public void onError(ApiResource error) {
                getExpertConfigurationLoadingLiveData.setValue(false);
                getExpertConfigurationErrorLiveData.setValue(error);
                Log.i("Test", "getConfigs error : ");
            }

            @Override
            public void onLoading() {
                getExpertConfigurationLoadingLiveData.setValue(true);
            }
        });
    }

    public LiveData<ApiResource> getExpertConfigurationErrorLiveData() {
        return getExpertConfigurationErrorLiveData;
    }

    public LiveData<ExpertConfigurationResult> getExpertConfigurationLiveData() {
        return getExpertConfigurationLiveData;
    }

    public LiveData<Boolean> getExpertConfigurationLoadingLiveData() {
        return getExpertConfigurationLoadingLiveData;
    }
}
