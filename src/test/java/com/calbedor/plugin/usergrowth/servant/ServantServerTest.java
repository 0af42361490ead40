/*
 * Runs two servants against the local server that TestHost.startFresh prepares before each test.
 * Answers arrive through a Heard listener, which the test polls with TestHost.waitFor until one of
 * its callbacks has run. The survey test also checks isShow on hand-made strings. The clipboard
 * test sends a known token and an unknown one at the same time.
 */
package com.calbedor.plugin.usergrowth.servant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.plugin.usergrowth.TestHost;
import com.calbedor.plugin.usergrowth.bean.ClipboardEntity;
import com.calbedor.plugin.usergrowth.bean.CollectInfoListsEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServantServerTest {

    /** Keeps what a servant's listener heard. */
    static class Heard<T> extends ResponseListener<T> {
        T data;
        AHError error;
        /**
         * Either callback sets done, so waitFor also ends on failure, and a test must check data
         * or error afterwards to tell which path ran.
         */
        boolean done;

        @Override
        public void onReceiveData(T received, EDataFrom from, Object tag) {
            data = received;
            done = true;
        }

        @Override
        public void onFailure(AHError failure, Object tag) {
            error = failure;
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts from fresh state; the server this returns is not used here.
        TestHost.startFresh();
    }

    @Test
    public void surveyDataIsFetchedAndShownOnlyForIsShowOne() throws Exception {
        UserInfoCollectServant servant = new UserInfoCollectServant();
        Heard<String> heard = new Heard<>();
        servant.requestCollectData(heard);
        // The request completes asynchronously, so the test polls until a callback has fired
        // instead of asserting straight away.
        TestHost.waitFor("survey data", () -> heard.done);

        // isShow is expected to be true only for returncode 0 with result.isshow 1. The three
        // strings below cover isshow 0, a nonzero code and non-JSON text, and all three give
        // false.
        assertTrue(servant.isShow(heard.data));
        CollectInfoListsEntity entity = UserInfoCollectServant.parseStringData(heard.data);
        assertEquals(5, entity.collectInfoLists.size());
        assertEquals("您目前的状态是", entity.collectInfoLists.get(0).title);
        // nextPageId links a button to another survey page; the first button of the first page
        // leads to page 2.
        assertEquals(2, entity.collectInfoLists.get(0).itemEntities.get(0).nextPageId);

        assertFalse(servant.isShow("{\"returncode\":0,\"result\":{\"isshow\":0}}"));
        assertFalse(servant.isShow("{\"returncode\":3,\"result\":{\"isshow\":1}}"));
        assertFalse(servant.isShow("not json"));
    }

    @Test
    public void clipboardTokenIsLookedUpAndUnknownOneFailsWith102() throws Exception {
        Heard<ClipboardEntity> known = new Heard<>();
        // Both lookups run concurrently, and a single waitFor below covers both answers.
        new ClipboardServant().getClipboardInfo("g7dpWspG1WVgHQpo0JlJIQ%3D%3D", known);
        Heard<ClipboardEntity> unknown = new Heard<>();
        new ClipboardServant().getClipboardInfo("nothing", unknown);
        TestHost.waitFor("both answers", () -> known.done && unknown.done);

        assertEquals("1024", known.data.activityId);
        assertEquals(1, known.data.openStatus);
        // The unknown token comes back through onFailure with the server's returncode 102 as
        // errorcode, so unknown.data stays null.
        assertEquals(102, unknown.error.errorcode);
    }
}
