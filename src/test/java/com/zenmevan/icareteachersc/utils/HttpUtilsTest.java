/*
 * Calls HttpUtils directly against the server the device starts. Login with the right credentials
 * answers 200 with a user base URL equal to the server.url property, and a wrong password answers
 * 401. Attendance posted for class 11 then shows up as the presence flag in that class's children
 * list.
 */
package com.zenmevan.icareteachersc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltazo.kidsprovider.beans.AttendanceBean;
import com.raltazo.kidsprovider.beans.ChildBean;
import com.raltazo.kidsprovider.beans.provider.CredentialsObject;
import com.raltazo.kidsprovider.beans.user.AuthorizationObject;
import com.raltazo.kidsprovider.utils.RetrofitUtils;
import com.zenmevan.icareteachersc.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The program's HttpUtils, built by RetrofitUtils with the server.url setting, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final Device device = new Device();
    private HttpUtils service;

    @Before
    public void setUp() throws Exception {
        device.startServer();
        // Built after startServer, so the requests reach the running server.
        service = RetrofitUtils.getRetrofit("https://service.example/Authentication/AppServices.svc/").create(HttpUtils.class);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void authenticationChecksTheCredentialsAndPointsAtTheServer() throws Exception {
        AuthorizationObject ok = service.authenticateProvider(new CredentialsObject("teacher", "oak2024")).execute().body();
        assertEquals(200, ok.responseCode);
        assertEquals(System.getProperty("server.url"), ok.userData.baseUrl);
        // A refused login still comes back with a body, and the 401 is read from its responseCode
        // field rather than from the HTTP status.
        assertEquals(401, service.authenticateProvider(new CredentialsObject("teacher", "nope")).execute().body().responseCode);
    }

    @Test
    public void postedAttendanceIsWhatTheClassListShowsAfterwards() throws Exception {
        AttendanceBean attendance = new AttendanceBean();
        attendance.classID = 11;
        attendance.attendingChildren = new ArrayList<>(List.of(102));
        // Here the HTTP status itself is checked: 201 when the attendance is created.
        assertEquals(201, service.PostAttendance(attendance, "7").execute().code());

        List<ChildBean> children = service.getProviderClassChildren(com.raltazo.kidsprovider.utils.GeneralUtils.getCurrentDate(), "7", "11").execute().body();
        // Only child 102 may be present. A null isPresent counts as absent, and the size check
        // makes sure more than that one child was compared.
        for (ChildBean child : children) assertEquals(child.childID.equals("102"), Boolean.TRUE.equals(child.isPresent));
        assertTrue(children.size() > 1);
    }
}
