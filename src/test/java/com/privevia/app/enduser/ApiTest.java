/*
 * Builds each view model over its repository, API manager and a Retrofit API from NetModule's
 * factory, calls it, and reads the LiveData it fills. Requests go to the backend started by
 * AppTestSupport. One test switches the address to a MockWebServer to produce every error status.
 * await() polls a LiveData until it holds a value. The errors test relies on a new NetModule
 * picking up the privevia.baseUrl property, and it restores the backend address afterwards.
 */
package com.privevia.app.enduser;

import static org.junit.Assert.*;

import androidx.lifecycle.LiveData;

import com.privevia.app.enduser.data.model.ConfigApiResult;
import com.privevia.app.enduser.data.model.ExpertConfigurationResult;
import com.privevia.app.enduser.data.model.UserDevice;
import com.privevia.app.enduser.data.repository.AddUserDeviceRepository;
import com.privevia.app.enduser.data.repository.GetConfigsRepository;
import com.privevia.app.enduser.data.repository.GetExpertConfigurationRepository;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApi;
import com.privevia.app.enduser.data.source.api.AddUserDeviceApiManager;
import com.privevia.app.enduser.data.source.api.GetConfigsApi;
import com.privevia.app.enduser.data.source.api.GetConfigsApiManager;
import com.privevia.app.enduser.di.module.GetExpertConfigurationApiServiceModule;
import com.privevia.app.enduser.di.module.GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiFactory;
import com.privevia.app.enduser.di.module.GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiResponseFactory;
import com.privevia.app.enduser.di.module.NetModule;
import com.privevia.app.enduser.di.module.NetModule_ProvideRetrofitInstanceFactory;
import com.privevia.app.enduser.helper.api.ApiResource;
import com.privevia.app.enduser.vm.AddUserDeviceViewModel;
import com.privevia.app.enduser.vm.GetConfigsViewModel;
import com.privevia.app.enduser.vm.GetExpertConfigurationViewModel;
import com.privevia.app.enduser.vm.GetExpertConfigurationViewModel_Factory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Each view model over its repository, API manager and Retrofit API, against a backend. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest extends AppTestSupport {

    /** Waits past OkHttp's 10 s read timeout. */
    private static <T> T await(LiveData<T> data) throws Exception {
        // A 15 s deadline is longer than the 10 s read timeout, so the NO_RESPONSE case below can
        // still report its timeout.
        long deadline = System.currentTimeMillis() + 15000;
        // Polls getValue rather than observing, so a value set to null would look like no value at
        // all.
        while (data.getValue() == null) {
            assertTrue("no value", System.currentTimeMillis() < deadline);
            // Values posted from network threads reach the LiveData only once the main looper
            // runs.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return data.getValue();
    }

    /**
     * Builds a fresh chain on each call, so every request gets its own view model and LiveData.
     */
    private static GetConfigsViewModel configsViewModel() {
        return new GetConfigsViewModel(new GetConfigsRepository(new GetConfigsApiManager(
                NetModule_ProvideRetrofitInstanceFactory.provideRetrofitInstance().create(GetConfigsApi.class))));
    }

    @Test
    public void configsReachTheLiveDataOnTheMainThreadAfterLoading() throws Exception {
        GetConfigsViewModel viewModel = configsViewModel();
        List<Boolean> loading = new ArrayList<>();
        // observeForever records each loading value in order; [true, false] shows loading started
        // and then ended.
        viewModel.getConfigsLoadingLiveData().observeForever(loading::add);
        viewModel.getConfigs();
        ConfigApiResult result = await(viewModel.getConfigsLiveData());
        // The expected value is the default website given to the backend in AppTestSupport.
        assertEquals("https://site.test/home", result.getWebsite());
        assertEquals("[true, false]", loading.toString());
    }

    @Test
    public void eachHttpOutcomeBecomesItsApiResourceStatus() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // Sets the property and then constructs NetModule; the test relies on the property, not
        // the constructor argument, deciding which server is called.
        System.setProperty("privevia.baseUrl", server.url("/").toString());
        new NetModule("https://api.backend.example/");
        try {
            // The 302 maps to UNEXPECTED_ERROR with code 0, so no number is appended to it below.
            int[] codes = {400, 401, 403, 404, 422, 429, 500, 302};
            for (int code : codes) {
                server.enqueue(new MockResponse().setResponseCode(code).setBody("{}"));
            }
            // DISCONNECT_AT_START drops the socket, giving NETWORK_ERROR; NO_RESPONSE keeps it
            // open and silent until the read timeout, giving TIMEOUT_ERROR.
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
            server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
            List<String> statuses = new ArrayList<>();
            // codes.length + 2 = 10 requests, one for each queued response, which the server
            // serves in order.
            for (int i = 0; i < codes.length + 2; i++) {
                GetConfigsViewModel viewModel = configsViewModel();
                viewModel.getConfigs();
                ApiResource error = await(viewModel.getConfigsErrorLiveData());
                // The code is appended only when it is positive: 404 gives "NOT_FOUND 404", while
                // 302 gives plain "UNEXPECTED_ERROR".
                statuses.add(error.status + (error.code > 0 ? " " + error.code : ""));
                assertNotNull(error.message);
            }
            assertEquals("[BAD_REQUEST 400, UNAUTHENTICATED 401, FORBIDDEN 403, NOT_FOUND 404, UN_PROCESSABLE 422, "
                    + "TOO_MANY 429, SERVER_ERROR 500, UNEXPECTED_ERROR, NETWORK_ERROR, TIMEOUT_ERROR]", statuses.toString());
        } finally {
            // Restores the backend address so later tests in this JVM call it again.
            System.setProperty("privevia.baseUrl", backend.baseUrl());
            server.shutdown();
        }
    }

    @Test
    public void aUserDeviceIsSentWithItsToken() throws Exception {
        AddUserDeviceApi api = NetModule_ProvideRetrofitInstanceFactory.provideRetrofitInstance().create(AddUserDeviceApi.class);
        AddUserDeviceViewModel viewModel = new AddUserDeviceViewModel(new AddUserDeviceRepository(new AddUserDeviceApiManager(api)));
        // With a token the backend stores the device, so its count becomes 1.
        viewModel.addUserDevice("token-1", new UserDevice("device-1"));
        assertNotNull(await(viewModel.addUserDeviceLiveData()));
        assertEquals(1, backend.deviceCount());

        AddUserDeviceViewModel anonymous = new AddUserDeviceViewModel(new AddUserDeviceRepository(new AddUserDeviceApiManager(api)));
        // An empty token comes back as UNAUTHENTICATED, and the unchanged count of 1 shows nothing
        // was stored.
        anonymous.addUserDevice("", new UserDevice("device-2"));
        assertEquals(ApiResource.Status.UNAUTHENTICATED, await(anonymous.addUserDeviceErrorLiveData()).status);
        assertEquals(1, backend.deviceCount());
    }

    @Test
    public void theExpertConfigurationFillsItsResult() throws Exception {
        GetExpertConfigurationApiServiceModule module = new GetExpertConfigurationApiServiceModule();
        // Assembles the chain through the _Factory classes: NetModule's Retrofit, then the API,
        // the response holder and the repository, each resolved by get().
        GetExpertConfigurationViewModel viewModel = GetExpertConfigurationViewModel_Factory.create(() ->
                new GetExpertConfigurationRepository(GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiResponseFactory.create(module,
                        GetExpertConfigurationApiServiceModule_ProvideGetExpertConfigurationApiFactory.create(module,
                                NetModule_ProvideRetrofitInstanceFactory.create())).get())).get();
        viewModel.getExpertConfiguration();
        ExpertConfigurationResult result = await(viewModel.getExpertConfigurationLiveData());
        assertEquals("experts", result.getExpertTopic());
        assertEquals("[1, 2]", result.getLstLocationId().toString());
        assertEquals(Integer.valueOf(1), result.getUserid());
        // Only the string form of the response status is checked, for "code=200".
        assertTrue(result.getResponseStatus().toString().contains("code=200"));
    }
}
