/*
 * Walks the user survey from MainActivity through UserInfoCollectActivity against the local
 * server. setUp clicks tv_userinfo, checks the deep link it starts and launches the survey from
 * that intent by hand, because Robolectric only records started activities. The choose and tap
 * helpers idle the main looper after each action so the next page is in place before any
 * assertion. The tests cover page titles, back navigation, a Parcel round trip of page data, and
 * the choices the server stored for the device's IMEI.
 */
package com.calbedor.plugin.usergrowth.views.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calbedor.host.StubServer;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.plugin.usergrowth.R;
import com.calbedor.plugin.usergrowth.TestHost;
import com.calbedor.plugin.usergrowth.bean.PageItemEntity;
import com.calbedor.plugin.usergrowth.views.fragment.UserInfoCollectPageFragment;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoCollectJobTest {
    private StubServer server;
    private UserInfoCollectActivity survey;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startFresh();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tv_userinfo).performClick();
        // nextStarted is expected to return the intent that the click on tv_userinfo made
        // MainActivity start.
        Intent started = TestHost.nextStarted();
        assertEquals("autohomeinside://userinfocollect", started.getDataString());
        survey = Robolectric.buildActivity(UserInfoCollectActivity.class, started).setup().get();
    }

    private String title() {
        return ((TextView) survey.findViewById(R.id.title)).getText().toString();
    }

    private void choose(int listId, int position) {
        AdapterView<?> list = survey.findViewById(listId);
        // With a null view, the item listener still receives the position, which is also passed as
        // the row id.
        list.performItemClick(null, position, position);
        // Idling runs posted work such as fragment transactions, so a page change triggered by the
        // click has finished when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        survey.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserInfoCollectPageFragment page() {
        // The current survey page is whatever fragment sits in fragment_container.
        return (UserInfoCollectPageFragment) survey.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void choicesAndTagsAreSavedSignedToTheServer() throws Exception {
        assertEquals("您目前的状态是", title());
        choose(R.id.list, 0);   // 有车
        choose(R.id.list, 0);   // 想换车
        choose(R.id.list, 0);   // 0-5w
        assertEquals("选择您感兴趣的标签（多选）", title());
        choose(R.id.grid_view, 2);   // SUV
        choose(R.id.grid_view, 6);   // 选车指南
        // getUserLabel is expected to hold one slot per tag, 10 in all. A chosen tag's slot holds
        // position plus one and every other slot holds 0, so positions 2 and 6 give 3 and 7.
        assertArrayEquals(new int[]{0, 0, 3, 0, 0, 0, 7, 0, 0, 0}, page().getUserLabel());

        tap(R.id.collect_view);
        // Collecting is expected to open the main page by deep link.
        assertEquals("autohomeinside://main/", TestHost.nextStarted().getDataString());
        String device = DeviceHelper.getIMEI();
        // The server stores the choice under the device's IMEI, and the test polls until it
        // appears.
        TestHost.waitFor("saved choice", () -> server.savedChoiceOf(device) != null);
        JSONArray choose = new JSONArray(server.savedChoiceOf(device));
        // The stored list runs from the last page answered back to the first. Page 4 holds both
        // tags as btnId 3 and 7, and pages 3, 2 and 1 each hold their first button as btnId 1.
        assertEquals("[{\"pageId\":4,\"data\":[{\"btnId\":3},{\"btnId\":7}]},"
                + "{\"pageId\":3,\"data\":[{\"btnId\":1}]},{\"pageId\":2,\"data\":[{\"btnId\":1}]},"
                + "{\"pageId\":1,\"data\":[{\"btnId\":1}]}]", choose.toString());

        // Clicking a chosen tag again clears it.
        choose(R.id.grid_view, 6);   // 选车指南 off
        tap(R.id.collect_view);
        // The second save is recognised because the stored text no longer starts with the first
        // one.
        TestHost.waitFor("second save", () -> !server.savedChoiceOf(device).startsWith(choose.toString()));
        // This second save is expected to hold only page 4 with its remaining tag, without the
        // earlier pages.
        assertEquals("[{\"pageId\":4,\"data\":[{\"btnId\":3}]}]", server.savedChoiceOf(device));
    }

    @Test
    public void backRestoresThePreviousPageWithItsChoice() {
        choose(R.id.list, 0);   // 有车
        choose(R.id.list, 0);   // 想换车
        assertEquals("您感兴趣的车价格区间", title());
        // Back should show the previous page again with its earlier choice marked.
        tap(R.id.back);
        assertEquals("您目前想做的", title());
        AdapterView<?> list = survey.findViewById(R.id.list);
        // Rows are rebuilt through the adapter; the mask is expected visible on the chosen row 0
        // and gone on row 1.
        View chosen = list.getAdapter().getView(0, null, list);
        View other = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.mask).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.mask).getVisibility());
    }

    @Test
    public void pageKeepsItsButtonsThroughItsParcelForm() {
        Parcel parcel = Parcel.obtain();
        // Writing the arguments Bundle into a Parcel and reading it back forces PageItemEntity
        // through its Parcelable code; the class loader lets readBundle find that class.
        parcel.writeBundle(page().getArguments());
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(PageItemEntity.class.getClassLoader());
        PageItemEntity entity = restored.getParcelable(UserInfoCollectActivity.KEY_DATA);
        // The first page is expected to have two buttons, and the second, 无车, links to page 5.
        assertEquals(2, entity.itemEntities.size());
        assertEquals("无车", entity.itemEntities.get(1).btnName);
        assertEquals(5, entity.itemEntities.get(1).nextPageId);
    }

    @Test
    public void collectWithoutTagsToastsAndStays() {
        // On the 无车 path two choices lead to the tag page; collecting with no tag chosen must
        // toast and keep the survey open.
        choose(R.id.list, 1);   // 无车 -> page 5
        choose(R.id.list, 1);   // 随便看看 -> page 4
        tap(R.id.collect_view);
        assertEquals("请选择您感兴趣的标签", ShadowToast.getTextOfLatestToast());
        assertFalse(survey.isFinishing());
    }

    @Test
    public void skipReportsToTheServerAndOpensTheMainPage() throws Exception {
        // Skip is expected to finish the survey, open the main page and report the device's IMEI
        // to the server.
        tap(R.id.skip_group);
        assertTrue(survey.isFinishing());
        assertEquals("autohomeinside://main/", TestHost.nextStarted().getDataString());
        String device = DeviceHelper.getIMEI();
        TestHost.waitFor("skip report", () -> server.skippedDevices().contains(device));
    }

    @Test
    public void noDataFinishes() {
        // A view intent without survey data leaves nothing to show, and the activity is expected
        // to finish at once.
        UserInfoCollectActivity empty = Robolectric.buildActivity(UserInfoCollectActivity.class,
                new Intent(Intent.ACTION_VIEW)).setup().get();
        assertTrue(empty.isFinishing());
    }
}
