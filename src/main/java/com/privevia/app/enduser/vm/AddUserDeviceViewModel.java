/*
 * Runs the add-device request through the repository and reports its progress as three LiveData
 * streams: the result data, the error resource and a loading flag. addUserDevice passes a callback
 * whose onLoading sets the flag true and whose success or error branch sets it false before
 * posting the data or the error. Observers read the streams through the getters, which return them
 * typed as read-only LiveData.
 */
package com.privevia.app.enduser.vm;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.privevia.app.enduser.data.model.UserDevice;
import com.privevia.app.enduser.data.repository.AddUserDeviceRepository;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.helper.api.RequestCallback;

import javax.inject.Inject;

public class AddUserDeviceViewModel extends ViewModel {
    private MutableLiveData<Object> addUserDeviceLiveData = new MutableLiveData<>();
    private MutableLiveData<ApiResource> addUserDeviceErrorLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> addUserDeviceLoadingLiveData = new MutableLiveData<>();


    /**
     * Package-visible and set once by the injected constructor.
     */
    AddUserDeviceRepository addUserDeviceRepository;

    @Inject
    public AddUserDeviceViewModel(AddUserDeviceRepository addUserDeviceRepository) {
        this.addUserDeviceRepository = addUserDeviceRepository;
    }

    public void addUserDevice(String token,UserDevice userDevice) {
        addUserDeviceRepository.addUserDevice(token,userDevice, new RequestCallback<ApiResource>() {
            @Override
            public void onSuccess(ApiResource object) {
                // postValue may be called from any thread; values reach observers later on the
                // main thread, and if several are posted before delivery only the last is seen.
                addUserDeviceLoadingLiveData.postValue(false);
                Log.i("Test", "add userrr success : ");
                addUserDeviceLiveData.postValue(object.data);
            }

            @Override
            public void onError(ApiResource error) {
                addUserDeviceLoadingLiveData.postValue(false);
                addUserDeviceErrorLiveData.postValue(error);
                Log.i("Test", "add userrr error : ");
            }

            @Override
            public void onLoading() {
                addUserDeviceLoadingLiveData.postValue(true);
            }
        });
    }

    public LiveData<ApiResource> addUserDeviceErrorLiveData() {
        return addUserDeviceErrorLiveData;
    }

    public LiveData<Object> addUserDeviceLiveData() {
        return addUserDeviceLiveData;
    }

    public LiveData<Boolean> addUserDeviceLoadingLiveData() {
        return addUserDeviceLoadingLiveData;
    }
}
