/*
 * Drives SalesInquiryActivity end to end against the local server. The first test waits for car
 * detail, picks a city through LocationProvinceCityActivity and submits a phone number. It then
 * answers the SMS code step with a wrong code and then the right one, and finally finds the stored
 * lead on the server. The other tests check that a bad phone number is rejected before anything is
 * sent, and that going offline shows the error layout, whose retry loads the form. Each test sets
 * form, either through openForm or directly.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calbedor.host.StubServer;
import com.calbedor.mainlib.business.location.activity.LocationProvinceCityActivity;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SalesInquiryJobTest {
    private StubServer server;
    private SalesInquiryActivity form;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startFresh();
    }

    private String text(int id) {
        // Works for any TextView subclass, such as a Button or EditText; an id naming another kind
        // of view throws ClassCastException.
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private void openForm() throws Exception {
        form = Robolectric.setupActivity(SalesInquiryActivity.class);
        // setupActivity returns before the network answers; content_layout turning visible is the
        // sign that car detail has arrived.
        TestHost.waitFor("car detail", () -> form.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void inquiryAsksForTheSmsCodeThenKeepsTheLeadWithThePickedCity() throws Exception {
        openForm();
        assertEquals("北京车源询价", text(R.id.title));
        assertEquals("奥迪A4L", text(R.id.car_series_name));
        assertEquals("获取北京底价", text(R.id.commit_btn));

        // Clicking the city row is expected to start the picker. Robolectric only records started
        // activities, so the test builds the picker from that intent, clicks a row in it and hands
        // its result back to the form by hand.
        form.findViewById(R.id.select_city_layout).performClick();
        Intent pick = TestHost.nextStarted();
        Activity picker = Robolectric.buildActivity(LocationProvinceCityActivity.class, pick).setup().get();
        // The picker's list is taken to be the first child of its content view; row position 1 is
        // also passed as the row id.
        ListView cities = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        cities.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The row at position 1 is expected to be 上海, replacing the default city shown in the
        // title.
        assertEquals("上海", text(R.id.city_name));

        // Builds an 11-digit number starting with 139 plus 8 random digits, from 10000000 to
        // 99999998, so that leads from separate runs can be told apart when the server is searched
        // below.
        String phone = "139" + (10000000 + new Random().nextInt(89999999));
        ((TextView) form.findViewById(R.id.phone_number)).setText(phone);
        form.findViewById(R.id.commit_btn).performClick();
        // The first commit with a valid phone is expected to reveal the code field and make the
        // server send a code, which smsCodeFor reads back.
        TestHost.waitFor("code field", () -> form.findViewById(R.id.ver_code_layout).getVisibility() == View.VISIBLE);
        TestHost.waitFor("code sent", () -> server.smsCodeFor(phone) != null);
        String code = server.smsCodeFor(phone);

        ((TextView) form.findViewById(R.id.code_number)).setText(code.equals("0000") ? "1111" : "0000");
        // The field now holds a code that cannot match: 1111 if the real code is 0000, otherwise
        // 0000.
        form.findViewById(R.id.commit_btn).performClick();
        // The toast is polled for because checking the code happens asynchronously.
        TestHost.waitFor("wrong code toast", () -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) form.findViewById(R.id.code_number)).setText(code);
        form.findViewById(R.id.commit_btn).performClick();
        TestHost.waitFor("success", () -> form.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        // The loop keeps the last lead whose phone matches, so if several leads share this phone
        // the latest one is checked.
        Map<String, String> lead = null;
        for (Map<String, String> kept : server.leads()) {
            lead = phone.equals(kept.get("phone")) ? kept : lead;
        }
        assertNotNull(lead);
        // The lead must carry the id of the city picked above and the series id of the car that
        // was loaded.
        assertEquals("310100", lead.get("cityid"));
        assertEquals("692", lead.get("seriesid"));
    }

    @Test
    public void phoneMustBeElevenDigitsStartingWithOne() throws Exception {
        openForm();
        ((TextView) form.findViewById(R.id.phone_number)).setText("1381234567");
        form.findViewById(R.id.commit_btn).performClick();
        // Ten digits fail with a toast; the next number has eleven digits but starts with 2.
        assertEquals("手机号错误，请重新输入", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.phone_number)).setText("23812345678");
        form.findViewById(R.id.commit_btn).performClick();
        // settle lets pending work run, so a submit would show up below if one had been made.
        TestHost.settle();
        // The commit click never being logged under this tag shows the second number was not
        // submitted either, and the code field stays GONE.
        assertFalse("nothing was submitted", ShadowLog.getLogsForTag("UmsAnalytics").stream()
                .anyMatch(item -> item.msg.startsWith("click sales_native_commit")));
        assertEquals(View.GONE, form.findViewById(R.id.ver_code_layout).getVisibility());
    }

    @Test
    public void offlineShowsTheErrorLayoutAndItsRetryLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) TestHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the app is expected to skip loading and show loading_empty; the
        // old value is kept for the retry.
        shadowOf(cm).setActiveNetworkInfo(null);
        form = Robolectric.setupActivity(SalesInquiryActivity.class);
        // loading_empty is both the error layout and the retry target.
        View error = form.findViewById(R.id.loading_empty);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.content_layout).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // After the network is restored, clicking the error layout is expected to load car detail
        // again.
        error.performClick();
        TestHost.waitFor("retry", () -> form.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);
        assertTrue(text(R.id.car_series_name).length() > 0);
    }
}
