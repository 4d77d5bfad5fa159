package com.zenmevan.icareteachersc.login;

import static org.junit.Assert.assertTrue;

import com.zenmevan.icareteachersc.common.CustomApplication;
import com.zenmevan.icareteachersc.host.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void withNoStoredProviderTheStartReachesTheLoginScreen() throws Exception {
        device.startServer().launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CustomApplication);
        assertTrue(device.activity() instanceof LoginActivity);
    }
}
